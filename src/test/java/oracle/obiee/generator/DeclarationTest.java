/*
 * Checks UDML declarations: builds physical and business objects the way the generator does,
 * prints them through print and compares the exact text, then checks the per-kind symbol tables
 * that map names and upgrade IDs to declarations. Because create registers each upgrade ID in
 * static tables, @Before resets them so tests can reuse IDs such as 1 or 7.
 */
package oracle.obiee.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Before;
import org.junit.Test;

public class DeclarationTest {

	@Before
	public void reset() {
		// The tables are static and outlive each test; without the reset a repeated ID of the same
		// kind would be refused.
		Declaration.resetAllSymbolTables();
	}

	/**
	 * Prints each declaration in order into one string; "\r\n" becomes "\n" so the expected text
	 * holds on every platform.
	 */
	private static String print(Declaration... decls) {
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		for (Declaration decl : decls) {
			decl.print(out);
		}
		return text.toString().replace("\r\n", "\n");
	}

	/** Job 15: a small physical and business layer built as ObieeAWGenerateUDML builds it. */
	@Test
	public void printsPhysicalAndBusinessLayer() {
		Database db = Database.create(1000L);
		db.setIdentifier(new ExtendedIdentifier("GLOBAL VIEWS"));
		db.setComment("generated");
		// The database type prints as TYPE "ORACLE 11.2".
		db.setType(new QString(Feature.getUDMLDatabaseType("ORACLE", "11.2"), QStringType.PLAIN));
		db.addDefaultPrivilege(new Privilege(Right.PRIV_READ));
		Schema schema = Schema.create(1001L);
		// Naming the schema through the database, followed by ".", gives the double dot in "GLOBAL
		// VIEWS".."GLOBAL".
		schema.setIdentifier(new ExtendedIdentifier(db, ".", "GLOBAL"));
		schema.setDescription(new QString("Schema GLOBAL", QStringType.BRACED));
		schema.addDefaultPrivilege(new Privilege(Right.PRIV_READ));
		Table table = Table.create(1002L);
		table.setIdentifier(new ExtendedIdentifier(schema, "TIME_VIEW"));
		Column column = Column.create(1003L);
		column.setIdentifier(new ExtendedIdentifier(table, "YEAR"));
		column.setColumnDeclType(new QString("VARCHAR2", QStringType.DOUBLEQUOTED));
		column.setPrecision(30);
		column.setScale(0);
		table.addColumn(column);
		TableKey tableKey = TableKey.create(1004L);
		tableKey.setIdentifier(new ExtendedIdentifier(schema, "TIME_VIEW", ".", "TIME_VIEW_Key"));
		// The key's column is named through the schema and printed under HAVING.
		tableKey.addColumn(new ExtendedIdentifier(schema, "TIME_VIEW", ".", "YEAR"));

		SubjectArea subjectArea = SubjectArea.create(1005L);
		subjectArea.setIdentifier(new ExtendedIdentifier("GLOBAL BUSINESS"));
		Level top = Level.create(1006L);
		top.setIdentifier(new ExtendedIdentifier(subjectArea, "Time", ".", "Grand Total"));
		Level year = Level.create(1007L);
		year.setIdentifier(new ExtendedIdentifier(subjectArea, "Time", ".", "Year"));
		Attribute attribute = Attribute.create(1008L);
		attribute.setIdentifier(new ExtendedIdentifier(subjectArea, "Time", ".", "Year"));
		year.addExposedAttribute(attribute);
		// The parent is given by its qualified name, and the true flag prints SHARED; top itself
		// is never printed.
		year.addLevelParent(new DefaultDeclaration(top.getIdentifier().getQualifiedName(), null, true));
		LogicalTableSource source = LogicalTableSource.create(1009L);
		source.setIdentifier(new ExtendedIdentifier(subjectArea, "Time", ".", "Time Dimension (Year)"));
		// The pair prints as {logical} = {physical} under MAPPING.
		source.addLogicalToPhysicalExprPair(new StringMap(
				new QString(attribute.getIdentifier().toString(), QStringType.BRACED),
				new QString(new ExtendedIdentifier(schema, "TIME_VIEW", ".", "YEAR").toString(), QStringType.BRACED)));
		source.addPhysicalJoin(new PhysicalJoin(new ExtendedIdentifier(schema, "TIME_VIEW")));
		// false prints NO COMBINE after the upgrade ID.
		source.setCombine(false);

		// The comment becomes the "# generated" line before its declaration.
		assertEquals("# generated\n"
				+ "DECLARE DATABASE \"GLOBAL VIEWS\" AS \"GLOBAL VIEWS\" UPGRADE ID 1000\n"
				+ "\tTYPE \"ORACLE 11.2\" PRIVILEGES(READ);\n"
				+ "DECLARE SCHEMA \"GLOBAL VIEWS\"..\"GLOBAL\" AS \"GLOBAL\" UPGRADE ID 1001\n"
				+ "\tDESCRIPTION {Schema GLOBAL} PRIVILEGES(READ);\n"
				+ "DECLARE TABLE \"GLOBAL VIEWS\"..\"GLOBAL\".\"TIME_VIEW\" AS \"TIME_VIEW\" UPGRADE ID 1002\n"
				+ "\tHAVING (\n"
				+ "\t\t\"GLOBAL VIEWS\"..\"GLOBAL\".\"TIME_VIEW\".\"YEAR\" AS \"YEAR\" UPGRADE ID 1003"
				+ " TYPE \"VARCHAR2\" PRECISION 30 SCALE 0 );\n"
				+ "DECLARE TABLE KEY \"GLOBAL VIEWS\"..\"GLOBAL\".\"TIME_VIEW\".\"TIME_VIEW_Key\" AS \"TIME_VIEW_Key\""
				+ " UPGRADE ID 1004\n"
				+ "\tHAVING (\n"
				+ "\t\t\"GLOBAL VIEWS\"..\"GLOBAL\".\"TIME_VIEW\".\"YEAR\" );\n",
				print(db, schema, table, tableKey));
		// The level prints its exposed attribute under HAVING and its parent under LEVEL PARENTS.
		assertEquals("DECLARE LEVEL \"GLOBAL BUSINESS\".\"Time\".\"Year\" AS \"Year\" UPGRADE ID 1007\n"
				+ "\tHAVING (\n"
				+ "\t\t\"GLOBAL BUSINESS\".\"Time\".\"Year\" )\n"
				+ "\tLEVEL PARENTS (\n"
				+ "\t\t\"GLOBAL BUSINESS\".\"Time\".\"Grand Total\" SHARED );\n"
				+ "DECLARE LOGICAL TABLE SOURCE \"GLOBAL BUSINESS\".\"Time\".\"Time Dimension (Year)\""
				+ " AS \"Time Dimension (Year)\" UPGRADE ID 1009 NO COMBINE\n"
				+ "\tMAPPING (\n"
				+ "\t\t{\"GLOBAL BUSINESS\".\"Time\".\"Year\"} = {\"GLOBAL VIEWS\"..\"GLOBAL\".\"TIME_VIEW\".\"YEAR\"} )\n"
				+ "\tFROM (\n"
				+ "\t\t\"GLOBAL VIEWS\"..\"GLOBAL\".\"TIME_VIEW\" );\n",
				print(year, source));

		User user = User.create(1010L);
		user.setIdentifier(new ExtendedIdentifier("Admin"));
		user.setFullName(new QString("Administrator", QStringType.DOUBLEQUOTED));
		// Only the start is compared; the rest of the user's text is not checked.
		assertTrue(print(user).startsWith("DECLARE USER \"Admin\" AS \"Admin\" UPGRADE ID 1010\n"
				+ "\tFULL NAME \"Administrator\""));
		// A user with no full name or password set prints neither clause.
		User guest = User.create(1011L);
		guest.setIdentifier(new ExtendedIdentifier("Guest"));
		// With neither clause set, the declaration ends with IMPORT.
		assertEquals("DECLARE USER \"Guest\" AS \"Guest\" UPGRADE ID 1011 IMPORT;\n", print(guest));
	}

