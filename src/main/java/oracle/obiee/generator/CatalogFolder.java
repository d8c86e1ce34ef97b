/*
 * Builds one DECLARE CATALOG FOLDER statement. create registers the folder by upgrade ID,
 * setIdentifier enters its name in the name table registered in the static block, and
 * Declaration.resetAllSymbolTables empties both. The folder must be named before print, which
 * writes the comment line, the qualified name with its business name and upgrade ID, the subject
 * area, the entity folders one per line, the description, the privileges and the closing
 * semicolon.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A presentation catalog: the business model it presents and its entity folders.
 */
public class CatalogFolder extends Declaration {
	ExtendedIdentifier subjectArea;
	Collection<ExtendedIdentifier> entityFolders;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, CatalogFolder> upgradeIDTable = new HashMap<Long, CatalogFolder>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(CatalogFolder.class, symbolTable);
	}

	private CatalogFolder(Long upID) {
		super(upID);
	}

	public static CatalogFolder get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a folder with this upgrade ID already exists.
	 */
	public static CatalogFolder create(Long upID) {
		CatalogFolder obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new CatalogFolder(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setSubjectArea(ExtendedIdentifier param) {
		subjectArea = param;
	}

	/**
	 * A null name is ignored, and the list is only made on the first add, so a folder given no
	 * entity folders writes no ENTITY FOLDERS clause.
	 */
	public void addEntityFolder(ExtendedIdentifier param) {
		if (param == null) {
			return;
		}
		if (entityFolders == null) {
			entityFolders = new Vector<ExtendedIdentifier>();
		}
		entityFolders.add(param);
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE CATALOG FOLDER ");
		printQualifiedName(out);
		printAsName(out);
		printClause(out, "SUBJECT AREA", subjectArea);
		printList(out, "ENTITY FOLDERS", entityFolders);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
