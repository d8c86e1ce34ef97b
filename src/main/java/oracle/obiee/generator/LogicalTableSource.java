package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A source of a logical table: the logical columns mapped to physical expressions, the physical
 * tables read, the filter on their rows, the level of their content and the folder it sits in.
 */
public class LogicalTableSource extends Declaration {
	Collection<StringMap> logicalToPhysicalExprPairs;
	Collection<PhysicalJoin> physicalJoins;
	QString detailFilter;
	QString aggregateContent;
	Boolean combine;
	LogicalSourceFolder folder;

	private static Map<ExtendedIdentifier, DataObject> symbolTable =
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, LogicalTableSource> upgradeIDTable = new HashMap<Long, LogicalTableSource>();

	static {
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(LogicalTableSource.class, symbolTable);
	}

	private LogicalTableSource(Long upID) {
		super(upID);
	}

	public static LogicalTableSource get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if a source with this upgrade ID already exists.
	 */
	public static LogicalTableSource create(Long upID) {
		LogicalTableSource obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new LogicalTableSource(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void addLogicalToPhysicalExprPair(StringMap param) {
		if (param == null) {
			return;
		}
		if (logicalToPhysicalExprPairs == null) {
			logicalToPhysicalExprPairs = new Vector<StringMap>();
		}
		logicalToPhysicalExprPairs.add(param);
	}

	public void addPhysicalJoin(PhysicalJoin param) {
		if (param == null) {
			return;
		}
		if (physicalJoins == null) {
			physicalJoins = new Vector<PhysicalJoin>();
		}
		physicalJoins.add(param);
	}

	public void setDetailFilter(QString param) {
		detailFilter = param;
	}

	public void setAggregateContent(QString param) {
		aggregateContent = param;
	}

	public void setCombine(Boolean param) {
		combine = param;
	}

	public void setFolder(LogicalSourceFolder param) {
		folder = param;
	}

	@Override
	public void print(PrintWriter out) {
		printComment(out);
		out.print("DECLARE LOGICAL TABLE SOURCE ");
		printQualifiedName(out);
		printAsName(out);
		// As for LogicalTable's intersection choice, only an explicit FALSE prints.
		if (combine != null && !combine) {
			out.print(" NO COMBINE");
		}
		if (folder != null) {
			printClause(out, "FOLDER", folder.getIdentifier());
		}
		printList(out, "MAPPING", logicalToPhysicalExprPairs);
		printList(out, "FROM", physicalJoins);
		printClause(out, "DETAIL FILTER", detailFilter);
		printClause(out, "AGGREGATE CONTENT", aggregateContent);
		printOwner(out);
		printDescription(out);
		printDefaultPrivileges(out);
		out.println(";");
		out.flush();
	}
}
