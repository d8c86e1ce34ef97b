package oracle.obiee.generator;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * One DECLARE statement. print writes it clause by clause; the helpers here write the clauses that
 * every kind shares. Each kind registers its upgrade ID table in symbolTables.
 */
public abstract class Declaration extends DataObject {

	/* The upgrade ID tables of every kind, emptied together with the name tables. */
	protected static Collection<Map<Long, ? extends Declaration>> symbolTables =
		new Vector<Map<Long, ? extends Declaration>>();

	Long upgradeID;
	String comment;
	QString description;
	Collection<Privilege> defaultPrivileges;

	protected Declaration(Long upID) {
		upgradeID = upID;
	}

	/**
	 * Forgets every name and upgrade ID registered so far, so a new run may use them again.
	 * LogicalJoin keeps its own table and is reset on its own.
	 */
	public static void resetAllSymbolTables() {
		for (Map<Long, ? extends Declaration> upgradeIDTable : symbolTables) {
			upgradeIDTable.clear();
		}
		for (Map<ExtendedIdentifier, DataObject> symbolTable : symbolTableForClass.values()) {
			symbolTable.clear();
		}
	}

	public Long getUpgradeID() {
		return upgradeID;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDescription(QString description) {
		this.description = description;
	}

	/**
	 * A null privilege is ignored.
	 */
	public void addDefaultPrivilege(Privilege privilege) {
		if (privilege == null) {
			return;
		}
		if (defaultPrivileges == null) {
			defaultPrivileges = new Vector<Privilege>();
		}
		defaultPrivileges.add(privilege);
	}

	public abstract void print(PrintWriter out);

	/**
	 * The text that print writes, e.g. a column's entry in its table's HAVING list.
	 */
	public String toString() {
		StringWriter text = new StringWriter();
		print(new PrintWriter(text));
		return text.toString();
	}

	/**
	 * The comment goes on its own line, before the statement.
	 */
	protected void printComment(PrintWriter out) {
		if (comment != null) {
			out.println("# " + comment);
		}
	}

	protected void printQualifiedName(PrintWriter out) {
		getIdentifier().print(out);
	}

	/**
	 * The business name is the last part of the name; the upgrade ID follows it.
	 */
	protected void printAsName(PrintWriter out) {
		out.print(" AS " + getIdentifier().getBusinessName());
		if (getUpgradeID() != null) {
			out.print(" UPGRADE ID " + getUpgradeID());
		}
	}

	/**
	 * No declaration built here has an owner, so there is no OWNER clause to write.
	 */
	protected void printOwner(PrintWriter out) {
	}

	protected void printDescription(PrintWriter out) {
		printClause(out, "DESCRIPTION", description);
	}

	/**
	 * Written on the same line, e.g. " PRIVILEGES(READ)"; nothing when none was added.
	 */
	protected void printDefaultPrivileges(PrintWriter out) {
		if (defaultPrivileges == null || defaultPrivileges.size() == 0) {
			return;
		}
		out.print(" PRIVILEGES(");
		Iterator<Privilege> privileges = defaultPrivileges.iterator();
		while (privileges.hasNext()) {
			out.print(privileges.next());
			if (privileges.hasNext()) {
				out.print(", ");
			}
		}
		out.print(")");
	}

	/**
	 * Writes "CLAUSE value" on a new tab-indented line; nothing when the value is null.
	 */
	protected void printClause(PrintWriter out, String clause, Object value) {
		if (value != null) {
			out.println();
			out.print("\t" + clause + " " + value);
		}
	}

	/**
	 * Writes a list clause as LogicalTable does: the clause on a new tab-indented line, each entry
	 * on its own line with a comma after all but the last. An empty list writes nothing.
	 */
	protected void printList(PrintWriter out, String clause, Collection<?> entries) {
		if (entries == null || entries.size() == 0) {
			return;
		}
		out.println();
		out.print("\t" + clause + " (");
		Iterator<?> entryIterator = entries.iterator();
		while (entryIterator.hasNext()) {
			out.println();
			out.print("\t\t" + entryIterator.next());
			if (entryIterator.hasNext()) {
				out.print(",");
			}
		}
		out.print(" )");
	}
}
