package oracle.olap.model;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class contains the string forms for all kids of logical elements used as part of a dimension object.
 *
 */
public class DimensionDO extends BaseModel
{
  /**
   * Construct an empty dimension data object
   */
  public DimensionDO()
  {
  }

  /**
   * Gets the type of this object
   * @return String Type of this object
   */
  public String getType()
  {
    return m_type;
  }

  /**
   * Sets the type of this object
   * @param newType dimension type
   */
  public void setType(String newType)
  {
    m_type = newType;
  }

  /**
   * Gets the default hierarchy name
   * @return String Default hierarchy name
   */
  public String getDefaultHierarchyName()
  {
    return m_defaultHierarchyName;
  }

  /**
   * Sets the default hierarchy name
   * @param defaultHierarchyName default hierarchy name
   */
  public void setDefaultHierarchyName(String defaultHierarchyName)
  {
    m_defaultHierarchyName = defaultHierarchyName;
  }


  public ArrayList<HierarchyDO> getHierarchyDOs()
  {
    return m_hierarchyDOs;
  }

  public void setHierarchyDOs(ArrayList<HierarchyDO> hierDOs)
  {
    m_hierarchyDOs = hierDOs;
  }

  public ArrayList<LevelDO> getLevelDOs()
  {
    return m_levelDOs;
  }

  public void setLevelDOs(ArrayList<LevelDO> levelDOs)
  {
    m_levelDOs = levelDOs;
  }


  public ArrayList<HierarchyLevelDO> getHierarchyLevelDOs()
  {
    return m_hierarchyLevelDOs;
  }

  public void setHierarchyLevelDOs(ArrayList<HierarchyLevelDO> hierLevelDOs)
  {
    m_hierarchyLevelDOs = hierLevelDOs;
  }

  public ArrayList<AttributeDO> getAttributeDOs()
  {
    return m_attributeDOs;
  }

  public void setAttributeDOs(ArrayList<AttributeDO> attrDOs)
  {
    m_attributeDOs = attrDOs;
  }

  public void setDimensionMapDO(DimensionMapDO dimMapDO)
  {
    m_dimensionMapDO = dimMapDO;
  }

  public DimensionMapDO getDimensionMapDO()
  {
    return m_dimensionMapDO;
  }

  /**
   * Sets the hierarchy order attribute a column name of HIER_ORDER.
   */
  public void setHIERORDERColumnDOObjectName()
  {
    // Requires the dimension map to be set. Every column in every hierarchy view whose name
    // matches case-insensitively gets the upper-case object name.
    DimensionMapDO dimensionMapDO = getDimensionMapDO();
    ArrayList<DimensionViewDO>hierViews = dimensionMapDO.getHierarchyViews();
    for (DimensionViewDO hierViewDO : hierViews)
    {
      ArrayList<ColumnDO>columnDOs = hierViewDO.getColumns();
      for (ColumnDO columnDO : columnDOs)
      {
        if (columnDO.getName().equalsIgnoreCase("HIER_ORDER"))
          columnDO.setObjectName("HIER_ORDER");
      }
    }
  }

  /**
   * Sets the depth attribute column object name of <u>DEPTH</u>.
   */
  public void setDEPTHColumnDOObjectName()
  {
    DimensionMapDO dimensionMapDO = getDimensionMapDO();
    ArrayList<DimensionViewDO>hierViews = dimensionMapDO.getHierarchyViews();
    for (DimensionViewDO hierViewDO : hierViews)
    {
      ArrayList<ColumnDO>columnDOs = hierViewDO.getColumns();
      for (ColumnDO columnDO : columnDOs)
      {
        if (columnDO.getName().equalsIgnoreCase("DEPTH"))
          columnDO.setObjectName("DEPTH");
      }
    }
  }

