/*
 * Builds a DECLARE FOLDER ATTRIBUTE statement for a presentation column that points at a logical
 * attribute by name. As in the other declarations, create registers each object under its upgrade
 * ID in a static table shared by the class, and print writes the name, the LOGICAL ATTRIBUTE
 * clause, then owner, description and privileges.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * A presentation column, showing a logical attribute of the business model.
 */
public class FolderAttribute extends Declaration {
	ExtendedIdentifier logicalAttribute;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, FolderAttribute> upgradeIDTable = new HashMap<Long, FolderAttribute>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(FolderAttribute.class, symbolTable);
	}

	private FolderAttribute(Long upID) {
		super(upID);
	}

	public static FolderAttribute get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a folder attribute with this upgrade ID already exists.
	 */
	public static FolderAttribute create(Long upID) {
		FolderAttribute obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new FolderAttribute(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	/**
	 * The identifier is stored as given; unlike ExpressionMap.setAttribute, the caller resolves
	 * the attribute's name first.
	 */
	public void setLogicalAttribute(ExtendedIdentifier param) {
		logicalAttribute = param;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE FOLDER ATTRIBUTE ");
		printQualifiedName(out);
		printAsName(out);
		printClause(out, "LOGICAL ATTRIBUTE", logicalAttribute);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
