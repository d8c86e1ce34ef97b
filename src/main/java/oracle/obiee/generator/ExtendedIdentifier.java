package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * The name of a declaration, with an optional void ID. Two identifiers are equal when their
 * qualified names are, whatever their void IDs.
 *
 * The name parts given to the constructors are names and "." separators: a name fills the
 * current part if it is still empty, or starts a new one, and each "." starts a new empty part.
 * So ("BM", ".", "Dim") is "BM"."Dim", and ("FOLDER", ".", ".", "Dim") is "FOLDER".."Dim".
 */
public class ExtendedIdentifier {
	QualifiedName qualifiedName;
	VoidID voidID;

	public ExtendedIdentifier(QualifiedName name, VoidID voidID) {
		this.qualifiedName = name;
		this.voidID = voidID;
	}

	public ExtendedIdentifier(String name, String... parts) {
		this(new QualifiedName(nameParts(name, parts)), null);
	}

	/**
	 * The parts follow the parent's name after a "."; with no parts this is the parent's name. So a
	 * schema built as (database, ".", "SCOTT") is "DB".."SCOTT", and a table under it is
	 * "DB".."SCOTT"."EMP".
	 */
	public ExtendedIdentifier(DataObject parent, String... parts) {
		this(parts.length == 0 ? parent.getIdentifier().getQualifiedName()
				: new QualifiedName(parent.getIdentifier().getQualifiedName(), nameParts("", parts)),
				null);
	}

	private static String[] nameParts(String first, String... parts) {
		Vector<String> names = new Vector<String>();
		names.add(first);
		for (String part : parts) {
			if (".".equals(part)) {
				names.add("");
			} else if (names.lastElement().length() == 0) {
				names.set(names.size() - 1, part);
			} else {
				names.add(part);
			}
		}
		return names.toArray(new String[names.size()]);
	}

	public QualifiedName getQualifiedName() {
		return qualifiedName;
	}

	public VoidID getVoidID() {
		return voidID;
	}

	/**
	 * The last part of the name, quoted: "Year" for "BM"."Time"."Year".
	 */
	public String getBusinessName() {
		return "\"" + qualifiedName.names.lastElement() + "\"";
	}

	/**
	 * The name followed by " USING a:b" when there is a void ID. toString gives the name alone.
	 */
	public void print(PrintWriter out) {
		out.print(qualifiedName);
		if (voidID != null) {
			voidID.print(out);
		}
	}

	public String toString() {
		return qualifiedName.toString();
	}

	public boolean equals(Object o) {
		if (!(o instanceof ExtendedIdentifier)) return false;
		return ((ExtendedIdentifier)o).qualifiedName.equals(qualifiedName);
	}

	public int hashCode() {
		return qualifiedName.hashCode();
	}
}
