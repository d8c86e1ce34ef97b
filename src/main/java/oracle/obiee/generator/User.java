/*
 * Models a user declaration and writes it out as a DECLARE USER statement. Instances come only
 * from create, which registers each one under its upgrade ID. The get overloads look a user up
 * either by that ID or by an ExtendedIdentifier built from qualified-name parts and an optional
 * VoidID. The static block hands both maps to inherited shared registries, so the name table read
 * here is the one kept under User.class. Setters fill the attributes, addUserRole collects role
 * links, and print emits the clauses in a fixed order, skipping each clause whose value is unset.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class User extends Declaration {
	QString fullName;
	QString password;
	Integer loggingLevel;
	Boolean imporT;


	PasswordExpiration passwordExpiration;
	Integer passwordExpirationPeriod;
	LogStatistics logStatistics;
	/**
	 * Role links added through addUserRole; the list is created on first use and printed in
	 * insertion order by printHasRoles.
	 */
	Collection<RoleHasUser> roles;
	Collection<UserRole> userRoles;
	Collection<DatabaseSignon> databaseSignons;
	Collection<QueryPackage> queryPackages;
	PrivilegePackage privilegePackage;
	Collection<SignonForDatabase> signonForDatabase;	

	
	/* Static Fields */
	private static Map<ExtendedIdentifier, DataObject> symbolTable 			= new HashMap<ExtendedIdentifier, DataObject>();
	/**
	 * Keyed by upgrade ID; create puts each new user here and refuses a key that is already
	 * present.
	 */
	private static Map<Long, User> upgradeIDTable									= new HashMap<Long, User>();
	
	
	static{symbolTables.add(upgradeIDTable);
			symbolTableForClass.put(User.class,symbolTable);
	}
	
	
	/**
	 * Private, so every instance goes through create and lands in the upgrade-ID table.
	 */
	private User(Long upID) {
		super(upID);
	}
	
	public static User get(String ... suffix){
		// A null or empty suffix yields null instead of a lookup on an empty name.
		if (suffix == null || suffix.length <= 0) return null;
		return get(new ExtendedIdentifier(new QualifiedName(suffix), null));
	}

	public static User get(QualifiedName base, String ... suffix){
		// With no suffix the base name is looked up as it is; otherwise the parts are appended to
		// it. Neither path uses a VoidID.
		if (suffix == null || suffix.length <= 0) return get(new ExtendedIdentifier(base, null));
		return get(new ExtendedIdentifier(new QualifiedName(base, suffix), null));
	}
	
	public static User get(QualifiedName  name, VoidID voidID){
		return get(new ExtendedIdentifier(name, voidID));
	}	
	
	public static User get(ExtendedIdentifier exID){
		return (User) symbolTable.get(exID);
	}

	public static User get(Long upID){
		return upgradeIDTable.get(upID);
	}

	public static User create(Long upID) {
		User obj = get(upID);
		// A second create for the same ID, for example 42 twice, throws instead of replacing the
		// first user.
		if (obj != null) throw new IllegalArgumentException(obj.getClass().getName() + " upgrade ID " + upID + " exists");
		obj = new User(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}


	
	
	public void setFullName(QString param) {
		fullName = param;
	}
	
	public QString getFullName() {
		return fullName;
	}
	
	public void setPassword(QString param) {
		password = param;
	}
	
	public QString getPassword() {
		return password;
	}
	
	public void setPasswordExpiration(PasswordExpiration param) {
		passwordExpiration = param;
	}
	
	public PasswordExpiration getPasswordExpiration() {
		return passwordExpiration;
	}

	public void setPasswordExpirationPeriod(Integer param) {
		passwordExpirationPeriod = param;
	}
	
	public Integer getPasswordExpirationPeriod() {
		return passwordExpirationPeriod;
	}
	
	public void setPrivilegePackage(PrivilegePackage param) {
		privilegePackage = param;
	}
	
	public PrivilegePackage getPrivilegePackage() {
		return privilegePackage;
	}
	
	public void setLoggingLevel(Integer param) {
		loggingLevel = param;
	}
	
	public Integer getLoggingLevel() {
		return loggingLevel;
	}

	public void setImport(Boolean param) {
		imporT = param;
	}
	
	public Boolean isImport() {
		return imporT;
	}

	public void setLogStatistics(LogStatistics param) {
		logStatistics = param;
	}
	
	public LogStatistics getLogStatistics() {
		return logStatistics;
	}

	public void addUserRole(RoleHasUser rhu){
		if (rhu == null) return;
		// Null links are ignored, and the list is made on the first add.
		if (roles == null) roles = new Vector<RoleHasUser>();
		roles.add(rhu);
	}
	
	public Iterator<RoleHasUser> getUserRoles(){
		// Creates the empty list if needed, so callers always get an iterator and never null.
		if (roles == null) roles = new Vector<RoleHasUser>();
		return roles.iterator();
	}


/**
 * Each helper prints nothing when its value is unset, so even a bare name still ends with a
 * semicolon and is flushed.
 */
@Override
public void print(PrintWriter out) {

	printComment(out);
	out.print("DECLARE USER ");
	printQualifiedName(out);
	printAsName(out);
	printFullName(out);
	printPassword(out);
	printPasswdExpiration(out);
	printHasRoles(out);
	printPrivilegePackage(out);
	printLoggingLevel(out);
	printIsImport(out);
	printLogStatistics(out);
	printOwner(out);
	printDescription(out);
	printDefaultPrivileges(out);
	
	out.println(";");
	out.flush();
}

	protected void printFullName(PrintWriter out) {
		if (getFullName() == null) return;
		// Each optional clause of this kind starts a new line indented by one tab.
		out.println();
		out.print("	FULL NAME " + getFullName());
	}

	protected void printPassword(PrintWriter out) {
		if (getPassword() == null) return;
		out.println();
		out.print("	PASSWORD " + getPassword());
	}
	
	protected void printPasswdExpiration(PrintWriter out) {
		if (getPasswordExpiration() == null) return;
		// Stays on the current line. PERIODICITY prints the stored period as it is, and any other
		// value prints nothing.
		switch(getPasswordExpiration()){
		case PASSWDEXP_NEVER: 
			out.print(" NEVER EXPIRES");
			break;
		case PASSWDEXP_PERIODIC:
			out.print(" PERIODICITY " + getPasswordExpirationPeriod());		
			break;
		default:
		}
	}

	

	protected void printHasRoles(PrintWriter out) {
		if (roles == null || roles.size() == 0) return;
		out.println();
		out.print("	HAS ROLES (");
		Iterator<RoleHasUser> roleIterator = roles.iterator();
		// Each role goes on its own line, indented two tabs, as its qualified name plus " USING
		// a:b" when it has a VoidID. Roles A and B give "HAS ROLES (", then "A," and then "B)".
		while(roleIterator.hasNext()) {
			RoleHasUser roleHasUser = roleIterator.next();
			Role role = roleHasUser.getRole();
			out.println();
			out.print("		" + role.getIdentifier().getQualifiedName());		
			if (role.getIdentifier().getVoidID() != null){
				role.getIdentifier().getVoidID().print(out);
			}
			if (roleIterator.hasNext()) out.print(",");
			else out.print(")");

		}
	}

	
	protected void printPrivilegePackage(PrintWriter out) {
		if (getPrivilegePackage() == null) return;
		
		out.println();		
		out.print("	PRIVILEGE PACKAGE " + getPrivilegePackage().getIdentifier().getQualifiedName());		
		// When present, the VoidID is appended as " USING a:b".
		if (getPrivilegePackage().getIdentifier().getVoidID() != null){
			getPrivilegePackage().getIdentifier().getVoidID().print(out);
		}
	}

	
	protected void printLoggingLevel(PrintWriter out) {
		if (getLoggingLevel() == null) return;
		
		out.println();
		out.print("	LOGGING LEVEL " + getLoggingLevel());
	}
	
	protected void printIsImport(PrintWriter out) {
		// IMPORT is printed when the flag is true or was never set; only an explicit false
		// suppresses it.
		if (isImport() != null && isImport() == false) return;
		out.print(" IMPORT");
	}	

	protected void printLogStatistics(PrintWriter out) {
		if (getLogStatistics() == null) return;
		// Any value not listed prints nothing.
		switch(getLogStatistics()){
		case STATISTICS_IGNORE: 
			out.print(" IGNORE STATISTICS");
			break;
		case STATISTICS_GET:
			out.print(" GET STATISTICS");
			break;
		case STATISTICS_NO:
			out.print(" NO STATISTICS");		
			break;
		default:
		}
	}

}
