package oracle.obiee.generator;

/**
 * A feature of a physical database type, written 'NAME' = 'VALUE' in the database's FEATURES list.
 */
public class Feature {
	String name;
	String value;

	private Feature(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * The database type as the statements write it: "ORACLE 11.2" for ORACLE and 11.2.
	 */
	public static String getUDMLDatabaseType(String vendor, String version) {
		return "\"" + vendor + " " + version + "\"";
	}

	/**
	 * The features of a database type given by getUDMLDatabaseType, or null for a vendor other than
	 * ORACLE. An Oracle database takes the joins that the business model's logical joins are
	 * turned into.
	 */
	public static Feature[] getDatabaseFeatures(String udmlType) {
		if (udmlType == null || !udmlType.startsWith("\"ORACLE ")) {
			return null;
		}
		return new Feature[] {
				new Feature("LEFT_OUTER_JOIN_SUPPORTED", "YES"),
				new Feature("RIGHT_OUTER_JOIN_SUPPORTED", "YES"),
				new Feature("FULL_OUTER_JOIN_SUPPORTED", "YES")
		};
	}

	public String toString() {
		return "'" + name + "' = '" + value + "'";
	}
}
