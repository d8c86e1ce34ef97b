package oracle.obiee.generator;

/**
 * One mapping of a logical table source: a logical column and the physical expression it is read
 * from, written "logical = physical".
 */
public class StringMap {
	QString logical;
	QString physical;

	public StringMap(QString logical, QString physical) {
		this.logical = logical;
		this.physical = physical;
	}

	public String toString() {
		return logical + " = " + physical;
	}
}
