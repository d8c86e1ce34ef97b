/*
 * Builds a DECLARE EXPRESSION MAP statement linking a logical attribute's name to a physical
 * expression. Objects come only from create, which records each under its upgrade ID in a
 * class-wide static table that get reads; setters fill the fields print writes as FOR and
 * EXPRESSION clauses.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * The physical expression that a logical attribute is read from.
 */
public class ExpressionMap extends Declaration {
	QString expression;
	ExtendedIdentifier attribute;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, ExpressionMap> upgradeIDTable = new HashMap<Long, ExpressionMap>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(ExpressionMap.class, symbolTable);
	}

	private ExpressionMap(Long upID) {
		super(upID);
	}

	public static ExpressionMap get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a map with this upgrade ID already exists.
	 */
	public static ExpressionMap create(Long upID) {
		ExpressionMap obj = get(upID);
		// A second create with the same ID, e.g. 42, throws rather than replacing the first, so
		// get(42) keeps returning the original.
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new ExpressionMap(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setExpression(QString param) {
		expression = param;
	}

	/**
	 * Only the attribute's name is kept.
	 */
	public void setAttribute(Attribute param) {
		attribute = param == null ? null : param.getIdentifier();
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE EXPRESSION MAP ");
		printQualifiedName(out);
		printAsName(out);
		printClause(out, "FOR", attribute);
		printClause(out, "EXPRESSION", expression);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		// The semicolon ends the statement and flush pushes it out.
		out.println(";");
		out.flush();
	}
}
