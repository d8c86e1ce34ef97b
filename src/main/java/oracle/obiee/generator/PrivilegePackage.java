package oracle.obiee.generator;

/**
 * A privilege package, known by its name. User writes that name in its PRIVILEGE PACKAGE clause.
 */
public class PrivilegePackage extends DataObject {

}
