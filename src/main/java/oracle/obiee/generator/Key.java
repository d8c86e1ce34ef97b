package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.Vector;

/**
 * A key over a list of columns or attributes. Only their names are kept, in the order added.
 */
public abstract class Key extends Declaration {
	Collection<ExtendedIdentifier> ids;

	protected Key(Long upID) {
		super(upID);
	}

	/**
	 * A null attribute is ignored.
	 */
	public void addAttribute(KeyAttribute attribute) {
		if (attribute == null) {
			return;
		}
		addColumn(attribute.getIdentifier());
	}

	public void addColumn(ExtendedIdentifier column) {
		if (column == null) {
			return;
		}
		if (ids == null) {
			ids = new Vector<ExtendedIdentifier>();
		}
		ids.add(column);
	}

	/**
	 * Nothing is written for a key with no columns.
	 */
	protected void printHavingIDList(PrintWriter out) {
		printList(out, "HAVING", ids);
	}
}
