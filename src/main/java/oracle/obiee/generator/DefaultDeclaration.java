package oracle.obiee.generator;

/**
 * A reference to a declaration by its name, as a level names its parent levels. It is written as
 * the name, " USING a:b" when it has a void ID, and " SHARED" when shared.
 */
public class DefaultDeclaration extends DataObject {
	boolean shared;

	public DefaultDeclaration(QualifiedName name, VoidID voidID, boolean shared) {
		setIdentifier(new ExtendedIdentifier(name, voidID));
		this.shared = shared;
	}

	public String toString() {
		VoidID voidID = getIdentifier().getVoidID();
		return getIdentifier() + (voidID != null ? " USING " + voidID : "")
				+ (shared ? " SHARED" : "");
	}
}
