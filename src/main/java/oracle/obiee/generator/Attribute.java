package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * A column of a logical table. It has no statement of its own: print writes the entry of its
 * logical table's HAVING list, on one line and without the comment, e.g.
 * "BM"."Time"."Year" AS "Year" UPGRADE ID 12 SORT ORDER COLUMN "BM"."Time"."Year End" PRIVILEGES(READ).
 * A derived column adds DERIVED and its EXPRESSION.
 */
public class Attribute extends Declaration {
	ExtendedIdentifier customSortOrder;
	QString expression;
	Boolean derived;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, Attribute> upgradeIDTable = new HashMap<Long, Attribute>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(Attribute.class, symbolTable);
	}

	private Attribute(Long upID) {
		super(upID);
	}

	public static Attribute get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if an attribute with this upgrade ID already exists.
	 */
	public static Attribute create(Long upID) {
		Attribute obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new Attribute(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setCustomSortOrder(ExtendedIdentifier param) {
		customSortOrder = param;
	}

	public void setExpression(QString param) {
		expression = param;
	}

	public void setDerived(Boolean param) {
		derived = param;
	}

	@Override
	public void print(PrintWriter out) {
		printQualifiedName(out);
		printAsName(out);
		if (customSortOrder != null) {
			out.print(" SORT ORDER COLUMN " + customSortOrder);
		}
		if (derived != null && derived) {
			out.print(" DERIVED");
		}
		if (expression != null) {
			out.print(" EXPRESSION " + expression);
		}
		printDefaultPrivileges(out);
		out.flush();
	}
}
