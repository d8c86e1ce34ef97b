package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * A column of a physical table. It has no statement of its own: print writes the entry of its
 * table's HAVING list, on one line and without the comment, e.g.
 * "DB".."SCOTT"."EMP"."ENAME" AS "ENAME" UPGRADE ID 7 TYPE "VARCHAR2" PRECISION 30 SCALE 0
 * DESCRIPTION {column ENAME} PRIVILEGES(READ).
 */
public class Column extends Declaration {
	QString columnDeclType;
	Integer precision;
	Integer scale;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, Column> upgradeIDTable = new HashMap<Long, Column>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(Column.class, symbolTable);
	}

	private Column(Long upID) {
		super(upID);
	}

	public static Column get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a column with this upgrade ID already exists.
	 */
	public static Column create(Long upID) {
		Column obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new Column(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setColumnDeclType(QString param) {
		columnDeclType = param;
	}

	public void setPrecision(Integer param) {
		precision = param;
	}

	public void setScale(Integer param) {
		scale = param;
	}

	@Override
	public void print(PrintWriter out) {
		printQualifiedName(out);
		printAsName(out);
		if (columnDeclType != null) {
			out.print(" TYPE " + columnDeclType);
		}
		if (precision != null) {
			out.print(" PRECISION " + precision);
		}
		if (scale != null) {
			out.print(" SCALE " + scale);
		}
		if (description != null) {
			out.print(" DESCRIPTION " + description);
		}
		printDefaultPrivileges(out);
		out.flush();
	}
}
