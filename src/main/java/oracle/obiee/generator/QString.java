package oracle.obiee.generator;

/**
 * A text written with the marks of its type: {text}, "text", or as it is.
 */
public class QString {
	String text;
	QStringType type;

	/**
	 * The text is written as it is.
	 */
	public QString(String text) {
		this(text, QStringType.PLAIN);
	}

	public QString(String text, QStringType type) {
		this.text = text;
		this.type = type;
	}

	/**
	 * The text without its marks.
	 */
	public String getPlainString() {
		return text;
	}

	public String toString() {
		return type.open + text + type.close;
	}
}
