package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A physical database: its type, its connection pools with the one that persists, and the
 * features of its type.
 */
public class Database extends Declaration {
	QString type;
	Collection<Feature> features;
	Collection<ExtendedIdentifier> connectionPools;
	ConnectionPool defaultPersistConnectionPool;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, Database> upgradeIDTable = new HashMap<Long, Database>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(Database.class, symbolTable);
	}

	private Database(Long upID) {
		super(upID);
	}

	public static Database get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a database with this upgrade ID already exists.
	 */
	public static Database create(Long upID) {
		Database obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new Database(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setType(QString param) {
		type = param;
	}

	public void addFeature(Feature param) {
		if (param == null) {
			return;
		}
		if (features == null) {
			features = new Vector<Feature>();
		}
		features.add(param);
	}

	/**
	 * A null pool is ignored. Only the pool's name is kept, so it must be named first.
	 */
	public void addConnectionPool(ConnectionPool param) {
		if (param == null) {
			return;
		}
		if (connectionPools == null) {
			connectionPools = new Vector<ExtendedIdentifier>();
		}
		connectionPools.add(param.getIdentifier());
	}

	public void setDefaultPersistConnectionPool(ConnectionPool param) {
		defaultPersistConnectionPool = param;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE DATABASE ");
		printQualifiedName(out);
		printAsName(out);
		printClause(out, "TYPE", type);
		printList(out, "CONNECTION POOLS", connectionPools);
		if (defaultPersistConnectionPool != null) {
			printClause(out, "PERSIST CONNECTION POOL", defaultPersistConnectionPool.getIdentifier());
		}
		printList(out, "FEATURES", features);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
