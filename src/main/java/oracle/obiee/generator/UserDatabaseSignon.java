/*
 * Declaration with no attributes of its own. create registers each instance by upgrade ID and
 * rejects duplicates, and the get overloads look it up either by that ID or by a name with an
 * optional VoidID. The static block hands both maps to the inherited registries.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class UserDatabaseSignon extends Declaration{


	/* Static Fields */
	private static Map<ExtendedIdentifier, DataObject> symbolTable 			= new HashMap<ExtendedIdentifier, DataObject>();
	private static Map<Long, UserDatabaseSignon> upgradeIDTable				= new HashMap<Long, UserDatabaseSignon>();
	
	
	static{symbolTables.add(upgradeIDTable);
			symbolTableForClass.put(UserDatabaseSignon.class,symbolTable);
	}
	
	
	private UserDatabaseSignon(Long upID) {
		super(upID);
	}
	
	public static UserDatabaseSignon get(String ... suffix){
		// A null or empty suffix returns null without a lookup.
		if (suffix == null || suffix.length <= 0) return null;
		return get(new ExtendedIdentifier(new QualifiedName(suffix), null));
	}

	public static UserDatabaseSignon get(QualifiedName base, String ... suffix){
		if (suffix == null || suffix.length <= 0) return get(new ExtendedIdentifier(base, null));
		return get(new ExtendedIdentifier(new QualifiedName(base, suffix), null));
	}
	
	public static UserDatabaseSignon get(QualifiedName  name, VoidID voidID){
		return get(new ExtendedIdentifier(name, voidID));
	}	
	
	public static UserDatabaseSignon get(ExtendedIdentifier exID){
		return (UserDatabaseSignon) symbolTable.get(exID);
	}

	public static UserDatabaseSignon get(Long upID){
		return upgradeIDTable.get(upID);
	}

	public static UserDatabaseSignon create(Long upID) {
		UserDatabaseSignon obj = get(upID);
		if (obj != null) throw new IllegalArgumentException(obj.getClass().getName() + " upgrade ID " + upID + " exists");
		obj = new UserDatabaseSignon(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}

	public void print(PrintWriter out) {
		// Only the comment is emitted; no statement text or semicolon follows.
		printComment(out);
	}

}
