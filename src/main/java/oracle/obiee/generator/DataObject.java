package oracle.obiee.generator;

import java.util.HashMap;
import java.util.Map;

/**
 * An object known by its name. Each kind that is looked up by name puts its own name table into
 * symbolTableForClass under its class; setIdentifier enters the object there.
 */
public abstract class DataObject extends SiebelObject {

	/* The name table of each kind, by the kind's class. */
	protected static Map<Class<?>, Map<ExtendedIdentifier, DataObject>> symbolTableForClass =
		new HashMap<Class<?>, Map<ExtendedIdentifier, DataObject>>();

	ExtendedIdentifier identifier;

	public ExtendedIdentifier getIdentifier() {
		return identifier;
	}

	/**
	 * Enters this object under the name in its class's table, where there is one, replacing any
	 * object of the same kind already there. A kind with no table just keeps the name.
	 */
	public void setIdentifier(ExtendedIdentifier identifier) {
		this.identifier = identifier;
		Map<ExtendedIdentifier, DataObject> symbolTable = symbolTableForClass.get(getClass());
		if (symbolTable != null) {
			symbolTable.put(identifier, this);
		}
	}

	/**
	 * Returns the object of this one's kind already named identifier, or null. Objects of other
	 * kinds with the same name are not seen.
	 */
	public DataObject checkIdentifierInUse(ExtendedIdentifier identifier) {
		Map<ExtendedIdentifier, DataObject> symbolTable = symbolTableForClass.get(getClass());
		if (symbolTable == null) {
			return null;
		}
		return symbolTable.get(identifier);
	}
}
