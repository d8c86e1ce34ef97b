/*
 * Reads attribute visibility metadata from ALL_CUBE_ATTR_VISIBILITY for one attribute of one
 * dimension, under the owner fixed at construction. Each public method follows the same sequence:
 * take a connection from the ConnectionManager singleton, bind owner, owning dimension name and
 * attribute name to the three placeholders, run the query through SQLWrapper, walk the result set,
 * and close it in a finally block. The four methods differ only in the FROM_TYPE/TO_TYPE pair they
 * filter on and in how rows become a result. That result is a boolean for the DIMENSION pair, or a
 * map keyed by hierarchy, hierarchy-level or level objects looked up through the attribute's
 * owning DimensionDO. SQL failures are logged rather than thrown, so callers get false, or an
 * empty or partly filled map.
 */
package oracle.olap.provider.reader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import oracle.connection.ConnectionManager;
import oracle.jdbc.OracleResultSet;
import oracle.olap.model.AttributeDO;
import oracle.olap.model.HierarchyDO;
import oracle.olap.model.HierarchyLevelDO;
import oracle.olap.model.LevelDO;
import oracle.util.Logger;
import oracle.util.jdbc.SQLParam;
import oracle.util.jdbc.SQLWrapper;

/**
 * The <code>AttributeReader</code> is the attribute DAO layer. This layer is intended to
 * retrieve attribute information from the underlying DBMS.  It handles the attribute metadata 
 * attribute DOs.
 */
public class AttributeReader extends BaseReader
{  
  /**
   * Schema owner bound as the first parameter of every query in this class; it is set once in the
   * constructor and never reassigned.
   */
  private String    m_owner;
  
  /**
   * Constructor
   **/
  public AttributeReader(String owner)
  {
    super();
    this.m_owner      = owner;
  }
 
  /**
   * isAttributeVisibleToAll
   **/
  public boolean isAttributeVisibleToAll(AttributeDO attributeDO)
  {
    // Answers whether the attribute has any row whose FROM_TYPE and TO_TYPE are both 'DIMENSION'.
    // The result is false both when no row matches and when the query fails, so the caller cannot
    // tell those two cases apart.
    String sql = null;
    Connection conn = null;
    boolean foundRecord = false;
    
    // Get the database connection and the resultset
    try
    {
      // A failure to get a connection is logged. The method then carries on with conn still null
      // and passes it to the query step below.
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("isAttributeVisibleToAll", se);
    }

    SQLParam outParam = null;
    // The array order must match the placeholder order in the WHERE clause: OWNER, DIMENSION_NAME,
    // ATTRIBUTE_NAME. Swapped entries would still run, but they would match the wrong rows or
    // none.
    SQLParam[] params = new SQLParam[] 
       { new SQLParam(m_owner),
         new SQLParam(attributeDO.getOwningDimensionName()),
         new SQLParam(attributeDO.getName())
       };
    sql = "SELECT ATTRIBUTE_NAME " + 
          " FROM ALL_CUBE_ATTR_VISIBILITY " +
          "WHERE OWNER = ? AND " +
          "DIMENSION_NAME = ? AND " +
          "ATTRIBUTE_NAME = ? " +
          " AND FROM_TYPE = 'DIMENSION' AND " +
          "TO_TYPE = 'DIMENSION'";

    try
    {
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      // One matching row or several gives the same answer, true; the loop only advances the cursor
      // and never reads the selected column.
      while (rset.next())
      {
        foundRecord = true;
      }
    }
    catch (SQLException se)
    {
      // The exception is logged whole first, then its message, vendor error code and SQLState as
      // separate entries under the same method name.
      Logger.logError("isAttributeVisibleToAll",se);
      se.fillInStackTrace();
      Logger.logError("isAttributeVisibleToAll","Message = " + se.getMessage());
      Logger.logError("isAttributeVisibleToAll","Error Code = " + se.getErrorCode());    
      Logger.logError("isAttributeVisibleToAll","SQL State = " + se.getSQLState());    
    }
    finally
    {
      // outParam is still null when execute throws, so this guard keeps the finally block from
      // failing; otherwise the result set is closed whether or not row handling succeeded.
      if (outParam != null)
        outParam.closeResultSet();
    }
    return foundRecord;
  }
  
  /**
   * getAttributeHierarchyVisibleMap
   **/
  public HashMap getAttributeHierarchyVisibleMap(AttributeDO attributeDO)
  {
    // Collects the hierarchies with a 'HIERARCHY' visibility row for this attribute, each mapped
    // to true. Hierarchies without a row are absent rather than mapped to false, so get returns
    // null for them.
    String sql = null;
    Connection conn = null;
    HashMap attributeHierarchyVisibleMap = new HashMap();
    
    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getAttributeHierarchyVisibleMap", se);
    }

    SQLParam outParam = null;
    SQLParam[] params = new SQLParam[] 
       { new SQLParam(m_owner),
         new SQLParam(attributeDO.getOwningDimensionName()),
         new SQLParam(attributeDO.getName())
       };
    sql = "SELECT HIERARCHY_NAME " + 
          " FROM ALL_CUBE_ATTR_VISIBILITY " +
          "WHERE OWNER = ? AND " +
          "DIMENSION_NAME = ? AND " +
          "ATTRIBUTE_NAME = ? " +
          " AND FROM_TYPE = 'HIERARCHY' AND " +
          "TO_TYPE = 'HIERARCHY'";

