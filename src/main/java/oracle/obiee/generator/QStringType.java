package oracle.obiee.generator;

/**
 * How a QString is written: as it is, in braces, or in double quotes.
 */
public enum QStringType {
	PLAIN("", ""),
	BRACED("{", "}"),
	DOUBLEQUOTED("\"", "\"");

	final String open;
	final String close;

	QStringType(String open, String close) {
		this.open = open;
		this.close = close;
	}
}
