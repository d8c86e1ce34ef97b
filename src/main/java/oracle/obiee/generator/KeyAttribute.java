package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * An attribute that a logical key is made of. It has no statement of its own: its key lists it
 * by name, and print writes that name.
 */
public class KeyAttribute extends Declaration {
	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, KeyAttribute> upgradeIDTable = new HashMap<Long, KeyAttribute>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(KeyAttribute.class, symbolTable);
	}

	private KeyAttribute(Long upID) {
		super(upID);
	}

	public static KeyAttribute get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a key attribute with this upgrade ID already exists.
	 */
	public static KeyAttribute create(Long upID) {
		KeyAttribute obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new KeyAttribute(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	@Override
	public void print(PrintWriter out) {
		getIdentifier().print(out);
		out.flush();
	}
}
