package oracle.obiee.generator;

/**
 * A role, known by its name. It has no statement of its own here: User writes the names of its
 * roles.
 */
public class Role extends DataObject {

}
