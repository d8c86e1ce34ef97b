package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A business model: the dimensions and logical tables named under it, and whether it is
 * available for queries.
 */
public class SubjectArea extends Declaration {
	Boolean available;
	Collection<ExtendedIdentifier> dimensions;
	Collection<ExtendedIdentifier> logicalTables;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, SubjectArea> upgradeIDTable = new HashMap<Long, SubjectArea>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(SubjectArea.class, symbolTable);
	}

	private SubjectArea(Long upID) {
		super(upID);
	}

	public static SubjectArea get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a subject area with this upgrade ID already exists.
	 */
	public static SubjectArea create(Long upID) {
		SubjectArea obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new SubjectArea(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setAvailable(Boolean param) {
		available = param;
	}

	/**
	 * A null dimension is ignored. Only the names of dimensions and tables are kept.
	 */
	public void addDimension(Dimension param) {
		if (param == null) {
			return;
		}
		if (dimensions == null) {
			dimensions = new Vector<ExtendedIdentifier>();
		}
		dimensions.add(param.getIdentifier());
	}

	public void addLogicalTable(LogicalTable param) {
		if (param == null) {
			return;
		}
		if (logicalTables == null) {
			logicalTables = new Vector<ExtendedIdentifier>();
		}
		logicalTables.add(param.getIdentifier());
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE SUBJECT AREA ");
		printQualifiedName(out);
		printAsName(out);
		// Only an explicit TRUE prints AVAILABLE.
		if (available != null && available) {
			out.print(" AVAILABLE");
		}
		printList(out, "DIMENSIONS", dimensions);
		printList(out, "LOGICAL TABLES", logicalTables);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
