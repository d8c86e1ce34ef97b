package oracle.obiee.generator;

/**
 * The rights a privilege grants, with the word the statements write for each.
 */
public enum Right {
	PRIV_READ("READ");

	final String keyword;

	Right(String keyword) {
		this.keyword = keyword;
	}

	public String toString() {
		return keyword;
	}
}
