package oracle.olap.provider;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.app.AppLog;
import oracle.app.ObieeDialog;
import oracle.connection.ConnectionManager;
import oracle.olap.model.AttributeDO;
import oracle.olap.model.AttributeVisibilityDO;
import oracle.olap.model.AwmDO;
import oracle.olap.model.ColumnDO;
import oracle.olap.model.DimensionDO;
import oracle.olap.model.DimensionMapDO;
import oracle.olap.model.DimensionViewDO;
import oracle.olap.model.HierarchyDO;
import oracle.olap.model.HierarchyLevelDO;
import oracle.olap.model.LevelDO;
import oracle.olap.provider.reader.AttributeReader;
import oracle.olap.provider.reader.DimensionMapReader;
import oracle.olap.provider.reader.DimensionReader;
import oracle.sql.CLOB;
import oracle.util.Logger;

/**
 * DimensionProvider gathers all of the dimension information from the database.
 *
 */
public class DimensionProvider extends BaseProvider {
  // Represents an AWM.
  private AwmDO m_awmDO;

  /***************************************************************************
   * DimensionProvider
   **************************************************************************/

  /**
   * DimensionProvider Constructor
   * @param awmDO
   */
  public DimensionProvider(AwmDO awmDO) {
      // The dialog is not set here, so progress messages stay off until setObieeDialog is called.
      m_awmDO = awmDO;
  }

  /**
   * setObieeDialog sets the main OBIEE Dialog
   * @param obieeDialog
   */
  public void setObieeDialog(ObieeDialog obieeDialog) {
    m_obieeDialog = obieeDialog;
  }


