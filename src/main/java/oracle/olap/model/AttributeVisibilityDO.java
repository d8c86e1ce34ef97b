/*
 * Visibility settings for an attribute: an all-visible flag plus three untyped HashMaps keyed by
 * hierarchy, hierarchy level and level, which AttributeDO checks for key presence only. Getters
 * return the live maps so callers can add entries in place, while setters replace them.
 */
package oracle.olap.model;

import java.util.HashMap;

public class AttributeVisibilityDO extends BaseModel
{
  public AttributeVisibilityDO()
  {
  }

  public void setAllVisible(boolean allVisible)
  {
    m_allVisible = allVisible;
  }

  public boolean getAllVisible()
  {
    return m_allVisible;
  }

  public void setHierarchyVisibleMap(HashMap hierVisibleMap)
  {
    m_hierarchyVisibleMap = hierVisibleMap;
  }

  public HashMap getHierarchyVisibleMap()
  {
    return m_hierarchyVisibleMap;
  }

  public void setHierarchyLevelVisibleMap(HashMap hierLevelVisibleMap)
  {
    m_hierarchyLevelVisibleMap = hierLevelVisibleMap;
  }

  public HashMap getHierarchyLevelVisibleMap()
  {
    return m_hierarchyLevelVisibleMap;
  }

  public void setLevelVisibleMap(HashMap levelVisibleMap)
  {
    m_levelVisibleMap = levelVisibleMap;
  }

  public HashMap getLevelVisibleMap()
  {
    return m_levelVisibleMap;
  }

  private boolean m_allVisible;
  /**
   * The maps start empty rather than null, so lookups on a fresh object return false.
   */
  private HashMap m_hierarchyVisibleMap      = new HashMap();
  private HashMap m_hierarchyLevelVisibleMap = new HashMap();
  private HashMap m_levelVisibleMap          = new HashMap();
}
