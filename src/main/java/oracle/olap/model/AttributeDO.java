/*
 * Holds the metadata of one OLAP attribute: its owning dimension, kept as a name and as an object
 * that are set separately, plus its role, data type, spread-attribute settings and level-key
 * settings. Visibility lives in an AttributeVisibilityDO created with each attribute. The
 * visibility queries read that object's maps and test only whether the given hierarchy, hierarchy
 * level or level is a key, ignoring the stored values. With the default visibility object every
 * map is empty and the all-visible flag is false, so a new attribute reports no visibility until
 * the maps are filled. Equality compares only name and owning dimension name, ignoring case.
 */
package oracle.olap.model;

import java.util.HashMap;

public class AttributeDO extends BaseModel
{
  public AttributeDO()
  {
  }

  public String getOwningDimensionName()
  {
    return m_owningDimensionName;
  }

  public void setOwningDimensionName(String dimName)
  {
    m_owningDimensionName = dimName;
  }
  
  public DimensionDO getOwningDimensionDO()
  {
    return m_owningDimensionDO;
  }

  public void setOwningDimensionDO(DimensionDO dimDO)
  {
    m_owningDimensionDO = dimDO;
  }
  
  public String getAttributeRole()
  {
    return m_attributeRole;
  }

  public void setAttributeRole(String attrRole)
  {
    m_attributeRole = attrRole;
  }

  public String getDataType()
  {
    return m_dataType;
  }

  public void setDataType(String dataType)
  {
    m_dataType = dataType;
  }

  public boolean isSpreadAttribute()
  {
    return m_isSpreadAttribute;
  }

  public void setIsSpreadAttribute(boolean isSpreadAttribute)
  {
    m_isSpreadAttribute = isSpreadAttribute;
  }

  public String getSpreadAttributeLevel()
  {
    return m_spreadLevelName;
  }

  public void setSpreadAttributeLevel(String spreadLevelName)
  {
    m_spreadLevelName = spreadLevelName;
  }

  public ColumnDO getSpreadAttributeColumnDO()
  {
    return m_spreadAttributeColumnDO;
  }

  public void setSpreadAttributeColumnDO(ColumnDO spreadAttributeColumnDO)
  {
    m_spreadAttributeColumnDO = spreadAttributeColumnDO;
  }
  
  public void setIsCommonSpreadAttribute(boolean isSpread)
  {
    m_isCommonSpreadAttribute = isSpread;
  }
  
  public boolean isCommonSpreadAttribute() {
    return m_isCommonSpreadAttribute;
  }

  public boolean isLevelKeyAttributeDO()
  {
    return m_isLevelKeyAttribute;
  }

  public void setLevelKeyAttributeDO(boolean isLevelKeyAttribute)
  {
    m_isLevelKeyAttribute = isLevelKeyAttribute;
  }

  public String getLevelKeyLevelName()
  {
    return m_levelKeyLevelName;
  }

  public void setLevelKeyLevelName(String levelKeyLevelName)
  {
    m_levelKeyLevelName = levelKeyLevelName;
  }

  public void setAttributeVisibilityDO(AttributeVisibilityDO attrVisibilityDO)
  {
    m_attributeVisibilityDO = attrVisibilityDO;
  }

  public AttributeVisibilityDO getAttributeVisibilityDO()
  {
    return m_attributeVisibilityDO;
  }

  public boolean isAttributeVisibleToAll()
  {
    // Expects the visibility object to be non-null; it is non-null from construction unless the
    // setter is given null.
    return m_attributeVisibilityDO.getAllVisible();
  }

  public boolean isAttributeVisibleAtHierarchy(HierarchyDO hierarchyDO)
  {
    HashMap hierarchyVisibleMaps = m_attributeVisibilityDO.getHierarchyVisibleMap();
    // Matching relies on the hierarchy object's equals and hashCode as a map key; the value stored
    // under the key is never read.
    if(hierarchyVisibleMaps.containsKey(hierarchyDO)) {
      return true;
    } else  { 
      return false;
    }
  }

  public boolean isAttributeVisibleAtHierLevel(HierarchyLevelDO hierLevelDO)
  {
    HashMap hierarchyLevelVisibleMap = m_attributeVisibilityDO.getHierarchyLevelVisibleMap();
    // Same key-presence test as for hierarchies, here against the hierarchy-level map.
    if(hierarchyLevelVisibleMap.containsKey(hierLevelDO)) {
      return true;
    } else  { 
      return false;
    }
  }

  public boolean isAttributeVisibleAtLevel(LevelDO levelDO)
  {
    HashMap levelVisibilityMap = m_attributeVisibilityDO.getLevelVisibleMap();
    // Same key-presence test, here against the plain level map.
    if(levelVisibilityMap.containsKey(levelDO)) {
      return true;
    } else  { 
      return false;
    }
  }

  public boolean equals(Object attribute)
  {
    if(attribute instanceof AttributeDO) {
      AttributeDO attributeToCompare = (AttributeDO)attribute;
      // This object's name and owning dimension name must be set. For example, "Sales" in "TIME"
      // equals "SALES" in "time", while a non-AttributeDO argument is never equal.
      if(this.getName().equalsIgnoreCase(attributeToCompare.getName()) && 
         this.getOwningDimensionName().equalsIgnoreCase(attributeToCompare.getOwningDimensionName())) {
        return true;
      } else { 
        return false;
      }
    } else {
      return false;
    }
  }

  private String        m_owningDimensionName;
  private String        m_attributeRole;
  private String        m_dataType;

  /**
   * Spread and level-key flags default to false, and the matching level names stay null until set.
   */
  private boolean       m_isSpreadAttribute = false;
  private boolean       m_isCommonSpreadAttribute = false;
  private String        m_spreadLevelName;
  private ColumnDO      m_spreadAttributeColumnDO = null;
  private boolean       m_isLevelKeyAttribute = false;
  private String        m_levelKeyLevelName;

  private DimensionDO   m_owningDimensionDO;

  /**
   * Created eagerly, so the visibility checks work on a freshly constructed attribute.
   */
  private AttributeVisibilityDO m_attributeVisibilityDO = new AttributeVisibilityDO();
}