  /**
   * Gathers information which belongs to the dimension object.
   * Including hierarchy, level, attribute, dimension map, attribute visibility
   */
  public void populateDimensionInformation() {
      // The dimension count is the total shown in each progress message, for example "(3 of 10)"
      // on the third of ten dimensions.
      int dimensionCount = 0;

      // Get the list of dimensions defined for the AWM from our AWM object.
      ArrayList<DimensionDO> dimList = m_awmDO.getDimensions();
      dimensionCount = dimList.size();

      // Create a DimensionReader object. This object is connected to the requested
      // analytical workspace and is used to gather the dimension information from
      // the database.
      DimensionReader dimensionReader = new DimensionReader(m_awmDO.getUserName(), m_awmDO.getAWName());

      // Create a DimensionMapReader object. This object is connected to the requested
      // database and is used to gather the dimension map information from
      // the database.
      DimensionMapReader dimensionMapReader = new DimensionMapReader(m_awmDO.getUserName());

      // Create an AttributeReader. This object will be used to check the attributes properties and find out if they
      // are global all hierarchy shared or visible to multiple hierarchy.
      AttributeReader attributeReader = new AttributeReader(m_awmDO.getUserName());

      AppLog applicationLog = AppLog.getInstance();
      boolean explainSpreadAttributeErrorFlag = true;

      // The loop count is 1-based because it is incremented before the progress message is built.
      int loopCount = 0;

      // Loop through the dimension list to gather all of the information for each dimension
      for (DimensionDO dimensionDO : dimList) {
          loopCount++;
          // Display a progress message for the user
          if (m_obieeDialog != null) {
            m_obieeDialog.showProgressMessage("Loading Dimension " + dimensionDO.getName() + "  ("
                + loopCount + " of " + dimensionCount + ")");

            // Passes the dimension total and the current position together with the cube count,
            // with 0 as the last argument.
            m_obieeDialog.showProgressBarUpdate(dimensionCount, loopCount, m_awmDO.getCubeCount(), 0);
          }

          // get list of hierarchies and levels for the dimension.
          ArrayList<HierarchyDO> hierList = dimensionReader.getHierarchyDOs(dimensionDO.getName());
          ArrayList<LevelDO> levelList = dimensionReader.getLevelDOs(dimensionDO.getName());
          ArrayList<HierarchyLevelDO> hierarchyLevelList = dimensionReader.getHierarchyLevelDOs(dimensionDO.getName());

          // get the list of attributes
          ArrayList<AttributeDO> attributeList = dimensionReader.getAttributeDOs(dimensionDO);

          // get the dimension map information
          // level attributes for each level
          // dimension view(s)
          ArrayList<DimensionViewDO> dimensionViewList = dimensionMapReader.getDimensionViewDOs(dimensionDO);
          // hierarchy view(s)
          ArrayList<DimensionViewDO> hierarchyViewList = dimensionMapReader.getHierarchyViewDOs(dimensionDO);

          // Get the Column information for this dimension view
          ArrayList<ColumnDO> columnViewList = dimensionMapReader.getDimensionViewColumns(dimensionDO);

          // These setters must run before the visibility loop and the default hierarchy lookups
          // below, since those read back from the dimension object rather than from the local
          // lists.
          dimensionDO.setAttributeDOs(attributeList);
          dimensionDO.setHierarchyDOs(hierList);
          dimensionDO.setLevelDOs(levelList);
          dimensionDO.setHierarchyLevelDOs(hierarchyLevelList);

          DimensionMapDO dimMapDO = new DimensionMapDO();
          dimMapDO.setDimensionViews(dimensionViewList);
          dimMapDO.setHierarchyViews(hierarchyViewList);

          // Set the dimension view columns
          for (DimensionViewDO dimViewDO : dimensionViewList) {
              // Dimension view columns are fetched once per dimension and the same list is passed
              // to every dimension view. Hierarchy view columns below are fetched separately for
              // each view.
              dimViewDO.setColumns(columnViewList);
          }

          // Set the hierarchy view columns
          for (DimensionViewDO hierViewDO : hierarchyViewList) {
              ArrayList<ColumnDO> hierarchyColumnViewList = dimensionMapReader.getHierarchyViewColumns(dimensionDO.getName(), hierViewDO);
              hierViewDO.setColumns(hierarchyColumnViewList);
          }

          // The map must be attached before the spread attribute checks below.
          dimensionDO.setDimensionMapDO(dimMapDO);

          // Set the visibility map of each attribute. An attribute visible to all needs no maps; otherwise it gets:
          // 1. Hierarchy_Visible_Map -- list of each hierarchy which the attribute can be visible or not and indicates if it is visible there or not (true/false).
          // 2. HierLevel_Visible_Map -- list of each hierarchy level object which the attribute can be visible or not and indicates if it is visible there or not (true/false).
          // 3. Level_Visible_Map -- list of each level object which the attribute can be visible or not and indicates if it is visible there or not (true/false)

          for (AttributeDO attributeDO : dimensionDO.getAttributeDOs()) {
              // The three visibility maps are only fetched when the attribute is not visible to
              // all. An attribute visible to all keeps whatever maps it already had.
              boolean visibleToAll = attributeReader.isAttributeVisibleToAll(attributeDO);
              if (visibleToAll == true) {
                attributeDO.getAttributeVisibilityDO().setAllVisible(true);
              }
              else {
                attributeDO.getAttributeVisibilityDO().setAllVisible(false);
                HashMap hierarchyVisibleMap = attributeReader.getAttributeHierarchyVisibleMap(attributeDO);
                attributeDO.getAttributeVisibilityDO().setHierarchyVisibleMap(hierarchyVisibleMap);

                HashMap hierarchyLevelVisibleMap = attributeReader.getAttributeHierarchyLevelVisibleMap(attributeDO);
                attributeDO.getAttributeVisibilityDO().setHierarchyLevelVisibleMap(hierarchyLevelVisibleMap);

                HashMap levelVisibleMap = attributeReader.getAttributeLevelVisibleMap(attributeDO);
                attributeDO.getAttributeVisibilityDO().setLevelVisibleMap(levelVisibleMap);
              }
          }

          // If a dimension does not have a default hierarchy set, then use the first hierarchy from the list of dimension hierarchies as the default.
          if ((dimensionDO.getDefaultHierarchyName() == null || dimensionDO.getDefaultHierarchyName().length() == 0) && hierList.size() > 0) {
            HierarchyDO hierDO = hierList.get(0);
            dimensionDO.setDefaultHierarchyName(hierDO.getName());
          }

          // Now that everything is gathered for the dimension, let's validate the completeness of the
          // information gathered. We are most interested in determing if a default spread attribute exists
          // since this will determine if a dimension can be considered as valid for UDML generation.

          ArrayList<String> levelNames = null;
          ArrayList<HierarchyLevelDO> participatingHierLevelDOList = null;

          if (dimensionDO.getDefaultHierarchyName() != null) {
             // is this a value-based hierarchy and if so then convert it
             // since OBIEE uses a level on based hierarchy, we have to convert
             // any non level-based hierarchy to a level-based one.

             HierarchyDO hierDO = dimensionDO.getHierarchyDOFromName(dimensionDO.getDefaultHierarchyName());
             if (hierDO.getType().equalsIgnoreCase("VALUE")) {
                // This runs before the level names are collected, so the collected levels come
                // from the converted hierarchy.
                dimensionDO.setupValueBasedHierarchyAsLevelBased(hierDO);
             }

             // get list of level names for all valid hierarchies and the participating hierarchy levels
             levelNames = dimensionDO.getLevelNamesForAllValidHierarchies();
             participatingHierLevelDOList = dimensionDO.getParticipatingHiearchyLevelDOs();

             // An empty level list is treated the same as no list. The time dimension handling and
             // the closing summary below are skipped for this dimension, so the summary is logged
             // here instead.
             if (levelNames == null || levelNames.size() == 0) {
               // found a dimension with no hierarchical levels for its default hierarchy;
               // mark this dimension as not valid and report this error in the log file
               dimensionDO.setValidState(false);
               applicationLog.write("ERROR: No hierarchical levels found for the default hierarchy for dimension " + dimensionDO.getName());
               applicationLog.write("ERROR: Validation problems found for dimension " + dimensionDO.getName());
               applicationLog.write("  Dimension " + dimensionDO.getName() + " will not have UDML generated");

               // Later dimensions are still processed; only this one is left invalid.
               continue; // Go onto next dimension
             }

             // Types of "spread" attributes which we will want to share as common attributes
             // in OBIEE for any hierarchy:
             //   Long description
             //   Short description
             //   End date
             //   Time span

             String longDescAttrNamePrefix = null;
             String shortDescAttrNamePrefix = null;
             String endDateAttrNamePrefix = null;
             String timeSpanAttrNamePrefix = null;

             // Check to see if the default short description attribute is available
             boolean shortFlag = false;
             AttributeDO shortDescAttrDO = dimensionDO.getShortDescriptionAttributeDO();
             if (shortDescAttrDO != null) {
               shortFlag = true;
               // The name must be at least 6 characters long or substring throws. The other
               // prefixes need 4 and 5 characters.
               shortDescAttrNamePrefix = shortDescAttrDO.getName().substring(0, 6);
             }

             // Check to see if the default end date attribute is available
             boolean endFlag = false;
             AttributeDO endAttrDO = dimensionDO.getEndDateAttributeDO();
             if (endAttrDO != null) {
               endFlag = true;
               endDateAttrNamePrefix = endAttrDO.getName().substring(0, 4);
             }

             // Check to see if the default timespan attribute is available
             boolean timeFlag = false;
             AttributeDO timeAttrDO = dimensionDO.getTimeSpanAttributeDO();
             if (timeAttrDO != null) {
               timeFlag = true;
               timeSpanAttrNamePrefix = timeAttrDO.getName().substring(0, 5);
             }

             // If any of the attributes are in use, mark the level spread attribute
             // (level name + "_" + attribute name prefix) as a common attribute
             if (shortFlag || endFlag || timeFlag) {
                for (HierarchyLevelDO hierLevelDO : participatingHierLevelDOList) {
                   String levelName = hierLevelDO.getLevelName();
                   String hierarchyName = hierLevelDO.getHierarchyName();

                   if (shortFlag == true) {
                       setSpreadedAttributeAsCommon(dimensionDO, hierLevelDO, hierarchyViewList, hierarchyName, levelName, shortDescAttrNamePrefix);
                   }

                   if (endFlag == true) {
                       setSpreadedAttributeAsCommon(dimensionDO, hierLevelDO, hierarchyViewList, hierarchyName, levelName, endDateAttrNamePrefix);
                   }

                   if (timeFlag == true) {
                       setSpreadedAttributeAsCommon(dimensionDO, hierLevelDO, hierarchyViewList, hierarchyName, levelName, timeSpanAttrNamePrefix);
                   }
                }
             }

             // OBIEE requires a unique key for each level; the long description spread attribute is used for it.
             // Without a long description attribute, fall back to the 'LONG_' attribute name prefix.
             longDescAttrNamePrefix = null;
             // Check to see if the long description attribute is available
             AttributeDO longDescAttrDO = dimensionDO.getLongDescriptionAttributeDO();
             if (longDescAttrDO != null) {
                // The long description prefix is 5 characters, the same length as the "LONG_"
                // fallback. For example, an attribute named "LONG_DESCRIPTION" and a level "YEAR"
                // give the lookup name "YEAR_LONG_".
                longDescAttrNamePrefix = longDescAttrDO.getName().substring(0, 5);
             } else {
                longDescAttrNamePrefix = "LONG_";
             }

             // Now go through each one of the levels of the dimension and set the levels spread attribute
             // column(s) for the long description attribute.

             List<String> previousLevelNames = new ArrayList<String>();

             for (HierarchyLevelDO hierLevelDO : participatingHierLevelDOList) {
               String levelName = hierLevelDO.getLevelName();
               String hierarchyName = hierLevelDO.getHierarchyName();

               // check if we already have handled this level when processing an earlier hierarchy level
               if (!previousLevelNames.contains(levelName)) {
                 previousLevelNames.add(levelName);

                 AttributeDO levelKeyAttributeDO = new AttributeDO();
                 levelKeyAttributeDO.setLevelKeyAttributeDO(true);
                 levelKeyAttributeDO.setLevelKeyLevelName(levelName);
                 // Append text to the name to make the level key name obvious
                 levelKeyAttributeDO.setName(levelName + " Key Member");
                 levelKeyAttributeDO.setAttributeRole("LEVEL_KEY");

                 // set the attribute visibility to the hierarchy level for which it is the level key
                 AttributeVisibilityDO attrVisibilityDO = new AttributeVisibilityDO();
                 attrVisibilityDO.setAllVisible(false);

                 // The key is visible only at the first hierarchy level found for this level name.
                 // Later hierarchy levels with the same level name add nothing to this map.
                 attrVisibilityDO.getHierarchyLevelVisibleMap().put(hierLevelDO, Boolean.TRUE);

                 levelKeyAttributeDO.setAttributeVisibilityDO(attrVisibilityDO);

                 // For OBIEE, we need the detail column level information so add the Levelkey to the list of dimension attributes
                 attributeList.add(levelKeyAttributeDO);
               }

               AttributeDO attrDO = dimensionDO.getAttributeDOFromNameQualifier(levelName + "_" + longDescAttrNamePrefix, true);
               if (attrDO != null && dimensionDO.getValueBasedDefaultHierarchy() == false) {
                  // is there a default hierarchy
                  if (dimensionDO.getDefaultHierarchyName() != null) {

                     LevelDO levelDO = dimensionDO.getLevelDOFromName(levelName);

                     // check to see if this attribute is visible at the hierachical level (parent/child)
                     if (!attrDO.isAttributeVisibleAtHierLevel(hierLevelDO) && !attrDO.isAttributeVisibleAtLevel(levelDO)) {
                        // These spread attributes should have each been spread into the same database columns for
                        // the same levels and thus if any of the levels are missing their spread attributes then
                        // we cannot use this dimension as valid for UDML generation

                        dimensionDO.setValidState(false);

                        applicationLog.write("ERROR: Spread Attribute " + attrDO.getName() + " found but is not visible for level " + levelName);
                        applicationLog.write(" The dimension " + dimensionDO.getName() + " will be marked invalid and no UDML will be generated for this dimension or any cube dimensioned by this dimension.");
                     } else {
                        // find the hierarchy view which corresponds to the hierarchy of the spread attribute
                        // a hierarchy view will contain all of the level columns which belong to the dimension view
                        // or hierarchy view.
                        for (DimensionViewDO hierViewDO : hierarchyViewList) {
                           // Hierarchy names are compared ignoring case. The loop does not stop at
                           // the first match, so if several views match, the last view with the
                           // column decides the spread column.
                           if (hierViewDO.getHierarchyName().equalsIgnoreCase(hierarchyName)) {
                              ColumnDO spreadColumnDO = hierViewDO.getSpreadAttributeColumnDOFromName(levelName + "_" + longDescAttrNamePrefix, true);
                              if (spreadColumnDO != null) {
                                 attrDO.setIsSpreadAttribute(true);
                                 attrDO.setIsCommonSpreadAttribute(true);

                                 attrDO.setSpreadAttributeColumnDO(spreadColumnDO);
                                 attrDO.setSpreadAttributeLevel(levelName);
                              }
                           }
                        }
                     }
                  } else {
                     // These spread attributes should have each been spread into the same database columns for
                     // the same levels and thus if any of the levels are missing their spread attributes then
                     // we cannot use this dimension as valid for UDML generation

                     dimensionDO.setValidState(false);

                     applicationLog.write("ERROR: Missing default hierarchy for dimension " + dimensionDO.getName());
                     applicationLog.write("Support for a dimension without a default hierarchy is currently not supported for OBIEE UDML generation");

                     // check all of the dimensionviews for an attribute column
                     for (DimensionViewDO dimViewDO : dimensionViewList) {
                        // This branch only flags the spread column and does not mark it common.
                        // Dimension views are searched here instead of hierarchy views.
                        ColumnDO spreadColumnDO = dimViewDO.getSpreadAttributeColumnDOFromName(levelName + "_" + longDescAttrNamePrefix, true);
                        if (spreadColumnDO != null) {
                           attrDO.setIsSpreadAttribute(true);

                           attrDO.setSpreadAttributeColumnDO(spreadColumnDO);
                           attrDO.setSpreadAttributeLevel(levelName);
                        }
                     }
                  }
               } else if (dimensionDO.getValueBasedDefaultHierarchy()) {
                 //Value based dimensions do not have spread attributes
                 //The long description attribute itself contains the full distinct values for the level.
                 if (longDescAttrDO == null) {
                   dimensionDO.setValidState(false);

                   applicationLog.write("ERROR: Missing long description attribute for value-based hierarchical dimension " + dimensionDO.getName());
                 }
               } else {
                 // These spread attributes should have each been spread into the same database columns for
                 // the same levels and thus if any of the levels are missing their spread attributes then
                 // we cannot use this dimension as valid for UDML generation

                 dimensionDO.setValidState(false);

                 applicationLog.write("ERROR: Missing spread attribute for dimension " + dimensionDO.getName() + " at level " + levelName);

                 // The fix hint is written once per call, on the first level missing a spread
                 // attribute in any dimension.
                 if (explainSpreadAttributeErrorFlag == true) {
                    explainSpreadAttributeErrorFlag = false;

                    applicationLog.write("To Fix error: In AWM on the attribute panel for the long description attribute of each applicable dimension - ");
                    applicationLog.write("  select the check box 'Create level attribute columns in views'");
                 }
               }
             }

             // Runs after the spread checks and overrides the visibility maps read earlier. For
             // end date and time span it also replaces the setAllVisible(false) made in the
             // visibility loop. The type is compared ignoring case.
             if (dimensionDO.getType() != null && dimensionDO.getType().equalsIgnoreCase("TIME")) {
               // For time dimensions, make the end date and time span attributes
               // visible to all levels as common attributes.
               AttributeDO endDateAttrDO = dimensionDO.getEndDateAttributeDO();
               if (endDateAttrDO != null) {
                  AttributeVisibilityDO attrVisibleDO = endDateAttrDO.getAttributeVisibilityDO();
                  if (attrVisibleDO != null) {
                    attrVisibleDO.setAllVisible(true);
                  }
               }
               AttributeDO timeSpanAttrDO = dimensionDO.getTimeSpanAttributeDO();
               if (timeSpanAttrDO != null) {
                  AttributeVisibilityDO attrVisibleDO = timeSpanAttrDO.getAttributeVisibilityDO();
                  if (attrVisibleDO != null) {
                    attrVisibleDO.setAllVisible(true);
                  }
               }
             }

             // Several checks above may each invalidate the dimension. The summary lines are
             // written once here.
             if (dimensionDO.getValidState() == false) {
                applicationLog.write("ERROR: Validation problems found for dimension " + dimensionDO.getName());
                applicationLog.write("  Dimension " + dimensionDO.getName() + " will not have UDML generated");
             }
          } else { // no default hierarchy found
              // found a dimension without any hierarchy, so no default hierarchy could be set;
              // mark this dimension as not valid and report this error in the log file
              dimensionDO.setValidState(false);

              applicationLog.write("ERROR: No hierarchy found for dimension " + dimensionDO.getName());
              applicationLog.write("Support for a dimension without any hierarchies is currently not supported for OBIEE UDML generation");

              applicationLog.write("ERROR: Validation problems found for dimension " + dimensionDO.getName());
              applicationLog.write("  Dimension " + dimensionDO.getName() + " will not have UDML generated");
          }
      }
  }

