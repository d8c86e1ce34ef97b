/*
 * Collects the parts of a logical table and renders them as one DECLARE LOGICAL TABLE statement;
 * the parts are columns, keys, foreign keys, sources, attributes, aliases, a level column, flags
 * and a diagram position. Tables are built through create, which registers each one under a unique
 * upgrade ID, and are then filled with the add and set methods. Name lookups go through a static
 * map keyed by extended identifier. Each list is created lazily as a Vector on its first add or
 * read, so print can iterate without null checks. Each clause is written only when its list is
 * non-empty or its value is set.
 */
package oracle.obiee.generator;

import java.awt.Point;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class LogicalTable extends Declaration {

	/**
	 * A null position leaves out the DIAGRAM POSITION clause.
	 */
	Point diagramPosition;

	/* By default, all of the logical tables created using this class are NOT bridgeTable. */
	Boolean	bridgeTable;
	/**
	 * Primitive, so it starts false; print does not write it.
	 */
	boolean hidden;
	/* By default, the intersection of FKs are included during the creation of the subject areas. */
	Boolean intersectionChoice;

	/* The logical folder to which the table belongs */
	LogicalSourceFolder		folder;

	/* The table source list. Each entry is the extended identifier of a
	 * LogicalTableSource.
	 */
	Collection<ExtendedIdentifier>		sources;

	/* The column list: a collection of column name and physical expression. */
	Collection<Attribute> 	columns;
	/* The list of attributes */
	Collection<ExtendedIdentifier> attributes;
	/* The list of keys that absolutely define one row in this table. */
	Collection<ExtendedIdentifier>	keys;
	/* The list of foreign keys that imply a many-to-one relationship. */
	Collection<ExtendedIdentifier>	foreignKeys;
	/* The alias list. */
	Collection<QString>	aliases;
	/* The logical foreign keys defined for entities */
	Collection<LogicalForeignKey>	logicalForeignKeys;
	/* The display folders to which the entities of this table will be included to
	 * form the subject areas.
	 */
	Collection<LogicalFolderMember>   displayFolders;
	/* The roles that the tables can take */
	Collection<Role>	roles;
	Collection<AttributeMap> attributeMaps;

	/**
	 * When set, it is printed after LEVEL COLUMN in its string form; null leaves that clause out.
	 */
	ExtendedIdentifier levelColumn;

	private static Map<ExtendedIdentifier, DataObject> symbolTable = 
		new HashMap<ExtendedIdentifier, DataObject>();

	private static Map<Long, LogicalTable> upgradeIDTable = new HashMap<Long, LogicalTable>();

	static {
		// Runs once at class initialisation. It puts the upgrade-ID map in the inherited
		// symbolTables and the name map under LogicalTable.class.
		symbolTables.add(upgradeIDTable);
		symbolTableForClass.put(LogicalTable.class, symbolTable);
	}
	
	private LogicalTable(Long upID) {
		super(upID);
	}
	
	public static LogicalTable get(String...suffix) {
		// A null or empty suffix returns null without a lookup.
		if (suffix == null || suffix.length <= 0) {
			return null;
		}

		return LogicalTable.get(new ExtendedIdentifier(
				new QualifiedName(suffix), null));
	}
	
	public static LogicalTable get(QualifiedName base, String...suffix) {
		// With no suffix, the lookup uses base alone with no VoidID.
		if (suffix == null || suffix.length <= 0) {
			return LogicalTable.get(new ExtendedIdentifier(
				base, null));
		}

		return LogicalTable.get(new ExtendedIdentifier(
				new QualifiedName(base, suffix), null));
	}

	public static LogicalTable get(QualifiedName name, VoidID voidID) {

		return LogicalTable.get(new ExtendedIdentifier(name, voidID));
	}

	public static LogicalTable get(ExtendedIdentifier exID) {
		// A missing name gives null. A non-LogicalTable value under the name would fail the cast.
		return (LogicalTable) symbolTable.get(exID);
	}

	public static LogicalTable get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	public static LogicalTable create(Long upID) {
		LogicalTable obj = get(upID);
		// A repeated upgrade ID throws rather than replacing the registered table.
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new LogicalTable(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void setDiagramPosition(Point diagramPosition) {
		this.diagramPosition = diagramPosition;
	}

	public Point getDiagramPosition() {
		return diagramPosition;
	}

	public void setFolder(LogicalSourceFolder folder) {
		this.folder = folder;
	}

	public LogicalSourceFolder getFolder() {
		return this.folder;
	}

	public void setLevelColumn(ExtendedIdentifier levelColumn) {
		this.levelColumn = levelColumn;
	}

	public ExtendedIdentifier getLevelColumn() {
		return this.levelColumn;
	}

	public void setBridgeTable(Boolean bridgeTable) {
		this.bridgeTable = bridgeTable;
	}


	public Boolean getBridgeTable() {
		return this.bridgeTable;
	}

	public void setIntersectionChoice(Boolean intersectionChoice) {
		this.intersectionChoice = intersectionChoice;
	}

	public Boolean getIntersectionChoice() {
		return this.intersectionChoice;
	}

	public void addSource(LogicalTableSource source) {
		// A null source is ignored here, and a source whose identifier is null is ignored by the
		// overload below.
		if (source == null) {
			return;
		}
		addSource(source.getIdentifier());
	}

	public void addSource(ExtendedIdentifier source) {
		if (source == null) {
			return;
		}
		// The list is created lazily. Duplicates are kept, because a Vector accepts the same
		// identifier twice and print writes each copy.
		if (sources == null) {
			sources = new Vector<ExtendedIdentifier> ();
		}
		sources.add(source);
	}

	public Iterator<ExtendedIdentifier> getSources() {
		// Reading also creates the empty list, so callers always get an iterator and never null.
		if (sources == null) {
			sources = new Vector<ExtendedIdentifier> ();
		}

		return sources.iterator();
	}

	public void addColumn(Attribute column) {
		if (column == null) {
			return;
		}
		
		if (columns == null) {
			columns = new Vector<Attribute> ();
		}

		columns.add(column);
	}

	public Iterator<Attribute> getColumns() {
		if (columns == null) {
			columns = new Vector<Attribute> ();
		}

		return columns.iterator();
	}

	public void addKey(ExtendedIdentifier key) {
		if (key == null) {
			return;
		}

		if (keys == null) {
			keys = new Vector<ExtendedIdentifier> ();
		}

		keys.add(key);
	}

	public Iterator<ExtendedIdentifier> getKeys() {
		if (keys== null) {
			keys = new Vector<ExtendedIdentifier> ();
		}
		return keys.iterator();
	}


	public void addAlias(QString alias) {
		if (alias == null) {
			return;
		}

		if (aliases == null) {
			aliases = new Vector<QString> ();
		}

		aliases.add(alias);
	}

	public Iterator<QString> getAliases() {
		if (aliases == null) {
			aliases = new Vector<QString> ();
		}

		return aliases.iterator();
	}

	public void addAttribute (ExtendedIdentifier attribute) {
		if (attribute == null) {
			return;
		}

		if (attributes == null) {
			attributes = new Vector<ExtendedIdentifier> ();
		}

		attributes.add(attribute);
	}

	public Iterator<ExtendedIdentifier> getAttributes() {
		if (attributes == null) {
			attributes = new Vector<ExtendedIdentifier> ();
		}
		return attributes.iterator();
	}

	public ExtendedIdentifier getAttribute(ExtendedIdentifier att) {
		if (attributes == null) {
			attributes = new Vector<ExtendedIdentifier> ();
		}
		// Membership uses equals on ExtendedIdentifier. The argument itself is returned, not the
		// stored element, and null means absent.
		return attributes.contains(att) ? att : null;
	}

	public void addForeignKey(ExtendedIdentifier foreignKey) {
		if (foreignKey == null) {
			return;
		}

		if (foreignKeys == null) {
			foreignKeys = new Vector<ExtendedIdentifier> ();
		}
		foreignKeys.add(foreignKey);
	}

	public Iterator<ExtendedIdentifier> getForeignKeys() {
		if (foreignKeys == null) {
			foreignKeys = new Vector<ExtendedIdentifier> ();
		}
		return foreignKeys.iterator();
	}
	
	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}
	
	public boolean getHidden()
	{
		return hidden;
	}

	@Override
	public void print(PrintWriter out) {
		// Clauses are written in this fixed order. Each helper writes nothing for an empty list or
		// an unset value, so a table with nothing added prints only the inherited name, owner,
		// description and privilege parts.
		printComment(out);
		out.print("DECLARE LOGICAL TABLE ");

		printQualifiedName(out);

		printAsName(out);
		
		printLogicalTableColumns(out);

		printLogicalTableKeys(out);

		printLogicalTableKeysForeignkeys(out);

		printLogicalTableLevelColumn(out);

		printLogicalTableSources(out);

		printBridgeTable(out);

		printIntersectionChoice(out);

		// The bridge, intersection and diagram clauses go on the current line after a leading
		// space. The list clauses each start a new tab-indented line instead.
		printBDiagramPos(out);

		printAttributeList(out);

		printAliases(out);

		printOwner(out);

		printDescription(out);

		printDefaultPrivileges(out);
		out.println(";");

		out.flush();
	}

	protected void printLogicalTableColumns(PrintWriter out) {
		// Example: columns a and b print a newline, a tab and HAVING (, then each column on its
		// own line after two tabs. A comma follows only a, and the closing ' )' sits on b's line.
		Iterator<Attribute> atts = getColumns();
		if (atts.hasNext()) {
			out.println();
			out.print("\tHAVING (");

			while (atts.hasNext()) {
				Attribute attr = atts.next();
				out.println();
				out.print("\t\t");
				out.print(attr.toString());
				// The comma is written only when another item follows, so the list never ends with
				// a trailing comma. The key, foreign key, source, attribute and alias printers
				// repeat this pattern.
				if (atts.hasNext()) {
					out.print(",");
				}
			}
			out.print(" )");
		}
	}

	protected void printLogicalTableKeys(PrintWriter out) {
		Iterator<ExtendedIdentifier> keyIterator = getKeys();
		if (keyIterator.hasNext()) {
			out.println();
			out.print("\tKEYS (");

			ExtendedIdentifier key;
			while (keyIterator.hasNext()) {
				key = keyIterator.next();
				out.println();
				// String concatenation prints the identifier through its toString form.
				out.print("\t\t" + key);
				if (keyIterator.hasNext()) {
					out.print(",");
				}
			}
			out.print(" )");

		}
	}

	protected void printLogicalTableKeysForeignkeys(PrintWriter out) {
		Iterator<ExtendedIdentifier> fkeyIterator = getForeignKeys();
		if (fkeyIterator.hasNext()) {
			out.println();
			out.print("\tLOGICAL FOREIGN KEYS (");

			ExtendedIdentifier fkey;
			while (fkeyIterator.hasNext()) {
				fkey = fkeyIterator.next();
				out.println();
				out.print("\t\t" + fkey);
				if (fkeyIterator.hasNext()) {
					out.print(",");
				}
			}
			out.print(" )");

		}
	}

	protected void printLogicalTableLevelColumn(PrintWriter out) {
		if (getLevelColumn() != null) {
			out.println();
			// Written on its own tab-indented line, with no surrounding parentheses, unlike the
			// list clauses.
			out.print("\tLEVEL COLUMN " + getLevelColumn());
		}
	}

	protected void printLogicalTableSources(PrintWriter out) {
		Iterator<ExtendedIdentifier> sourceIterator = getSources();
		if (sourceIterator.hasNext()) {
			out.println();
			out.print("\tSOURCES (");

			ExtendedIdentifier source;
			while (sourceIterator.hasNext()) {
				source = sourceIterator.next();
				out.println();
				out.print("\t\t" + source);
				if (sourceIterator.hasNext()) {
					out.print(",");
				}
			}
			out.print(" )");

		}
	}

	protected void printBridgeTable(PrintWriter out) {
		// Only an explicit TRUE adds BRIDGE TABLE; null and FALSE both print nothing.
		if (getBridgeTable() != null && getBridgeTable()) {
			out.print(" BRIDGE TABLE" );
		}
	}

	protected void printIntersectionChoice(PrintWriter out) {
		// Unlike the bridge flag, only an explicit FALSE prints NO INTERSECTION, while null and
		// TRUE both print nothing.
		if (getIntersectionChoice() != null && !getIntersectionChoice()) {
			out.print(" NO INTERSECTION" );
		}
	}

	protected void printBDiagramPos(PrintWriter out) {
		if (getDiagramPosition() != null) {
			// getX and getY return doubles; the int casts print the whole-number coordinates.
			out.print("  DIAGRAM POSITION (" + (int)getDiagramPosition().getX() 
					+ ", " + (int)getDiagramPosition().getY() + ")");
		}
	}

	protected void printAttributeList(PrintWriter out) {
		Iterator<ExtendedIdentifier> atts = getAttributes();
		if (atts.hasNext()) {
			out.println();
			out.print("\tATTRIBUTES (");

			ExtendedIdentifier att;
			while (atts.hasNext()) {
				att = atts.next();
				out.println();
				out.print("\t\t" + att);
				if (atts.hasNext()) {
					out.print(",");
				}
			}
			out.print(" )");

		}
	}

	protected void printAliases(PrintWriter out) {
		Iterator<QString> aliasIter = getAliases();
		if (aliasIter.hasNext()) {
			out.println();
			out.print("\tALIASES (");

			QString alias;
			while (aliasIter.hasNext()) {
				alias = aliasIter.next();
				out.println();
				// Each alias is printed through its QString toString form.
				out.print("\t\t" + alias);
				if (aliasIter.hasNext()) {
					out.print(",");
				}
			}
			out.print(" )");

		}
	}

}
