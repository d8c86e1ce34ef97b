package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * A connection pool of a physical database: the call type and the data source it connects
 * to.
 */
public class ConnectionPool extends Declaration {
	String sourceType;
	QString sourceName;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, ConnectionPool> upgradeIDTable = new HashMap<Long, ConnectionPool>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(ConnectionPool.class, symbolTable);
	}

	private ConnectionPool(Long upID) {
		super(upID);
	}

	public static ConnectionPool get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a pool with this upgrade ID already exists.
	 */
	public static ConnectionPool create(Long upID) {
		ConnectionPool obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new ConnectionPool(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	/**
	 * The source type for a database vendor and version, e.g. ORACLE(11.2).
	 */
	public static String getTypeFor(String vendor, String version) {
		return vendor + "(" + version + ")";
	}

	public void setSourceType(String param) {
		sourceType = param;
	}

	public void setSourceName(QString param) {
		sourceName = param;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE CONNECTION POOL ");
		printQualifiedName(out);
		printAsName(out);
		printClause(out, "SOURCE TYPE", sourceType);
		printClause(out, "SOURCE NAME", sourceName);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