    /**
     * Marks the attribute named level + "_" + prefix as a common spread attribute. This requires a
     * default hierarchy that is not value-based, visibility at the hierarchy level or the level,
     * and a matching column in a view of the same hierarchy. Unlike the long description path, it
     * never sets the spread column or level and never marks the dimension invalid.
     */
    private void setSpreadedAttributeAsCommon(DimensionDO dimensionDO, HierarchyLevelDO hierLevelDO, ArrayList<DimensionViewDO> hierarchyViewList, String hierarchyName, String levelName, String prefix) {
      ColumnDO spreadColumnDO;
      AttributeDO attrDO  = dimensionDO.getAttributeDOFromNameQualifier(levelName + "_" + prefix, false);

      if (attrDO != null && dimensionDO.getValueBasedDefaultHierarchy() == false && dimensionDO.getDefaultHierarchyName() != null) {
        LevelDO levelDO = dimensionDO.getLevelDOFromName(levelName);

        // check to see if this attribute is visible at the hierachical level (parent/child)
        if (attrDO.isAttributeVisibleAtHierLevel(hierLevelDO) || attrDO.isAttributeVisibleAtLevel(levelDO)) {
            // find the hierarchy view which corresponds to the hierarchy of the spread attribute
            // a hierarchy view will contain all of the level columns which belong to the dimension view
            // or hierarchy view.
            for (DimensionViewDO hierViewDO : hierarchyViewList) {
               // Hierarchy names are compared ignoring case. Every matching view is checked, and
               // any one of them with the column is enough.
               if (hierViewDO.getHierarchyName().equalsIgnoreCase(hierarchyName)) {
                  spreadColumnDO = hierViewDO.getSpreadAttributeColumnDOFromName(levelName + "_" + prefix, false);
                  if (spreadColumnDO != null) {
                     attrDO.setIsCommonSpreadAttribute(true);
                  }
               }
            }
         }
      }
  }

