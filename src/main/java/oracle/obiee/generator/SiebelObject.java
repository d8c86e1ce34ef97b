package oracle.obiee.generator;

/**
 * The root of the generator's objects. The kinds that only stand as the types of lists (user
 * roles, signons, query packages and the like) extend it and nothing more.
 */
public abstract class SiebelObject {

}
