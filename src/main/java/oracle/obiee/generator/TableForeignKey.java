package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * A foreign key of a physical table: its columns and the table key they reference. Either may
 * be missing, and its clause is then left out.
 */
public class TableForeignKey extends Key {
	ExtendedIdentifier references;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, TableForeignKey> upgradeIDTable = new HashMap<Long, TableForeignKey>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(TableForeignKey.class, symbolTable);
	}

	private TableForeignKey(Long upID) {
		super(upID);
	}

	public static TableForeignKey get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a foreign key with this upgrade ID already exists.
	 */
	public static TableForeignKey create(Long upID) {
		TableForeignKey obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new TableForeignKey(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setReferences(ExtendedIdentifier param) {
		references = param;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE FOREIGN KEY ");
		printQualifiedName(out);
		printAsName(out);
		printHavingIDList(out);
		printClause(out, "REFERENCES", references);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
