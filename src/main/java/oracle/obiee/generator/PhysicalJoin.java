package oracle.obiee.generator;

/**
 * A physical table or view that a logical table source reads from, written as its name.
 */
public class PhysicalJoin {
	ExtendedIdentifier table;

	public PhysicalJoin(ExtendedIdentifier table) {
		this.table = table;
	}

	public String toString() {
		return String.valueOf(table);
	}
}