  /**
   * Read the custom XML sort information for the dimensions
   */
  public void readXMLForDimensions() {
    Connection conn = null;
    String owner = m_awmDO.getUserName();

    try {
      conn = ConnectionManager.getInstance().getConnection();
    } catch (SQLException se) {
      Logger.logError("readXMLForDimensions", se);
    }

    // Every dimension of the AWM is exported, whether or not populateDimensionInformation marked
    // it valid.
    List<DimensionDO> dimList = m_awmDO.getDimensions();

    for (DimensionDO dimensionDO : dimList) {
      try {
        // calls dbms_cube.export_xml('<owner>.<dimension>', xml);

        String dimensionName = owner + "." + dimensionDO.getName();

        Object[] in_Args = new Object[2];
        in_Args[0] = dimensionName;
        // The second slot holds the CLOB class rather than a value, matching the xml argument of
        // export_xml.
        in_Args[1] = CLOB.class;


        Object out = CubeProvider.ExecuteStoredProc (conn, "dbms_cube.export_xml", in_Args);

        // A result that is not a CLOB, including null, leaves the XML string unset and skips the
        // sort parsing, without logging anything.
        if (out instanceof CLOB) {
          CLOB clob = (CLOB)out;

          String xml = CubeProvider.ConvertCLOBToString(clob);

          dimensionDO.setXMLString(xml);

          // Parsing runs only after the XML string has been stored on the dimension.
          dimensionDO.parseCustomSortAttributeFromXML();
        }

      } catch (Exception e) {
        Logger.logError("SQL Error for dimension " + dimensionDO.getName() + " calling pl/sql procedure dbms_cube.export_xml() ", e);

        AppLog applicationLog = AppLog.getInstance();
        applicationLog.write("ERROR! SQL Error for processing the xml for dimension " + dimensionDO.getName() + " has been encountered. Error is " + e);
      }
    }
  }

  /**
   * Null means no progress output.
   */
  private ObieeDialog m_obieeDialog = null; // Obiee Dialog
}
