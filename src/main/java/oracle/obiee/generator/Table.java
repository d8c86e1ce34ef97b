/*
 * Builds a DECLARE TABLE statement whose HAVING list holds the table's Column objects. Create
 * records each table under its upgrade ID in a static map that get reads and throws on a repeat;
 * print writes name, columns, owner, description and privileges.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A physical table or view with its columns, which are written in its HAVING list.
 */
public class Table extends Declaration {
	Collection<Column> columns;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, Table> upgradeIDTable = new HashMap<Long, Table>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(Table.class, symbolTable);
	}

	private Table(Long upID) {
		super(upID);
	}

	public static Table get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a table with this upgrade ID already exists.
	 */
	public static Table create(Long upID) {
		Table obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new Table(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	/**
	 * A null column is skipped; the list is made on first use, so a table with no columns keeps it
	 * null, and a column added twice is listed twice, in the order added.
	 */
	public void addColumn(Column param) {
		if (param == null) {
			return;
		}
		if (columns == null) {
			columns = new Vector<Column>();
		}
		columns.add(param);
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE TABLE ");
		printQualifiedName(out);
		printAsName(out);
		printList(out, "HAVING", columns);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
