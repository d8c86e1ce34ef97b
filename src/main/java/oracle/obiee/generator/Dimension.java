package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A logical dimension of a business model: its levels, named under it, and the level its
 * hierarchy starts from.
 */
public class Dimension extends Declaration {
	Collection<ExtendedIdentifier> levels;
	ExtendedIdentifier defaultRootLevel;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, Dimension> upgradeIDTable = new HashMap<Long, Dimension>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(Dimension.class, symbolTable);
	}

	private Dimension(Long upID) {
		super(upID);
	}

	public static Dimension get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a dimension with this upgrade ID already exists.
	 */
	public static Dimension create(Long upID) {
		Dimension obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new Dimension(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	/**
	 * A null level is ignored. Only its name is kept.
	 */
	public void addLevel(Level param) {
		if (param == null) {
			return;
		}
		if (levels == null) {
			levels = new Vector<ExtendedIdentifier>();
		}
		levels.add(param.getIdentifier());
	}

	public void setDefaultRootLevel(ExtendedIdentifier param) {
		defaultRootLevel = param;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE DIMENSION ");
		printQualifiedName(out);
		printAsName(out);
		printList(out, "LEVELS", levels);
		printClause(out, "DEFAULT ROOT LEVEL", defaultRootLevel);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
