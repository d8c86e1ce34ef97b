/*
 * Lazily creates one shared instance holding the current AwmDO; setAwmDO must run before readers
 * such as DerivedMeasureExpressionDO call getAwmDO.
 */
package oracle.olap.model;

public class TopContextDO
{

  private AwmDO awmDO;
  
  private static TopContextDO topContextDO;

  private TopContextDO() {}
  
  
  public static TopContextDO getInstance()
  {
  if (topContextDO == null)
      {
      topContextDO = new TopContextDO();
      }

  return topContextDO;
  }
  
  
  
  public void setAwmDO(AwmDO awmDO)
  {
    this.awmDO = awmDO;
  }
  
  
  public AwmDO getAwmDO()
  {
    return awmDO;
  }
}
