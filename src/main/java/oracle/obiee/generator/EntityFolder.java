/*
 * Builds one DECLARE ENTITY FOLDER statement. create registers it by upgrade ID and setIdentifier
 * enters its name in the table registered in the static block. print writes the comment line, the
 * qualified and business names, the HAVING list, the description, the privileges and the closing
 * semicolon. The folder must be named before print.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A presentation folder of a catalog, with the folder attributes it shows.
 */
public class EntityFolder extends Declaration {
	Collection<ExtendedIdentifier> folderAttributes;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, EntityFolder> upgradeIDTable = new HashMap<Long, EntityFolder>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(EntityFolder.class, symbolTable);
	}

	private EntityFolder(Long upID) {
		super(upID);
	}

	public static EntityFolder get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a folder with this upgrade ID already exists.
	 */
	public static EntityFolder create(Long upID) {
		EntityFolder obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new EntityFolder(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	/**
	 * A null name is ignored, and the list is only made on the first add, so a folder without
	 * attributes writes no HAVING clause.
	 */
	public void addFolderAttribute(ExtendedIdentifier param) {
		if (param == null) {
			return;
		}
		if (folderAttributes == null) {
			folderAttributes = new Vector<ExtendedIdentifier>();
		}
		folderAttributes.add(param);
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE ENTITY FOLDER ");
		printQualifiedName(out);
		printAsName(out);
		printList(out, "HAVING", folderAttributes);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
