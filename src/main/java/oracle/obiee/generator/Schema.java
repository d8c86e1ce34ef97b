/*
 * Builds a DECLARE SCHEMA statement, which carries only the schema's name plus its owner,
 * description and default privileges. Objects come from create, which refuses a repeated upgrade
 * ID, and are kept in a static class-wide table read by get.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * A schema of a physical database, named "DB".."SCHEMA" when there is no catalog.
 */
public class Schema extends Declaration {
	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, Schema> upgradeIDTable = new HashMap<Long, Schema>();

	static {
		// This runs once, when the class is first loaded, so the tables are registered before any
		// create call can fill them.
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(Schema.class, symbolTable);
	}

	private Schema(Long upID) {
		super(upID);
	}

	public static Schema get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a schema with this upgrade ID already exists.
	 */
	public static Schema create(Long upID) {
		Schema obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new Schema(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE SCHEMA ");
		printQualifiedName(out);
		printAsName(out);

		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
