package oracle.olap.provider.reader;

/**
 * Base DAO Layer. All readers will extend this base class.
 */
abstract public class BaseReader
{
  
  /**
   * Constructor
   **/
  public BaseReader()
  {
    // Readers share no state; this constructor only chains to Object.
    super();
  }

}
