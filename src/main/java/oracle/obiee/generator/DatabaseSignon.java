package oracle.obiee.generator;

/**
 * Has no members of its own: it only stands as the type of a list that nothing fills yet.
 */
public class DatabaseSignon extends SiebelObject {

}
