package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A level of a logical dimension: the attributes it exposes, its parent levels, its constant and
 * whether it is the grand total level.
 */
public class Level extends Declaration {
	Boolean fullDrillUpCoverage;
	Boolean grandTotalAlias;
	QString levelConstant;
	Collection<ExtendedIdentifier> exposedAttributes;
	Collection<DefaultDeclaration> levelParents;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, Level> upgradeIDTable = new HashMap<Long, Level>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(Level.class, symbolTable);
	}

	private Level(Long upID) {
		super(upID);
	}

	public static Level get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a level with this upgrade ID already exists.
	 */
	public static Level create(Long upID) {
		Level obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new Level(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setFullDrillUpCoverage(Boolean param) {
		fullDrillUpCoverage = param;
	}

	public void setGrandTotalAlias(Boolean param) {
		grandTotalAlias = param;
	}

	public void setLevelConstant(QString param) {
		levelConstant = param;
	}

	/**
	 * A null attribute is ignored. Only its name is kept; adding it twice lists it twice.
	 */
	public void addExposedAttribute(Attribute param) {
		if (param == null) {
			return;
		}
		if (exposedAttributes == null) {
			exposedAttributes = new Vector<ExtendedIdentifier>();
		}
		exposedAttributes.add(param.getIdentifier());
	}

	public void addLevelParent(DefaultDeclaration param) {
		if (param == null) {
			return;
		}
		if (levelParents == null) {
			levelParents = new Vector<DefaultDeclaration>();
		}
		levelParents.add(param);
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE LEVEL ");
		printQualifiedName(out);
		printAsName(out);
		// The flags print only for TRUE.
		if (fullDrillUpCoverage != null && fullDrillUpCoverage) {
			out.print(" FULL DRILL UP COVERAGE");
		}
		if (grandTotalAlias != null && grandTotalAlias) {
			out.print(" GRAND TOTAL ALIAS");
		}
		printList(out, "HAVING", exposedAttributes);
		printList(out, "LEVEL PARENTS", levelParents);
		printClause(out, "LEVEL CONSTANT", levelConstant);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
