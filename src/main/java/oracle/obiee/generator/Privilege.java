package oracle.obiee.generator;

/**
 * A default privilege of a declaration, written as its right, e.g. READ.
 */
public class Privilege {
	Right right;

	public Privilege(Right right) {
		this.right = right;
	}

	public String toString() {
		return right.toString();
	}
}
