/*
 * Models a logical key declaration and writes it as a DECLARE LOGICAL KEY statement. Instances
 * come only from create, which stores each one under its upgrade ID and rejects a second object
 * for the same ID. Name lookups use a separate static map keyed by extended identifier. The three
 * flags are set independently, and each adds its clause to the output only when it is explicitly
 * true. print writes clauses in a fixed order, mixing inherited helpers with the flag printers
 * here, and then flushes the writer.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class LogicalKey extends Key {  
	String keyType;
	Boolean primaryKey;
	Boolean notUsableForDrillDown;
	Boolean chronologicalKey;
	
	/**
	 * Name-keyed lookup map. This class only reads it; the static block hands it to
	 * symbolTableForClass under LogicalKey.class.
	 */
	private static Map<ExtendedIdentifier, DataObject> symbolTable = 
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, LogicalKey> upgradeIDTable = new HashMap<Long, LogicalKey>();

	static {
		// Runs once when the class is initialised, so both maps are in the inherited collections
		// before any create call.
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(LogicalKey.class, symbolTable);
	}
	
	private LogicalKey(Long upID){
		super(upID);
	}
	
	public static LogicalKey get(String...suffix) {
		// A null or empty suffix returns null rather than looking up an empty name.
		if (suffix == null || suffix.length <= 0) {
			return null;
		}

		return LogicalKey.get(new ExtendedIdentifier(
				new QualifiedName(suffix), null));
	}
	
	public static LogicalKey get(QualifiedName base, String...suffix) {
		// With no suffix, the lookup uses base by itself with no VoidID.
		if (suffix == null || suffix.length <= 0) {
			return LogicalKey.get(new ExtendedIdentifier(
				base, null));
		}

		return LogicalKey.get(new ExtendedIdentifier(
				new QualifiedName(base, suffix), null));
	}

	public static LogicalKey get(QualifiedName name, VoidID voidID) {

		return LogicalKey.get(new ExtendedIdentifier(name, voidID));
	}

	public static LogicalKey get(ExtendedIdentifier exID) {
		// A missing name gives null. A value of another DataObject type stored under the name
		// would fail this cast.
		return (LogicalKey) symbolTable.get(exID);
	}

	public static LogicalKey get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	public static LogicalKey create(Long upID) {
		// A repeated upgrade ID throws IllegalArgumentException instead of replacing the stored
		// object, so each ID maps to one LogicalKey.
		LogicalKey obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new LogicalKey(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}


	public void setPrimaryKey(Boolean primaryKey) {
		this.primaryKey = primaryKey;
	}
	
	public Boolean getPrimaryKey() {
		return primaryKey;
	}

	public void setNotUsableForDrillDown(Boolean notUsableForDrillDown) {
		this.notUsableForDrillDown = notUsableForDrillDown;
	}
	
	public Boolean getNotUsableForDrillDown() {
		return notUsableForDrillDown;
	}

	public void setChronologicalKey(Boolean chronologicalKey) {
		this.chronologicalKey = chronologicalKey;
	}
	
	public Boolean getChronologicalKey() {
		return chronologicalKey;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE LOGICAL KEY ");

		printQualifiedName(out);

		printAsName(out);
		
		printHavingIDList(out);

		printIsPrimaryKey(out);

		printIsNotUsableForDrillDown(out);

		printBChronologicalKey(out);

		printOwner(out);

		printDescription(out);

		printDefaultPrivileges(out);
		out.println(";");

		out.flush();
	}
	
	public void printIsPrimaryKey(PrintWriter out) {
		// A null flag counts as false, so the clause appears only for an explicit TRUE. The next
		// two printers follow the same rule.
		if (getPrimaryKey()!=null && getPrimaryKey()) {
			out.print(" PRIMARY KEY" );
		}
	}

	public void printIsNotUsableForDrillDown(PrintWriter out) {
		if (getNotUsableForDrillDown()!=null && getNotUsableForDrillDown()) {
			out.print(" NOT USABLE FOR DRILLDOWN" );
		}
	}

	public void printBChronologicalKey(PrintWriter out) {
		if (getChronologicalKey()!=null && getChronologicalKey()) {
			out.print(" CHRONOLOGICAL KEY" );
		}
	}


}