    try
    {
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        // The stored key is the object the owning DimensionDO returns for the name read from the
        // row, and the value is autoboxed to Boolean.TRUE; for example, a row with HIERARCHY_NAME
        // 'H1' becomes the entry getHierarchyDOFromName("H1") -> true.
        String hierarchyName = rset.getString("HIERARCHY_NAME");
        HierarchyDO hierDO = attributeDO.getOwningDimensionDO().getHierarchyDOFromName(hierarchyName);
        attributeHierarchyVisibleMap.put(hierDO,true);
      }
    }
    catch (SQLException se)
    {
      Logger.logError("getAttributeHierarchyVisibleMap",se);
      se.fillInStackTrace();
      Logger.logError("getAttributeHierarchyVisibleMap","Message = " + se.getMessage());
      Logger.logError("getAttributeHierarchyVisibleMap","Error Code = " + se.getErrorCode());    
      Logger.logError("getAttributeHierarchyVisibleMap","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    return attributeHierarchyVisibleMap;
  }
  

  /**
   * getAttributeHierarchyLevelVisibleMap
   **/
  public HashMap getAttributeHierarchyLevelVisibleMap(AttributeDO attributeDO)
  {
    // Same pattern for rows typed 'HIER_LEVEL'. Each row carries both a hierarchy name and a level
    // name, and the pair together selects one HierarchyLevelDO key from the owning dimension.
    String sql = null;
    Connection conn = null;
    HashMap attributeHierarchyLevelVisibleMap = new HashMap();
    
    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getAttributeHierarchyLevelVisibleMap", se);
    }

    SQLParam outParam = null;
    SQLParam[] params = new SQLParam[] 
       { new SQLParam(m_owner),
         new SQLParam(attributeDO.getOwningDimensionName()),
         new SQLParam(attributeDO.getName())
       };
    sql = "SELECT HIERARCHY_NAME, LEVEL_NAME " + 
          " FROM ALL_CUBE_ATTR_VISIBILITY " +
          "WHERE OWNER = ? AND " +
          "DIMENSION_NAME = ? AND " +
          "ATTRIBUTE_NAME = ? " +
          " AND FROM_TYPE = 'HIER_LEVEL' AND " +
          "TO_TYPE = 'HIER_LEVEL'";

    try
    {
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        String hierarchyName = rset.getString("HIERARCHY_NAME");
        String levelName     = rset.getString("LEVEL_NAME");
        // Both names from the same row are passed together, so a level is looked up within the
        // hierarchy named on that row.
        HierarchyLevelDO hierLevelDO = attributeDO.getOwningDimensionDO().getHierarchyLevelDOFromName(hierarchyName,levelName);
        attributeHierarchyLevelVisibleMap.put(hierLevelDO,true);
      }
    }
    catch (SQLException se)
    {
      Logger.logError("getAttributeHierarchyLevelVisibleMap",se);
      se.fillInStackTrace();
      Logger.logError("getAttributeHierarchyLevelVisibleMap","Message = " + se.getMessage());
      Logger.logError("getAttributeHierarchyLevelVisibleMap","Error Code = " + se.getErrorCode());    
      Logger.logError("getAttributeHierarchyLevelVisibleMap","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    return attributeHierarchyLevelVisibleMap;
  }

  /**
   * getAttributeLevelVisibleMap
   **/
  public HashMap getAttributeLevelVisibleMap(AttributeDO attributeDO)
  {
    // Same pattern for rows typed 'DIM_LEVEL'. Only LEVEL_NAME is selected, and each name is
    // looked up directly on the owning DimensionDO without naming a hierarchy.
    String sql = null;
    Connection conn = null;
    HashMap attributeLevelVisibleMap = new HashMap();
    
    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getAttributeLevelVisibleMap", se);
    }

    SQLParam outParam = null;
    SQLParam[] params = new SQLParam[] 
       { new SQLParam(m_owner),
         new SQLParam(attributeDO.getOwningDimensionName()),
         new SQLParam(attributeDO.getName())
       };
    sql = "SELECT LEVEL_NAME " + 
          " FROM ALL_CUBE_ATTR_VISIBILITY " +
          "WHERE OWNER = ? AND " +
          "DIMENSION_NAME = ? AND " +
          "ATTRIBUTE_NAME = ? " +
          " AND FROM_TYPE = 'DIM_LEVEL' AND " +
          "TO_TYPE = 'DIM_LEVEL'";

    try
    {
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        String levelName = rset.getString("LEVEL_NAME");
        LevelDO levelDO = attributeDO.getOwningDimensionDO().getLevelDOFromName(levelName);
        // If a later row throws, the entries already added stay in the map, and that partial map
        // is returned after the error is logged.
        attributeLevelVisibleMap.put(levelDO,true);
      }
    }
    catch (SQLException se)
    {
      Logger.logError("getAttributeLevelVisibleMap",se);
      se.fillInStackTrace();
      Logger.logError("getAttributeLevelVisibleMap","Message = " + se.getMessage());
      Logger.logError("getAttributeLevelVisibleMap","Error Code = " + se.getErrorCode());    
      Logger.logError("getAttributeLevelVisibleMap","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    return attributeLevelVisibleMap;
  }


}