	@Test
	public void namesAreFoundAgainAfterSetIdentifier() {
		LogicalTable table = LogicalTable.create(1L);
		table.setIdentifier(new ExtendedIdentifier("BM", ".", "Time"));
		Attribute year = Attribute.create(2L);
		year.setIdentifier(new ExtendedIdentifier(table, "Year"));

		// Lookup by name parts and by upgrade ID both return the same table, so setIdentifier
		// registers the name.
		assertSame(table, LogicalTable.get("BM", "Time"));
		assertSame(table, LogicalTable.get(1L));
		// A fresh attribute finds the one already named, whatever the name was built from.
		ExtendedIdentifier sameName = new ExtendedIdentifier("BM", ".", "Time", ".", "Year");
		// A name built from strings finds the attribute named through its table, so equal names
		// match however they were built.
		assertSame(year, Attribute.create(3L).checkIdentifierInUse(sameName));
		// Names are kept per kind: a level of the same name is not seen.
		assertNull(Level.create(4L).checkIdentifierInUse(sameName));
	}

	@Test
	public void repeatedUpgradeIDIsRefusedUntilReset() {
		Attribute.create(7L).setIdentifier(new ExtendedIdentifier("BM", ".", "Year"));
		Level.create(7L); // another kind may take the same ID
		try {
			// Same kind, same ID: create throws IllegalArgumentException.
			Attribute.create(7L);
			fail("a second attribute with upgrade ID 7 was created");
		} catch (IllegalArgumentException expected) {
		}

		// After the reset both the ID and the name are forgotten.
		Declaration.resetAllSymbolTables();
		assertNull(Attribute.get(7L));
		assertNull(Attribute.create(7L).checkIdentifierInUse(new ExtendedIdentifier("BM", ".", "Year")));
	}

	@Test
	public void qualifiedNamesAreQuotedPartByPart() {
		Database db = Database.create(1L);
		db.setIdentifier(new ExtendedIdentifier("AW VIEWS"));
		ExtendedIdentifier key = new ExtendedIdentifier(db, ".", "SCOTT", ".", "EMP", ".", "EMP_Key");

		// The database part followed by "." gives "..", as in the physical layer.
		assertEquals("\"AW VIEWS\"..\"SCOTT\".\"EMP\".\"EMP_Key\"", key.toString());
		// The business name is the last part alone, quoted.
		assertEquals("\"EMP_Key\"", key.getBusinessName());
		assertEquals("\"AW FOLDER\"..\"Time\"", new ExtendedIdentifier("AW FOLDER", ".", ".", "Time").toString());
		// With no parts, the parent's own name: how a catalog names its subject area.
		assertEquals("\"AW VIEWS\"", new ExtendedIdentifier(db).toString());

		// A void ID is written after the name, but names alone decide equality.
		ExtendedIdentifier withVoidID = new ExtendedIdentifier(new QualifiedName("BM", "Time"), new VoidID(1, 2));
		StringWriter text = new StringWriter();
		withVoidID.print(new PrintWriter(text, true));
		// The void ID prints after the name as USING 1:2.
		assertEquals("\"BM\".\"Time\" USING 1:2", text.toString());
		// Equality ignores the void ID and compares names only.
		assertEquals(new ExtendedIdentifier("BM", ".", "Time"), withVoidID);
	}
}
