/*
 * Builds a DECLARE TABLE KEY statement over the column names collected by the inherited addColumn
 * and addAttribute. Create registers each key under its upgrade ID in a static class-wide map and
 * throws on a repeat; print writes the name, the HAVING list, owner, description and privileges.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * A key of a physical table over the columns added to it.
 */
public class TableKey extends Key {
	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, TableKey> upgradeIDTable = new HashMap<Long, TableKey>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(TableKey.class, symbolTable);
	}

	private TableKey(Long upID) {
		super(upID);
	}

	public static TableKey get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a table key with this upgrade ID already exists.
	 */
	public static TableKey create(Long upID) {
		TableKey obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new TableKey(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE TABLE KEY ");
		printQualifiedName(out);
		printAsName(out);
		// The HAVING list comes from Key, in the order the columns were added.
		printHavingIDList(out);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
