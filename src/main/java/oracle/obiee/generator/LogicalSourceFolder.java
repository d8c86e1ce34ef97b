/*
 * Represents a logical source folder and writes it as a DECLARE LOGICAL SOURCE FOLDER statement
 * with its name, display name, owner, description and default privileges. Objects come only from
 * create, which stores each one under its upgrade ID and rejects a repeated ID. The get overloads
 * resolve either that ID or an extended identifier built from name parts. print does not write the
 * table and source collections.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LogicalSourceFolder extends Declaration {
	/* The logical tables belonging to this folder */
	Collection<LogicalTable>		logicalTables;
	/* The logical table sources belonging to the logical tables */
	Collection<LogicalTableSource>	logicalTableSources;
	
	/**
	 * Read by the name lookups. The static block registers it for LogicalSourceFolder.class in the
	 * inherited symbolTableForClass.
	 */
	private static Map<ExtendedIdentifier, DataObject> symbolTable = 
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, LogicalSourceFolder> upgradeIDTable = 
		new HashMap<Long, LogicalSourceFolder>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(LogicalSourceFolder.class, symbolTable);
	}
	
	private LogicalSourceFolder(Long upID) {
		super(upID);
	}
	
	public static LogicalSourceFolder get(String...suffix) {
		// A null or empty suffix returns null without any lookup.
		if (suffix == null || suffix.length <= 0) {
			return null;
		}

		return LogicalSourceFolder.get(new ExtendedIdentifier(
				new QualifiedName(suffix), null));
	}
	
	public static LogicalSourceFolder get(QualifiedName base, String...suffix) {
		if (suffix == null || suffix.length <= 0) {
			return LogicalSourceFolder.get(new ExtendedIdentifier(
				base, null));
		}

		return LogicalSourceFolder.get(new ExtendedIdentifier(
				new QualifiedName(base, suffix), null));
	}

	public static LogicalSourceFolder get(QualifiedName name, VoidID voidID) {

		return LogicalSourceFolder.get(new ExtendedIdentifier(name, voidID));
	}

	public static LogicalSourceFolder get(ExtendedIdentifier exID) {
		return (LogicalSourceFolder) symbolTable.get(exID);
	}

	public static LogicalSourceFolder get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	public static LogicalSourceFolder create(Long upID) {
		LogicalSourceFolder obj = get(upID);
		// If an entry already exists for upID, a second create for that ID throws instead of
		// overwriting it.
		if (obj != null) {
			throw new IllegalArgumentException
				(obj.getClass().getName() + " upgrade ID " + upID + " exists");
		}
		obj = new LogicalSourceFolder(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	@Override
	public void print (PrintWriter out) {
		printComment(out);
		out.print("DECLARE LOGICAL SOURCE FOLDER ");
		printQualifiedName(out);
		printAsName(out);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
