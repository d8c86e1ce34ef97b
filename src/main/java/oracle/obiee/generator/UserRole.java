/*
 * Empty subclass of SiebelObject that adds no fields or behaviour.
 */
package oracle.obiee.generator;

public class UserRole extends SiebelObject {

}