  /**
   * Gets level names for a particular hierarchy.
   * @param hierarchyName hierarchy, case insensitive.
   * @return
   */
  public ArrayList<String>getHierarchyLevelNames(String hierarchyName)
  {
    ArrayList<String> hierarchyLevelNames = new ArrayList<String>();

    // Levels come back in list order; a null or unknown hierarchy name gives an empty list.
    for (HierarchyLevelDO hierarchyLevelDO : m_hierarchyLevelDOs)
    {
      if (hierarchyLevelDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
      {
        hierarchyLevelNames.add(hierarchyLevelDO.getLevelName());
      }
    }
    return hierarchyLevelNames;
  }

  /**
   * Gets the hierarchy level objects for a hierarchy name.
   * @param hierarchyName hierarchy name, case insensitive.
   * @return ArrayList of HierarchyLevelDO for the hierarchy.
   */
  public ArrayList<HierarchyLevelDO>getHierarchyLevelDOsForHierarchy(String hierarchyName)
  {
    ArrayList<HierarchyLevelDO> hierarchyLevelDOs = new ArrayList<HierarchyLevelDO>();

    for (HierarchyLevelDO hierarchyLevelDO : m_hierarchyLevelDOs)
    {
      if (hierarchyLevelDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
      {
        hierarchyLevelDOs.add(hierarchyLevelDO);
      }
    }
    return hierarchyLevelDOs;
  }

  /**
   * Gets the all the dimension level name objects.
   * @return ArrayList of String for the level names.
   */
  public ArrayList<String>getDimensionLevelNames()
  {
    ArrayList<String> levelNames = new ArrayList<String>();

    for (LevelDO levelDO : m_levelDOs)
    {
      levelNames.add(levelDO.getName());
    }
    return levelNames;
  }


  /**
   * Gets all hierarchy level names including and above the passed level name.
   * @param hierarchyName hierarchy name.
   * @param levelName level name.
   * @return ArrayList of String for the level names.
   */
  public ArrayList<String>getHierarchyLevelNamesAtOrAboveLevel(String hierarchyName, String levelName)
  {
    ArrayList<String> hierarchyLevelNames = new ArrayList<String>();
    // Collects from the top down, including the matching level. If the level is not in the
    // hierarchy, every level of it is returned. Example: TOTAL, REGION, CITY with REGION gives
    // TOTAL and REGION.
    for (HierarchyLevelDO hierarchyLevelDO : m_hierarchyLevelDOs)
    {
      if (hierarchyLevelDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
      {
        // add and check later.
        hierarchyLevelNames.add(hierarchyLevelDO.getLevelName());
        // if match on levelname exit, otherwise keep on going on and collecting names.
        if (levelName.equalsIgnoreCase(hierarchyLevelDO.getLevelName()))
        {
          break;
        }
      }
    }
    return hierarchyLevelNames;
  }

  public String getLowestLevelInHierarchy(String hierarchyName)
  {
    // Relies on list order, so the last matching entry is the lowest. A null name means a value
    // based dimension and takes the dimension's last level; an unknown hierarchy gives null.
    String lowestLevelName = null;
    if (hierarchyName != null)
    {
      for (HierarchyLevelDO hierarchyLevelDO : m_hierarchyLevelDOs)
      {
        if (hierarchyLevelDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
          lowestLevelName = hierarchyLevelDO.getLevelName();
      }
    }
    else
    {
      // Value based dimension - use the last level in the list.
      for (LevelDO levelDO : m_levelDOs)
      {
        lowestLevelName = levelDO.getName();
      }
    }
    return lowestLevelName;
  }



  /**
   * Gets the attribute with role as LONG_DESCRIPTION.
   * @return AttributeDO for the LONG_DESCRIPTION or <code>null</code> if no match.
   */
  public AttributeDO getLongDescriptionAttributeDO()
  {
    AttributeDO longDescriptionAttributeDO = null;

    // Roles compare case-insensitively; attributes without a role are skipped and the first match
    // in list order is returned. The other role lookups below follow the same rule.
    for (AttributeDO attributeDO : m_attributeDOs)
    {
      if (attributeDO.getAttributeRole() != null)
      {
        if (attributeDO.getAttributeRole().equalsIgnoreCase("LONG_DESCRIPTION"))
        {
          longDescriptionAttributeDO = attributeDO;
          break;
        }
      }
    }

    return longDescriptionAttributeDO;
  }

  /**
   * Gets the attribute with role as SHORT_DESCRIPTION.
   * @return AttributeDO for the SHORT_DESCRIPTION or <code>null</code> if no match.
   */
  public AttributeDO getShortDescriptionAttributeDO()
  {
    AttributeDO shortDescriptionAttributeDO = null;

    for (AttributeDO attributeDO : m_attributeDOs)
    {
      if (attributeDO.getAttributeRole() != null)
      {
        if (attributeDO.getAttributeRole().equalsIgnoreCase("SHORT_DESCRIPTION"))
        {
          shortDescriptionAttributeDO = attributeDO;
          break;
        }
      }
    }

    return shortDescriptionAttributeDO;
  }

  /**
   * Gets the attribute with role as END_DATE.
   * @return AttributeDO for the END_DATE or <code>null</code> if no match.
   */
  public AttributeDO getEndDateAttributeDO()
  {
    AttributeDO endDateAttributeDO = null;

    for (AttributeDO attributeDO : m_attributeDOs)
    {
      if (attributeDO.getAttributeRole() != null)
      {
        if (attributeDO.getAttributeRole().equalsIgnoreCase("END_DATE"))
        {
          endDateAttributeDO = attributeDO;
          break;
        }
      }
    }
    return endDateAttributeDO;
  }

  /**
   * Gets the attribute with role as TIME_SPAN.
   * @return AttributeDO for the TIME_SPAN or <code>null</code> if no match.
   */
  public AttributeDO getTimeSpanAttributeDO()
  {
    AttributeDO timeSpanAttributeDO = null;

    for (AttributeDO attributeDO : m_attributeDOs)
    {
      if (attributeDO.getAttributeRole() != null)
      {
        if (attributeDO.getAttributeRole().equalsIgnoreCase("TIME_SPAN"))
        {
          timeSpanAttributeDO = attributeDO;
          break;
        }
      }
    }
    return timeSpanAttributeDO;
  }

  /**
   * Gets the attribute with role as HIER_ORDER.
   * @return AttributeDO for the HIER_ORDER or <code>null</code> if no match.
   */
  public AttributeDO getHierOrderAttributeDO()
  {
    AttributeDO hierOrderAttributeDO = null;

    for (AttributeDO attributeDO : m_attributeDOs)
    {
      if (attributeDO.getAttributeRole() != null)
      {
        if (attributeDO.getAttributeRole().equalsIgnoreCase("HIER_ORDER"))
        {
          hierOrderAttributeDO = attributeDO;
          break;
        }
      }
    }
    return hierOrderAttributeDO;
  }

  /**
   * Gets the attribute dimension object from its attribute name qualifier.<p>
   * Example attribute name: Year_LONG_DE(2 or 3 digits), with identifier: Year_LONG_DE one would expect to find the attribute named <b>Year_LONG_DE</b> however as <i>description 3</i>
   * couold be present oneis using the stable identifier names but the names could change for these localized names. This search mechanism will keep on removing chars unitl itno any other
   * matches and assume that is a match.
   * @param attributeNameQualifier STRING_QUALIFIER of the attribute object.
   * @return the match AttributeDO object or <code>null</code> if the no match.
   */
  public AttributeDO getAttributeDOFromNameQualifier(String attributeNameQualifier, boolean deepSearchFlag)
  {
    // Unlike the name lookups further down, this matches a case-sensitive prefix, and the first
    // attribute in list order wins.
    AttributeDO searchAttrDO = null;

    for (AttributeDO attributeDO : m_attributeDOs)
    {
      if (attributeDO.getName().startsWith(attributeNameQualifier))
      {
        searchAttrDO = attributeDO;
        break;
      }
    }

    // See if this a less strict search, 1 to 3 chars less to find a match.
    if (searchAttrDO == null && deepSearchFlag == true)
    {
      int len = attributeNameQualifier.length();
      String originalQualifier = attributeNameQualifier;
      boolean found = false;
      // Drops one, two, then three trailing characters and stops at the first hit. Example:
      // "Year_LONG_DE" is retried as "Year_LONG_D", "Year_LONG_" and "Year_LONG".
      for (int backout = 1; backout < 4; backout++)
      {
        // Each retry trims from the full original qualifier, not from the previous attempt.
        attributeNameQualifier = originalQualifier.substring(0, len-backout);
        for (AttributeDO attributeDO : m_attributeDOs)
        {
          if (attributeDO.getName().startsWith(attributeNameQualifier))
          {
            searchAttrDO = attributeDO;
            found = true;
            break;
          }
        }

        if (found)
          break;
      }
    }
    return searchAttrDO;

  }

  /**
   * Gets the attribute for a level and it is spread for that level
   * @param levelName
   * @return
   */
  public AttributeDO getSpreadAttributeDOForLevel(String levelName)
  {
    AttributeDO searchAttrDO = null;

    for (AttributeDO attributeDO : m_attributeDOs)
    {
      // Only spread attributes are asked for their level. The first match in list order is
      // returned, or null.
      if (attributeDO.isSpreadAttribute())
      {
        if (attributeDO.getSpreadAttributeLevel().equalsIgnoreCase(levelName))
        {
          searchAttrDO = attributeDO;
          break;
        }
      }
    }

    return searchAttrDO;
  }


  /**
   * Gets the default hierarchy view name. This is the view with the
   * default hiearchy and not just any hierarchy.
   * @return
   */
  public String getDefaultHierarchyViewName()
  {
    String defaultHierarchyViewName = null;
    // Requires the dimension map to be set. With no default hierarchy name nothing matches and
    // null is returned.
    ArrayList<DimensionViewDO> hierarchyViewList = m_dimensionMapDO.getHierarchyViews();

    for (DimensionViewDO hierarchyViewDO : hierarchyViewList)
    {
      if (hierarchyViewDO.getHierarchyName().equalsIgnoreCase(m_defaultHierarchyName))
      {
        defaultHierarchyViewName = hierarchyViewDO.getName();
        break;
      }
    }
    return defaultHierarchyViewName;
  }

  /**
   * Get hierarchy view, not necessarily the default hierarchy
   * @return
   */
  public String getHierarchViewName(String hierarchyName)
  {
    String hierarchyViewName = null;
    ArrayList<DimensionViewDO> hierarchyViewList = m_dimensionMapDO.getHierarchyViews();

    for (DimensionViewDO hierarchyViewDO : hierarchyViewList)
    {
      if (hierarchyViewDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
      {
        hierarchyViewName = hierarchyViewDO.getName();
        break;
      }
    }
    return hierarchyViewName;
  }

  /**
   * Gets the hierarchy views from all participating hierarchies collected from from the Participating HierarchyLevelDOs.
   * @return
   */
  public ArrayList<String>getAllParticipatingHierarchyViews()
  {
    // Each view is kept once, in first-seen order; a hierarchy with no view adds a single null.
    ArrayList<HierarchyLevelDO> hierLevelDOs = getParticipatingHiearchyLevelDOs();
    ArrayList<String>allHierarchyViews = new ArrayList<String>();

    for (HierarchyLevelDO hierLevelDO : hierLevelDOs)
    {
      String hierarchyName = hierLevelDO.getHierarchyName();
      String hierarchyView = getHierarchViewName(hierarchyName);

      if (allHierarchyViews.contains(hierarchyView) == false)
        allHierarchyViews.add(hierarchyView);
    }

    return allHierarchyViews;
  }


  /**
   * Gets a list of all possible attributes that are spreadable for the default hierarchy or dimension, if a value based dimension.
   * @return ArrayList of AttributeDO to consider.
   */
  public ArrayList<AttributeDO>getSpreadAttributeDOsForDefaultHierarchy()
  {
    ArrayList<AttributeDO>spreadAttributeDOs = new ArrayList<AttributeDO>();
    AttributeDO spreadAttrDO;
    if (m_defaultHierarchyName != null)
    {
      ArrayList<String> levelNames = getHierarchyLevelNames(m_defaultHierarchyName);
      for (String levelName : levelNames)
      {
        // A level with no spread attribute adds null, so the result lines up one to one with the
        // level names.
        spreadAttrDO = getSpreadAttributeDOForLevel(levelName);
        spreadAttributeDOs.add(spreadAttrDO);
      }
    }
    else
    {
      // If a value based dimension.
      ArrayList<String> levelNames = getDimensionLevelNames();
      for (String levelName : levelNames)
      {
        spreadAttrDO = getSpreadAttributeDOForLevel(levelName);
        spreadAttributeDOs.add(spreadAttrDO);
      }
    }
    return spreadAttributeDOs;
  }

  /**
   * Gets a list of all possible attributes that are spreadable for all participating hierarchy or dimension level objects, if a value based dimension.
   * @return ArrayList of AttributeDO to consider.
   */
  public ArrayList<AttributeDO>getSpreadAttributeDOsForAllParticipatingHierLevels()
  {
    ArrayList<AttributeDO>spreadAttributeDOs = new ArrayList<AttributeDO>();
    AttributeDO spreadAttrDO;
    if (m_defaultHierarchyName != null)
    {
      ArrayList<HierarchyLevelDO> hierLevelNameDOs = getParticipatingHiearchyLevelDOs();

      // Does this have duplicates, as in shared levels. If so ignore them
      ArrayList<String>levelNames = new ArrayList<String>();
      for (HierarchyLevelDO hierLevelDO : hierLevelNameDOs)
      {
        String levelName  = hierLevelDO.getLevelName();
        // A level shared by several hierarchies is looked up once by exact name, in first-seen
        // order.
        if (levelNames.contains(levelName) == false)
        {
          levelNames.add(levelName);
          spreadAttrDO = getSpreadAttributeDOForLevel(levelName);
          spreadAttributeDOs.add(spreadAttrDO);
        }
      }
    }
    else
    {
      // If a value based dimension.
      ArrayList<String> levelNames = getDimensionLevelNames();
      for (String levelName : levelNames)
      {
        spreadAttrDO = getSpreadAttributeDOForLevel(levelName);
        spreadAttributeDOs.add(spreadAttrDO);
      }
    }
    return spreadAttributeDOs;
  }


  /**
   * Gets a list of all possible attributes that are spreadable for the hierarchy, specified by hierarchy name.
   * @return ArrayList of AttributeDO to consider.
   */
  public ArrayList<AttributeDO>getSpreadAttributeDOsForHierarchy(String hierarchyName)
  {
    ArrayList<AttributeDO>spreadAttributeDOs = new ArrayList<AttributeDO>();
    AttributeDO spreadAttrDO;
    ArrayList<String> levelNames = getHierarchyLevelNames(hierarchyName);
    for (String levelName : levelNames)
    {
      spreadAttrDO = getSpreadAttributeDOForLevel(levelName);
      spreadAttributeDOs.add(spreadAttrDO);
    }

    return spreadAttributeDOs;
  }







  /***************************************************************************/
  /**
   * Gets the attributes that are visible on the default hierarchy from the master list of attribute DOs
   * @return ArrayList of AttributeDO
   */
  private ArrayList<AttributeDO>getVisibleAttributes()
  {
    // With a default hierarchy, an attribute is kept once if it is visible at any participating
    // hierarchy level, or else at any dimension level. Without one, it is added once per level
    // where it is visible, so duplicates are possible. Participation follows the include flags, so
    // results differ before and after getLevelNamesForAllValidHierarchies has run.
    ArrayList<AttributeDO>visibleAttributes = new ArrayList<AttributeDO>();
    ArrayList<AttributeDO> allAttributeList = m_attributeDOs;


    // Get the master list of attributes.
    // Loop over the attributes and see which ones are visible on this particular hiearchy.
    for (AttributeDO attributeDO : allAttributeList)
    {


      // This is an attribute AttributeDO defined at hierarchy level.
      HierarchyDO hierDO = getHierarchyDOFromName(m_defaultHierarchyName);
      // The lookup does not depend on the attribute. A null result means no hierarchy has the
      // default name, and the dimension is treated as value based.
      if (hierDO != null)
      {
        boolean visibleFlag = false;
        for (HierarchyLevelDO hierLevelDO : getParticipatingHiearchyLevelDOs())
        {
          if (attributeDO.isAttributeVisibleAtHierLevel(hierLevelDO))
          {
            visibleAttributes.add(attributeDO);
            visibleFlag = true;
            break;
          }
        }

        // Second round of tries. It is possible that in hidden levels,
        // we could have an attribute visible at a level that is not part of the visible hierarchy levels.
        if (visibleFlag == false)
        {
          // attribute hasn't been found as visible with hier and level.
          // Look for existense at visible level.
          for (LevelDO levelDO : m_levelDOs)
          {
            if (attributeDO.isAttributeVisibleAtLevel(levelDO))
            {
              if (visibleAttributes.contains(attributeDO) == false)
                visibleAttributes.add(attributeDO);
            }
          }
        }
      }
      else
      {
        // Hierarchy not found so value based dimension.
        for (LevelDO levelDO : m_levelDOs)
        {
          if (attributeDO.isAttributeVisibleAtLevel(levelDO))
          {
            visibleAttributes.add(attributeDO);
          }
        }
      }
    }
    return visibleAttributes;
  }


  /**
   * Returns a list of attributes that are visible on the default hiearchy, minus any duplicate ones.<p>
   * If one visible attribute occurs more than once, one of these entries is left to appear in the list,
   * more specifically the lowest level one or if many hier levels, to occur in the list.<p>
   * This is used to make sure that duplicate columns, (attributes) are not visible, which would cause
   * duplicate columns, on display and modification and such things.<p>
   * This is an important detail when the user is going to mass modify the dimension members with an attribute
   * mass update as the users need to know what is the attribute, say "Caption" ir "Description"; the one
   * which is visible from the navigations pane - as the same name on more than 1 level in the navigation
   * pane.<p>
   * The developer  will see the column id of that attribute then.
   * @return ArrayList of visible attribute DO objects.
   */
  public ArrayList<AttributeDO>getVisibleAttributesFiltered()
  {
    // getVisibleAttributes returns a new list, so pruning it leaves m_attributeDOs unchanged.
    ArrayList<AttributeDO>allVisibleAttributes = getVisibleAttributes();




    // Prune out duplicates in visibility, and see which attribute is visible at more than 1 level.

    ArrayList<AttributeDO>removeList = new ArrayList<AttributeDO>();

    // Perform the check at level and hierarchy level.
    for (AttributeDO attributeDO : allVisibleAttributes)
    {
      // The count covers only levels in some valid hierarchy. A name ending in "_ID" adds 2 at its
      // first visible level, so such an attribute is pruned once it is visible at any valid level.
      int visibleCount = 0;
      for (LevelDO levelDO : getLevelDOs())
      {

        // ignore hidden levels if any.
        if (isLevelInAnyHierarchy(levelDO.getName()))
        {
          // Check and prune.
          if (attributeDO.isAttributeVisibleAtLevel(levelDO))
          {
            visibleCount++;

            // See if this attribute is a key attribute which always occurs in pairs, for code and id.
            if (attributeDO.getName().endsWith("_ID"))
              visibleCount++;
          }
        }
        else
        {
          // Visibility at a level outside every hierarchy marks the attribute for removal whatever
          // its count.
          if (attributeDO.isAttributeVisibleAtLevel(levelDO))
          {
            removeList.add(attributeDO);
          }
        }
      }

      if (visibleCount > 1)
        removeList.add(attributeDO);
    }


    for (AttributeDO attributeDO : allVisibleAttributes)
    {
      int visibleCount = 0;
      // This pass checks all hierarchy levels, not only participating ones, so being visible at
      // two of them also removes the attribute.
      for (HierarchyLevelDO hierLevelDO : getHierarchyLevelDOs())
      {

        if (attributeDO.isAttributeVisibleAtHierLevel(hierLevelDO))
        {
          visibleCount++;
        }
      }

      if (visibleCount > 1)
      {
        if (removeList.contains(attributeDO) == false)
          removeList.add(attributeDO);
      }
    }

    // Now prune the duplicate attributes.
    for (AttributeDO attributeDO : removeList)
    {
      // ArrayList.remove drops the first equal element per call. removeList can hold an attribute
      // more than once, so repeated entries remove repeated occurrences.
      allVisibleAttributes.remove(attributeDO);
    }


    return allVisibleAttributes;
  }









  /***************************************************************************/

  /**
   * Gets a list of all level names that belong to the all hiearchies and the dimension itself.
   * This will not include the n-level deep hidden levels as these are not part of any hierarchy and
   * will not be selectable into a cube dimension either.
   * @return
   */
  public ArrayList<String> getLevelNamesForAllValidHierarchies()
  {
    // Computed once and cached; later changes to the hierarchy or level lists are not reflected.
    // Building the cache also sets the top and leaf level names, marks hierarchy levels as
    // included and fills the parent-of-leaf list. getParticipatingHiearchyLevelDOs,
    // generateMultiLevels and getLevelAboveLowestLevelInHierarchy depend on these. Callers of
    // isLevelInAnyHierarchy or isLevelNameInTheValidList trigger all of this on first use.
    if (m_allValidLevelNames == null)
    {
      m_allValidLevelNames = new ArrayList<String>();

      // Get the levels for the default hierarchy.
      boolean foundTop = false;
      String defaultHierarchyName = getDefaultHierarchyName();
      ArrayList<HierarchyLevelDO> hierLevelDOs = getHierarchyLevelDOs();
      for (HierarchyLevelDO hierLevelDO : hierLevelDOs)
      {
        if (hierLevelDO.getHierarchyName().equalsIgnoreCase(defaultHierarchyName))
        {
          if (foundTop == false)
          {
            // The first default hierarchy level in list order is taken as the top and the last as
            // the leaf, so the list must hold each hierarchy's levels from top to bottom.
            setTopLevelName(hierLevelDO.getLevelName());
          }
          foundTop = true;

          m_allValidLevelNames.add(hierLevelDO.getLevelName());
          setLeafLevelName(hierLevelDO.getLevelName());
          hierLevelDO.setInclude(true);
        }
      }

      // The leaf level name has been found.
      // Get the level above it and add it to a list
      // this is used to control the join on level key
      // from the level member table to the fact table
      // which is this leaf level name.
      String parentLevelOfLeaf = getLevelAboveLowestLevelInHierarchy(defaultHierarchyName);
      // Must come after the loop, because getLevelAboveLowestLevelInHierarchy reads the leaf level
      // name set there.
      addLevelNameToParentLevelOfLeaf(parentLevelOfLeaf);

      // Get the remaining hierarchies and add the levels if they are not already in the list.
      ArrayList<HierarchyDO> hierList = getHierarchyDOs();

      for (HierarchyDO hierDO : hierList)
      {
        String currentHierarchyName = hierDO.getName();
        // Skip default hierarchy
        if (hierDO.getName().equalsIgnoreCase(defaultHierarchyName))
        {
          continue;
        }

        // Skip value based hierarchy dimensions.
        if (hierDO.getType().equalsIgnoreCase("VALUE"))
          continue;

        // Need to still get the level for the level name 1 level above the lowest level, for the join condition for the level member table and the fact table.
        // can't just use the hierarchy here as the hierarchy doesn't need to be selected / used.
        parentLevelOfLeaf = getLevelAboveLowestLevelInHierarchy(hierDO.getName());

        // Only hierarchies that contain the default hierarchy's leaf level get their levels marked
        // as included and added to the list; the others are skipped.
        if (parentLevelOfLeaf == null)
          continue;

        addLevelNameToParentLevelOfLeaf(parentLevelOfLeaf);

        ArrayList<HierarchyLevelDO> hierLevel2DOs = getHierarchyLevelDOs();

        for (HierarchyLevelDO hierLevel2DO : hierLevel2DOs)
        {

          if (hierLevel2DO.getHierarchyName().equalsIgnoreCase(currentHierarchyName))
          {
            hierLevel2DO.setInclude(true);
            String hierLevelName = hierLevel2DO.getLevelName();
            // A level shared by several hierarchies keeps its first position and appears once.
            if (m_allValidLevelNames.contains(hierLevelName) == false)
            {
              m_allValidLevelNames.add(hierLevelName);
            }
          }
        }

      }
    }
    return m_allValidLevelNames;
  }


  /**
   * Gets a list of the hiearchy level objects which have been selected to be included in the current SQL generation.
   * @return ArrayList of selected HierarchyLevelDO
   */
  public ArrayList<HierarchyLevelDO> getParticipatingHiearchyLevelDOs()
  {
    // Keeps the order of the full hierarchy level list; an entry appears only once its include
    // flag is set.
    ArrayList<HierarchyLevelDO> participatingHierLevelDOList = new ArrayList<HierarchyLevelDO>();
    ArrayList<HierarchyLevelDO> fullList = getHierarchyLevelDOs();
    for (HierarchyLevelDO hierLevelDO : fullList)
    {
      if (hierLevelDO.getInclude())
      {
        participatingHierLevelDOList.add(hierLevelDO);
      }
    }
    return participatingHierLevelDOList;
  }


  /**
   * Gets hierarchy name for a particular participating level name.
   * @param levelName level to use to find hierarchy name, case insensitve.
   * @return Hiearchy name as a String.
   */
  public String getHierarchyNameForLevelName(String levelName)
  {
    String hierarchyName = null;

    // Searches only included hierarchy levels, so it depends on
    // getLevelNamesForAllValidHierarchies having run. For a shared level, the first hierarchy in
    // list order is returned.
    ArrayList<HierarchyLevelDO> participatingHierLevelDOList = getParticipatingHiearchyLevelDOs();
    for (HierarchyLevelDO hierarchyLevelDO : participatingHierLevelDOList)
    {
      if (hierarchyLevelDO.getLevelName().equalsIgnoreCase(levelName))
      {
        hierarchyName = hierarchyLevelDO.getHierarchyName();
        break;
      }
    }
    return hierarchyName;
  }


  /**
   * Generates table source names for the hierarchy and level objects being used in this model.<p>
   * Loops over all the hierarchy and levels and records any level that occur in more than one hierarchy.
   * If duplicates occur then each level name in the from clause from the new rendered SQL statement is
   * <i>HIERARCHY_NAME Level_Name</i> otherwise it is just the actual level name from the hierarchy.
   *<p>
   */
  public void generateTableSourceNames()
  {
    // Example: CITY participating in GEO and SALES is named "GEO CITY" and "SALES CITY", while
    // REGION in GEO only stays "REGION". Names compare case-insensitively, and only participating
    // levels are considered and renamed.
    ArrayList<HierarchyLevelDO>sharedHierLevelList = new ArrayList<HierarchyLevelDO>();
    ArrayList<HierarchyLevelDO> participatingHierLevelDOList = getParticipatingHiearchyLevelDOs();

    // Now process for whats shared.
    ArrayList<HierarchyLevelDO> participatingHierLevelDOList2 = getParticipatingHiearchyLevelDOs();

    for (HierarchyLevelDO hierLevelDO1 : participatingHierLevelDOList)
    {
      String currentHierarchy = hierLevelDO1.getHierarchyName();
      String currentLevel = hierLevelDO1.getLevelName();

      for (HierarchyLevelDO hierLevelDO2 : participatingHierLevelDOList2)
      {
        String nextHierarchy = hierLevelDO2.getHierarchyName();
        String nextLevel = hierLevelDO2.getLevelName();
        // Skips comparing an entry with itself, matched by hierarchy and level name rather than by
        // reference.
        if (nextHierarchy.equalsIgnoreCase(currentHierarchy) && nextLevel.equalsIgnoreCase(currentLevel))
          continue;

        if (nextLevel.equalsIgnoreCase(currentLevel))
        {
          // An entry is added once per other hierarchy that shares it; the repeats do not change
          // the contains checks below.
          sharedHierLevelList.add(hierLevelDO1);
        }
      }
    }

    for (HierarchyLevelDO hierLevelDO : participatingHierLevelDOList)
    {
      if (sharedHierLevelList.size() > 0)
      {
        if (sharedHierLevelList.contains(hierLevelDO))
        {
          String hierarchyName = hierLevelDO.getHierarchyName();
          hierLevelDO.setTableSourceName(hierarchyName + " " + hierLevelDO.getLevelName());
        }
        else
        {
          hierLevelDO.setTableSourceName(hierLevelDO.getLevelName());
        }
      }
      else
      {
        hierLevelDO.setTableSourceName(hierLevelDO.getLevelName());
      }
    }
  }


  /**
   * Checks and makes sure the passed in levelName exists in the validLevelList.
   * @param levelName name of the level to find.
   * @return <code>true</code> match found, <code>false</code> not found.
   */
  public boolean isLevelNameInTheValidList(String levelName)
  {
    boolean foundFlag = false;
    ArrayList<String> validLevelNames = getLevelNamesForAllValidHierarchies();
    for (String nextLevelName : validLevelNames)
    {
      if (levelName.equalsIgnoreCase(nextLevelName))
      {
        foundFlag = true;
        break;
      }
    }
    return foundFlag;
  }

  /**
   * Gets the level name above the lowest level in a hierarchy.
   * @param hierarchyName
   * @return
   */
  public String getLevelAboveLowestLevelInHierarchy(String hierarchyName)
  {
    // Works from the dimension's leaf level, set by getLevelNamesForAllValidHierarchies, not from
    // this hierarchy's own last level. It returns the level just before the leaf in the named
    // hierarchy, or the leaf itself when it is that hierarchy's first level. It returns null when
    // the hierarchy lacks the leaf or the leaf is not yet set. Example with leaf CITY: TOTAL,
    // REGION, CITY gives REGION; CITY alone gives CITY; TOTAL, STORE gives null.
    boolean foundFlag = false;
    String previousLevel = null;
    String leafLevel = getLeafLevelName();

    ArrayList<HierarchyLevelDO> hierLevelDOs = getHierarchyLevelDOs();
    for (HierarchyLevelDO hierLevelDO : hierLevelDOs)
    {
      if (hierLevelDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
      {
        if (hierLevelDO.getLevelName().equalsIgnoreCase(leafLevel) == false)
        {
          previousLevel = hierLevelDO.getLevelName();
        }
        else
        {
          foundFlag = true;
          if (previousLevel == null)
            previousLevel = leafLevel;
          break;
        }
      }
    }
    if (foundFlag)
      return previousLevel;
    else
      return null;
  }

  /**
   * Sets the leaf level name
   * @param leafLevelName
   */
  public void setLeafLevelName(String leafLevelName)
  {
    m_leafLevelName = leafLevelName;
  }

  /**
   * Gets the leaf level name
   * @return
   */
  public String getLeafLevelName()
  {
    return m_leafLevelName;
  }

  /**
   * Sets the top level name
   * @param topLevelName
   */
  public void setTopLevelName(String topLevelName)
  {
    m_topLevelName = topLevelName;
  }

  /**
   * Get the top level name
   * @return
   */
  public String getTopLevelName()
  {
    return m_topLevelName;
  }

  /**
   * Adds a level name to a list which are level that are directly above the leaf level
   * @param parentLevelName
   */
  public void addLevelNameToParentLevelOfLeaf(String parentLevelName)
  {
    // Created lazily and kept free of duplicates.
    if (m_parentLevelNamesOfLeafLevel == null)
      m_parentLevelNamesOfLeafLevel = new ArrayList<String>();

    if (m_parentLevelNamesOfLeafLevel.contains(parentLevelName) == false)
      m_parentLevelNamesOfLeafLevel.add(parentLevelName);
  }

  /**
   * Gets Level names for the parent level of the leaf level.
   * @return ArrayList of Strings
   */
  public ArrayList<String>getLevelNamesForParentLevelOfLeaf()
  {
    // Null until the first name is added.
    return m_parentLevelNamesOfLeafLevel;
  }

  /**
   * Gets the top level name in a hiearchy
   * @param hierarchyName
   * @return
   */
  public String getTopLevelNameInHierarchy(String hierarchyName)
  {
    // The first matching entry in list order is taken as the top level; null if the hierarchy has
    // no levels.
    String topLevelName = null;

    ArrayList<HierarchyLevelDO> hierLevelDOs = getHierarchyLevelDOs();
    for (HierarchyLevelDO hierLevelDO : hierLevelDOs)
    {
      if (hierLevelDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
      {
        topLevelName = hierLevelDO.getLevelName();
        break;
      }
    }
    return topLevelName;
  }

  /**
   * Looks for a hiearchy dimensino object, given the hierarchy name.
   * Hierarchy names are unique withina dimension object.
   * @param hierarchyName Hierarchy name
   * @return Matching HierarchyDO object or null if no match.
   */
  public HierarchyDO getHierarchyDOFromName(String hierarchyName)
  {
    HierarchyDO hierarchyDO = null;
    for (HierarchyDO nextHierDO : m_hierarchyDOs)
    {
      if (nextHierDO.getName().equalsIgnoreCase(hierarchyName))
      {
        hierarchyDO = nextHierDO;
        break;
      }
    }
    return hierarchyDO;
  }

  /**
   * Looks for a hiearchy level dimensino object, given the hierarchy and level name.
   * Hierarchy names and level names are unique within a dimension object.
   * @param hierarchyName  Hierarchy name.
   * @param levelName  Level name.
   * @return Matching hierarchy level object or null if no match.
   */
  public HierarchyLevelDO getHierarchyLevelDOFromName(String hierarchyName,  String levelName)
  {
    HierarchyLevelDO hierarchyLevelDO = null;
    for (HierarchyLevelDO nextHierLevelDO : m_hierarchyLevelDOs)
    {
      if (nextHierLevelDO.getHierarchyName().equalsIgnoreCase(hierarchyName) && nextHierLevelDO.getLevelName().equalsIgnoreCase(levelName))
      {
        hierarchyLevelDO = nextHierLevelDO;
        break;
      }
    }
    return hierarchyLevelDO;
  }

  /**
   * Looks for a level dimension object, given the level name. Level names are unique within a dimension object.
   * @param levelName Level name.
   * @return Matching level object or null if no match.
   */
  public LevelDO getLevelDOFromName(String levelName)
  {
    LevelDO levelDO = null;
    for (LevelDO nextLevelDO : m_levelDOs)
    {
      if (nextLevelDO.getName().equalsIgnoreCase(levelName))
      {
        levelDO = nextLevelDO;
        break;
      }
    }
    return levelDO;
  }

  /**
   * Looks for a attribute dimension object, given the attribute name.
   * Attribute names are unique within a dimension object list of attributes.
   * @param attributeName
   * @return
   */
  public AttributeDO getAttributeDOFromName(String attributeName)
  {
    AttributeDO attributeDO = null;
    for (AttributeDO nextAttributeDO : m_attributeDOs)
    {
      if (nextAttributeDO.getName().equalsIgnoreCase(attributeName))
      {
        attributeDO = nextAttributeDO;
        break;
      }
    }
    return attributeDO;
  }



  /**
   * Gets selected state.
   * @return <code>true</code> is the dimension is an OBIEE select dimension object, else <code>false</code>.
   */
  public boolean isSelected()
  {
    return m_selected;
  }

  /**
   * Sets the selected state.
   * @param bSelected <code>true</code> to mark this dimension object as selected,  otherwise <code>false</code>.
   */
  public void setSelected(boolean bSelected)
  {
    m_selected = bSelected;
  }


  /**
   * Sets valid state
   * @param validState true or false
   */
  public void setValidState(boolean validState)
  {
    m_valid = validState;
  }

  /**
   * Gets the valid state
   * @return true or false
   */
  public boolean getValidState()
  {
    return m_valid;
  }

  /**
   * Sets flag that the dimension is a value based hierarchy and the hierarchies have been created programmatically.
   * This is used to distinguish between a dimesnion that actaully has a "<i>default</i>" hierarchy and
   * a value base hierarchy dimension that is being indirectly using a "<i>default</i>" hierarchy.
   * @param state
   */
  public void setValueBasedDefaultHierarchy(boolean state)
  {
    m_valueBasedDefaultHierarchy = state;
  }

  /**
   * Gets flag is the dimension is a value base hierarchy dimension or user defines hierarchies
   * @return <code>true</code> value base hierarchy dimension, <code>false</code> user defined hierarchies.
   */
  public boolean getValueBasedDefaultHierarchy()
  {
    return m_valueBasedDefaultHierarchy;
  }

  /**
   * Checks and sees if a level name is in any active hierarchy.
   * @param levelName
   * @return <code>true</code> if the levelName is in any hiearchy, else <code>false</code>.
   */
  public boolean isLevelInAnyHierarchy(String levelName)
  {
    boolean ret = false;
    // The first call builds the valid level cache, with the side effects described there.
    ArrayList<String> validLevels = getLevelNamesForAllValidHierarchies();

    for (String nextLevelName : validLevels)
    {
      if (nextLevelName.equalsIgnoreCase(levelName))
      {
        ret = true;
        break;
      }
    }
    return ret;
  }

  /**
   *Generates level relationships<p>
   *<p>
   *This stores the level relationships in a multi-level data storage.<p>
   *<p>
   *Multi Levels are levels that occur accross many hierarchies and their parent levels could be the same or
   *have different and difference or the same level name.
   * The algorithm wants to establish if a level name is a unique and only 1 hierarchy uses it, or
   * many do.
   * If many do, it could well have different parent levels but the same or different. This is important as eventually
   * we can see if this is the case, we could render only 1 level and do the best to pick the best parent level in case the
   * parent levels differ by name.
   * When all is said and done the main thing is to ensure that all levels are used and rendered in the output.
   */
  public void generateMultiLevels()
  {
    // Rebuilds the multi-level list from scratch. It requires getLevelNamesForAllValidHierarchies
    // to have run, since getTopLevelName() is read for every other hierarchy and is only set
    // there. Example: default GEO is TOTAL, REGION, CITY and SALES is TOTAL, TERRITORY, CITY. The
    // shared TOTAL is skipped, TERRITORY gets a new entry with parent TOTAL, and CITY's entry
    // gains hierarchy SALES and parent TERRITORY.
    String defaultHierarchyName = getDefaultHierarchyName();
    String previousLevelName = null;
    String topLevelName = null;
    boolean shareTopLevel = false;

    ArrayList<HierarchyLevelDO> hierLevelDOs = getHierarchyLevelDOs();

    // Save first level names and store in the default state the top level name.
    // as it is shared by all others.
    setTopLevelShared(true);

    // Replaced rather than appended to, so a second call does not double the entries.
    m_multiLevelDOs = new ArrayList<MultiLevelDO>();

    // Get the levels for the default hierarchy.
    for (HierarchyLevelDO hierLevelDO : hierLevelDOs)
    {
      if (hierLevelDO.getHierarchyName().equalsIgnoreCase(defaultHierarchyName))
      {
        if (topLevelName == null)
          topLevelName = hierLevelDO.getLevelName();

        MultiLevelDO multiLevelDO = new MultiLevelDO(hierLevelDO.getLevelName());

        // Add the first hierarchy
        multiLevelDO.addHierarchy(defaultHierarchyName);

        // Add the parent level name, if any.
        if (previousLevelName != null)
          multiLevelDO.addParentLevel(previousLevelName);

        m_multiLevelDOs.add(multiLevelDO);
        previousLevelName = hierLevelDO.getLevelName();
      }
    }

    // Get the remaining hierarchies and add the levels if they are not already in the list.
    ArrayList<HierarchyDO> hierList = getHierarchyDOs();

    for (HierarchyDO hierDO : hierList)
    {
      shareTopLevel = false;
      String currentHierarchyName = hierDO.getName();

      // Skip default hierarchy
      if (hierDO.getName().equalsIgnoreCase(defaultHierarchyName))
      {
        continue;
      }

      // Skip value based hierarchy dimensions.
      if (hierDO.getType().equalsIgnoreCase("VALUE"))
        continue;

      // Need to still get the level for the level name 1 level above the lowest level, for the join condition for the level member table and the fact table.
      // can't just use the hierarchy here as the hierarchy doesn't need to be selected / used.
      String parentLevelOfLeaf = getLevelAboveLowestLevelInHierarchy(hierDO.getName());

      // Hierarchies that do not contain the leaf level are left out of the multi-level list
      // entirely.
      if (parentLevelOfLeaf == null)
        continue;

      // The shared flag set to true above turns off as soon as one hierarchy starts from a
      // different top level, and nothing in this call turns it back on.
      if (getTopLevelName().equalsIgnoreCase(getTopLevelNameInHierarchy(hierDO.getName())))
        shareTopLevel = true;
      else
        setTopLevelShared(false);

      boolean processedSecondFromTopLevel = false;
      ArrayList<HierarchyLevelDO> hierLevel2DOs = getHierarchyLevelDOs();
      for (HierarchyLevelDO hierLevel2DO : hierLevel2DOs)
      {
        if (hierLevel2DO.getHierarchyName().equalsIgnoreCase(currentHierarchyName))
        {
          String hierarchyName = hierLevel2DO.getHierarchyName();
          String hierLevelName = hierLevel2DO.getLevelName();

          // if top level is shared ignore it when it is encountered again.
          if (shareTopLevel && hierLevelName.equalsIgnoreCase(topLevelName))
          {
            // A shared top level already has its entry from the default hierarchy, so it is
            // skipped and the next level becomes the first one handled.
            continue;
          }
          else
          {
            // The first level kept from this hierarchy gets the shared top as parent, or no parent
            // when the top differs. It must not take previousLevelName, which still holds a level
            // of the previous hierarchy.
            if (processedSecondFromTopLevel == false)
            {
              processedSecondFromTopLevel = true;
              if (shareTopLevel)
                addMultiLevel(hierarchyName, hierLevelName, topLevelName);
              else
                addMultiLevel(hierarchyName, hierLevelName, null);
            }
            else
            {
              addMultiLevel(hierarchyName, hierLevelName, previousLevelName);
            }
            previousLevelName =hierLevelName;
          }
        }
      }
    }
  }

  /**
   * Add a multi-level data object to the list as it is determined that the levelName passed is a multi-level occurance.
   * Checks to see if levelName already exists in list and if not, create a new MultiLevelDO object to add.
   * @param hierarchyName The hierarchy being processed.
   * @param levelName  A level that belongs to the hierarchy and the expression records this occurence.
   * @param parentLevelName The parent level name of the levelName.
   */
  private void addMultiLevel(String hierarchyName, String levelName, String parentLevelName)
  {
    // Merges into the existing entry when the level name, compared case-insensitively, is already
    // known. A level used by several hierarchies thus ends as one MultiLevelDO holding every
    // hierarchy and parent that uses it.
    if (m_multiLevelDOs == null)
      m_multiLevelDOs = new ArrayList<MultiLevelDO>();

    if (isLevelInMultiLevelList(levelName) == false)
    {
      // add new one.
      MultiLevelDO multiLevelDO = new MultiLevelDO(levelName);

      // Add the hierarchy
      multiLevelDO.addHierarchy(hierarchyName);

      // Add the parent level name, if any.
      if (parentLevelName != null)
        multiLevelDO.addParentLevel(parentLevelName);

      m_multiLevelDOs.add(multiLevelDO);

    }
    else
    {
      // Find multilevel and update
      MultiLevelDO multiLevelDO = getMultiLevelDO(levelName);

      // Add the hierarchy
      multiLevelDO.addHierarchy(hierarchyName);

      // Add the parent level name, if any.
      if (parentLevelName != null)
        multiLevelDO.addParentLevel(parentLevelName);
    }
  }

  /**
   * Scans the list of multi level objects to see if levelName already exists by a comprison of their name field.
   * Note: More than 1 oplevel can occur.
   * @param levelName The level name to find in the multi-level list.
   * @return Returns <code>true<c>code> if the level can be located in the list, else <code>false</code>.
   */
  public boolean isLevelInMultiLevelList(String levelName)
  {
    // Requires the multi-level list to exist; generateMultiLevels, addMultiLevel and
    // getMultiLevelDOs create it.
    boolean ret = false;
    for (MultiLevelDO multiLevelDO : m_multiLevelDOs)
    {
      if (multiLevelDO.getName().equalsIgnoreCase(levelName))
      {
        ret = true;
        break;
      }
    }
    return ret;
  }

  /**
   * Gets the the multi-data object from the list by the level name field.
   * @param levelName Name of level object to collect from list.
   * @return
   */
  public MultiLevelDO getMultiLevelDO(String levelName)
  {
    // Needs the list created as for isLevelInMultiLevelList; returns null when no entry matches.
    MultiLevelDO returnMultiLevelDO = null;
    for (MultiLevelDO multiLevelDO : m_multiLevelDOs)
    {
      if (multiLevelDO.getName().equalsIgnoreCase(levelName))
      {
        returnMultiLevelDO = multiLevelDO;
        break;
      }
    }
    return returnMultiLevelDO;
  }

  /**
   * Gets the complete set or list for the multi level objects.
   * @return an ArrayList of MultiLevelDO objects.
   */
  public ArrayList<MultiLevelDO> getMultiLevelDOs()
  {
    if (m_multiLevelDOs == null)
      m_multiLevelDOs = new ArrayList<MultiLevelDO>();
    return m_multiLevelDOs;
  }

  /**
   * Records the fact that the top most level name is shared by all hierarchies.
   * @param shared <code>true</code> if only 1 level name is the lowest, top level participating in all hierarchies, else <code>false</code>
   */
  public void setTopLevelShared(boolean shared)
  {
    m_sharedTopLevelState = shared;
  }

  /**
   * Gets the state, if the oplevel is shared by all hierarchies.
   * @return <code>true</code> if only 1 level name is the lowest, top level participating in all hierarchies, else <code>false</code>
   */
  public boolean isTopLevelShared()
  {
    return m_sharedTopLevelState;
  }

  /**
   * Creates an OBIEE hiearchy specifically for a value based hierarchy dimension type. This is used to keep the
   * relationship between level and hierarchy usage. Note that there is only 1 hierarchy  - the default hierarchy.<p>
   *
   * @param hierDO hierarchy data object to clear its existing information and create 2 levels.
   */
  public void setupValueBasedHierarchyAsLevelBased(HierarchyDO hierDO)
  {
    // Set a flag to indicate this is now a value based dimension that has been quasi levedfied.
    this.setValueBasedDefaultHierarchy(true);

    // Replaces both the hierarchy level list and the level list with two synthetic levels named
    // from the preferred description. With description "Product" they are "Product TOP" at
    // position 0 and "Product NAME" at position 1, both included. hierDO supplies only its name,
    // and the previous lists are dropped, not merged.
    ArrayList<HierarchyLevelDO> hierarchyLevels = new ArrayList<HierarchyLevelDO>();

    HierarchyLevelDO hierLevelTopDO = new HierarchyLevelDO();
    hierLevelTopDO.setPosition(0);
    hierLevelTopDO.setHierarchyName(hierDO.getName());
    hierLevelTopDO.setLevelName(this.getPreferredDescription() + " TOP");
    hierLevelTopDO.setName(this.getPreferredDescription() + " TOP");
    hierLevelTopDO.setInclude(true);
    LevelDO levelTopDO = new LevelDO();
    levelTopDO.setName(this.getPreferredDescription() + " TOP");
    levelTopDO.setDescription(this.getPreferredDescription() + " TOP");
    hierLevelTopDO.setLevelDO(levelTopDO);
    hierLevelTopDO.setTableSourceName(this.getPreferredDescription() + " TOP");
    hierarchyLevels.add(hierLevelTopDO);

    HierarchyLevelDO hierLevelNameDO = new HierarchyLevelDO();
    hierLevelNameDO.setPosition(1);
    hierLevelNameDO.setHierarchyName(hierDO.getName());
    hierLevelNameDO.setLevelName(this.getPreferredDescription() + " NAME");
    hierLevelNameDO.setName(this.getPreferredDescription() + " NAME");
    hierLevelNameDO.setInclude(true);
    LevelDO levelNameDO = new LevelDO();
    levelNameDO.setName(this.getPreferredDescription() + " NAME");
    levelNameDO.setDescription(this.getPreferredDescription() + " NAME");
    hierLevelNameDO.setLevelDO(levelNameDO);
    hierLevelNameDO.setTableSourceName(this.getPreferredDescription() + " NAME");
    hierarchyLevels.add(hierLevelNameDO);

    this.setHierarchyLevelDOs(hierarchyLevels);

    // Clear Dimension level information and replace with TOP and NAME.
    LevelDO topLevelDO = new LevelDO(); topLevelDO.setName(this.getPreferredDescription() + " TOP");
    // These LevelDO objects are separate from the ones attached to the hierarchy levels above; the
    // two sets share names only.
    LevelDO nameLevelDO = new LevelDO(); nameLevelDO.setName(this.getPreferredDescription() + " NAME");
    ArrayList<LevelDO> levelList = new ArrayList<LevelDO>();
    levelList.add(topLevelDO);
    levelList.add(nameLevelDO);
    this.setLevelDOs(levelList);
  }

  /**
   * Searches all attributes and finds a match for the level passed in and carries an end date role.
   * @param levelDO
   * @return
   */
  public  AttributeDO getEndDateSpreadedAttribute(LevelDO levelDO)
  {
    AttributeDO endDateSpreadAttrDO = null;
    if (this.getEndDateAttributeDO() != null)
    {
      String levelName = levelDO.getName();

      String endDateAttributeName = this.getEndDateAttributeDO().getName();
      // The end date attribute name needs at least four characters. Example: level MONTH and end
      // date attribute END_DATE give the prefix "MONTH_END_", which matches MONTH_END_DATE. The
      // match is a case-sensitive prefix, and the first attribute in list order wins.
      String lookForAttributeName = levelName + "_" + endDateAttributeName.substring(0, 4);

      // Iterate thru all attributes, looking for a match.
      for (AttributeDO attributeDO : m_attributeDOs)
      {
        if (attributeDO.getName().startsWith(lookForAttributeName))
        {
          endDateSpreadAttrDO = attributeDO;
          break;
        }
      }
    }
    return endDateSpreadAttrDO;
  }

  /**
   * Searches all attributes and finds a match for the level passed in and match of the attribute name e.g. <b>LGCL_KY</b> or <b>TRX_DT</b>
   * @param attributeName
   * @param levelName
   * @return
   */
  public  AttributeDO getUserSpreadedAttribute(String attributeName, String levelName)
  {
    AttributeDO userSpreadAttrDO = null;
    if (this.getAttributeDOFromName(attributeName) != null)
    {
      // attributeName must name an existing attribute, found case-insensitively, and have at least
      // four characters, but the prefix match is case-sensitive. Example: TRX_DT at level DAY
      // gives the prefix "DAY_TRX_".
      String lookForAttributeName = levelName + "_" + attributeName.substring(0, 4);

      // Iterate thru all attributes, looking for a match.
      for (AttributeDO attributeDO : m_attributeDOs)
      {
        if (attributeDO.getName().startsWith(lookForAttributeName))
        {
          userSpreadAttrDO = attributeDO;
          break;
        }
      }
    }
    return userSpreadAttrDO;
  }

  /**
   * Searches all attributes and finds a match for the level passed in and match of the longDescriptionAttributeName e.g. <b>PRD</b>
   * @param levelDO
   * @return
   */
  public  AttributeDO getLongDescriptionSpreadedAttribute(LevelDO levelDO)
  {
    AttributeDO longDescSpreadAttrDO = null;
    if (this.getLongDescriptionAttributeDO() != null)
    {
      String levelName = levelDO.getName();

      String longDescAttributeName = this.getLongDescriptionAttributeDO().getName();
      // Same four-character prefix rule. Example: a long description attribute LONG_DE at level
      // BRAND gives "BRAND_LONG".
      String lookForAttributeName = levelName + "_" + longDescAttributeName.substring(0, 4);

      // Iterate thru all attributes, looking for a match.
      for (AttributeDO attributeDO : m_attributeDOs)
      {
        if (attributeDO.getName().startsWith(lookForAttributeName))
        {
          longDescSpreadAttrDO = attributeDO;
          break;
        }
      }
    }
    return longDescSpreadAttrDO;
  }

  /**
   * Gets the attribute DO for the first occurance of a hierarchy view that the attribute DO is present on that meets the criteria.
   * of being present at the Default hierarchy.
   * @param attributeDO attribute to find the first hierarchyView for.
   * @return the DimensionViewDO object that contains ths attribute
   */
  public DimensionViewDO getViewDOForAttributeDOAtLevel(AttributeDO attributeDO)
  {
    // Looks at levels in list order and takes the first level at which the attribute is visible
    // and which some hierarchy contains. It returns the default hierarchy's view when that
    // hierarchy holds the level, else the view of the first other hierarchy that does. Levels in
    // no hierarchy are passed over, and null is returned if nothing matches.
    DimensionViewDO hierarchyViewDO = null;
    boolean found = false;

    // Search the level first.
    ArrayList<LevelDO> levelDOs = getLevelDOs();
    for (LevelDO levelDO : levelDOs)
    {
      if (attributeDO.isAttributeVisibleAtLevel(levelDO))
      {
        // Now look for the level name at the default hierarchy level name.
        ArrayList<HierarchyLevelDO> hierarchyLevelDOs = getHierarchyLevelDOsForHierarchy(getDefaultHierarchyName());
        for (HierarchyLevelDO hierLevelDO : hierarchyLevelDOs)
        {
          if (hierLevelDO.getLevelName().equalsIgnoreCase(levelDO.getName()))
          {
            DimensionMapDO dimMapDO = getDimensionMapDO();

            ArrayList<DimensionViewDO> dimViews = dimMapDO.getHierarchyViews();
            for (DimensionViewDO dimViewDO : dimViews)
            {
              // The view chosen depends only on the hierarchy name, not on which level matched.
              if (dimViewDO.getHierarchyName().equalsIgnoreCase(getDefaultHierarchyName()))
              {
                hierarchyViewDO = dimViewDO;
                found = true;
                break;
              }
            }
            if (found)
              break;
          }
        }

        if (found)
          return hierarchyViewDO;

        // Not found on the default hierarchy, so loop over the other hierarchies.
        ArrayList<HierarchyDO> hierList = getHierarchyDOs();
        for (HierarchyDO hierDO : hierList)
        {
          if (hierDO.getName().equalsIgnoreCase(getDefaultHierarchyName()))
            continue;

          String hierarchyName = hierDO.getName();
          hierarchyLevelDOs = getHierarchyLevelDOsForHierarchy(hierDO.getName());
          for (HierarchyLevelDO hierLevelDO : hierarchyLevelDOs)
          {
            if (hierLevelDO.getLevelName().equalsIgnoreCase(levelDO.getName()))
            {
              DimensionMapDO dimMapDO = getDimensionMapDO();

              ArrayList<DimensionViewDO> dimViews = dimMapDO.getHierarchyViews();
              for (DimensionViewDO dimViewDO : dimViews)
              {
                if (dimViewDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
                {
                  hierarchyViewDO = dimViewDO;
                  found = true;
                  break;
                }
              }
              if (found)
                break;
            }
          }
          if (found)
            return hierarchyViewDO;
        }
      }
    }

    return hierarchyViewDO;
  }


  public DimensionViewDO getViewDOForAttributeDOAtHierLevel(AttributeDO attributeDO)
  {
    // Takes hierarchy levels in list order, included or not, and returns the view of the first
    // hierarchy where the attribute is visible at one of its levels and a view exists.
    DimensionViewDO hierarchyViewDO = null;
    boolean found = false;

    // Search the hierarchy levels.
    ArrayList<HierarchyLevelDO> hierLevelDOs = getHierarchyLevelDOs();
    for (HierarchyLevelDO hierLevelDO : hierLevelDOs)
    {
      if (attributeDO.isAttributeVisibleAtHierLevel(hierLevelDO))
      {
        String hierarchyName = hierLevelDO.getHierarchyName();

        DimensionMapDO dimMapDO = getDimensionMapDO();

        ArrayList<DimensionViewDO> dimViews = dimMapDO.getHierarchyViews();
        for (DimensionViewDO dimViewDO : dimViews)
        {
          if (dimViewDO.getHierarchyName().equalsIgnoreCase(hierarchyName))
          {
            hierarchyViewDO = dimViewDO;
            found = true;
            break;
          }
        }
        if (found)
          break;
      }
    }
    return hierarchyViewDO;
  }



  /**
   * Gets the level key attribute that matches the hierarchy and or level name for the custom sort field.
   * @return AttributeDO
   */
  public AttributeDO getLevelKeyAttributeDO(String hierarchyName, String levelName)
  {
    AttributeDO levelKeyAttributeDO = null;
    HierarchyLevelDO hierLevelDO;

    for (AttributeDO attributeDO : m_attributeDOs)
    {
      // Only level key attributes are candidates.
      if (attributeDO.isLevelKeyAttributeDO() == false)
        continue;

      // The lookup does not depend on the attribute; it yields null when the hierarchy and level
      // pair does not exist.
      hierLevelDO = getHierarchyLevelDOFromName(hierarchyName, levelName);
      if (attributeDO.isAttributeVisibleAtHierLevel(hierLevelDO))
      {
        levelKeyAttributeDO = attributeDO;
        break;
      }
    }
    return levelKeyAttributeDO;
  }

  public void setXMLString(String xmlStr)
  {
    this.xmlStr = xmlStr;
  }

  public AttributeDO getSortAttribute()
  {
    return sortAttribute;
  }

  /**
   * Reads the custom sort clause from the XML given to setXMLString and resolves it to
   * sortAttribute, so setXMLString must be called first. If several CustomOrder elements or CDATA
   * sections exist, the last CDATA text seen wins. Text held in plain text nodes is ignored.
   */
  public void parseCustomSortAttributeFromXML()throws SAXException, IOException, ParserConfigurationException
  {
    // Cleared first so that a document with no usable clause leaves getSortAttribute returning
    // null rather than an earlier result.
    sortAttribute = null;

    DocumentBuilderFactory factory
      = DocumentBuilderFactory.newInstance();

    // Do not resolve external entities or DTDs.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setXIncludeAware(false);
    factory.setExpandEntityReferences(false);

    // setFeature throws ParserConfigurationException when the parser does not recognise a feature,
    // so parsing never starts without these settings.
    DocumentBuilder parser  = factory.newDocumentBuilder();
    Reader reader = new StringReader(xmlStr);

    String customSortValue = null;
    InputSource inputSource = new InputSource(reader);
    Document document = parser.parse( inputSource );

    NodeList customSortNodeList = document.getElementsByTagName(CUSTOM_ORDER_TAG);

    for (int i = 0; i < customSortNodeList.getLength(); i++)
    {
      Node customSortNode = customSortNodeList.item(i);
      NodeList childDataNodeList = customSortNode.getChildNodes();
      if (childDataNodeList != null)
      {
        for (int j = 0; j < childDataNodeList.getLength(); j++)
        {
          Node childDataNode = childDataNodeList.item(j);
          int type = childDataNode.getNodeType();

          if  (type == Node.CDATA_SECTION_NODE)
          {
            CDATASection cdata = (CDATASection)childDataNode;
            customSortValue = cdata.getData();
          }
        }
      }
    }

    if (customSortValue != null)
      sortAttribute = getAttributeDOFromOrderByString(customSortValue);

  }

  /**
   * Reads the attribute from an ORDER BY clause. It skips the first eight characters, which hold
   * "ORDER BY", then any whitespace, and takes the token up to the next whitespace or the end of
   * the string. Example: "ORDER BY  PROD.NAME DESC" gives startPos 10, endPos 19 and the token
   * "PROD.NAME". Only a token with exactly two dot-separated parts resolves, by looking up the
   * second part as an attribute name; any other shape returns null.
   */
  private AttributeDO getAttributeDOFromOrderByString(String xmlOrderBy)
  {
    //ORDER BY PROD.SPEC_MSRMNT.HIER_NM
    int startPos = 8;
    int endPos = 0;
    boolean loopFlag = true;

    // Eat up whitespace still.
    while(loopFlag)
    {
      // The clause needs a non-whitespace character at or after index 8. If it ends in whitespace,
      // charAt reads past the end and throws StringIndexOutOfBoundsException.
      if (Character.isWhitespace(xmlOrderBy.charAt(startPos)))
        startPos++;
      else
        loopFlag = false;
    }

    endPos = startPos;

    // With a start position, now find the end - at whitespace or end of string.
    loopFlag = true;
    while(loopFlag)
    {
      // The length test comes first so that a token ending the string stops the scan before charAt
      // reads out of range.
      if (endPos >= xmlOrderBy.length() || Character.isWhitespace(xmlOrderBy.charAt(endPos)))
      {
        loopFlag = false;
      }
      else
        endPos++;
    }

    String attributeName = xmlOrderBy.substring(startPos,endPos);

    String[] splitString = attributeName.split("\\.");
    AttributeDO sortAttributeDO = null;

    // If just 2 this means just and not hiearchy was used.
    // Example:
    // SELECT Product.Product.CUST_BAS_PRD_ID.CUST_BAS_PRD_ID,Product.Product.TOTAL.LONG_DE) ON AXIS(0) FROM SH_SPEC_VW_COMP
    // ORDER BY PROD.TOTAL.LONG_DE
    if (splitString.length == 2)
    {
      sortAttributeDO = getAttributeDOFromName(splitString[1]);
    }

    return sortAttributeDO;
  }


  private ArrayList<HierarchyDO> m_hierarchyDOs = null;

  private ArrayList<LevelDO> m_levelDOs = null;

  /**
   * A hierarchy can be comprised of many levels.
   * If this hiearchy level is not included in any hierarchy, in other words, is not selected the include flag controls this.
   * It is important to know which levels participate and which don't in the data when executing SQL queries.
   */
  private ArrayList<HierarchyLevelDO> m_hierarchyLevelDOs = null;
  private ArrayList<AttributeDO> m_attributeDOs = null;
  private DimensionMapDO m_dimensionMapDO = null;
  private ArrayList<MultiLevelDO> m_multiLevelDOs = null;

  /**
   * Filled by getLevelNamesForAllValidHierarchies; null means not yet computed.
   */
  private ArrayList<String>m_allValidLevelNames = null;
  /**
   * Set as a side effect of getLevelNamesForAllValidHierarchies, and read by
   * getLevelAboveLowestLevelInHierarchy.
   */
  private String m_leafLevelName = null;
  /**
   * Set as a side effect of getLevelNamesForAllValidHierarchies; generateMultiLevels needs it to
   * be non-null.
   */
  private String m_topLevelName = null;
  private ArrayList<String>m_parentLevelNamesOfLeafLevel = null;

  private boolean m_valid = true;
  private String m_defaultHierarchyName;
  private String m_type;
  private boolean m_selected = false;
  private boolean m_valueBasedDefaultHierarchy = false;


  // Is the top level shared or not by all other hierarchies.
  // If not then a special code path has to be invoked to render SQL
  // as this is a rendering special case.
  private boolean m_sharedTopLevelState = true;

  private String xmlStr;
  private AttributeDO sortAttribute = null;
  /**
   * Element whose CDATA holds the custom ORDER BY clause.
   */
  private static final String CUSTOM_ORDER_TAG = "CustomOrder";
}
