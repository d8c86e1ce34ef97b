/*
 * Reads the logical structure of OLAP dimensions from the Oracle data dictionary: hierarchies,
 * levels, attributes, and which levels make up each hierarchy and in what order. Each method takes
 * a connection from the shared ConnectionManager, binds the owner set at construction and a
 * dimension name into a fixed query, builds one model object per row, and closes the result set in
 * a finally block. SQL errors are logged with message, error code and SQLState instead of being
 * thrown, and the list built so far is returned. The methods share only the constructor's fields,
 * so they can be called in any order.
 */
package oracle.olap.provider.reader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.connection.ConnectionManager;
import oracle.jdbc.OracleResultSet;
import oracle.olap.model.AttributeDO;
import oracle.olap.model.DimensionDO;
import oracle.olap.model.HierarchyDO;
import oracle.olap.model.HierarchyLevelDO;
import oracle.olap.model.LevelDO;
import oracle.sql.NUMBER;
import oracle.util.Logger;
import oracle.util.jdbc.SQLParam;
import oracle.util.jdbc.SQLWrapper;

public class DimensionReader extends BaseReader {
    private String    m_awName;
    /**
     * This owner schema is bound to the OWNER = ? placeholder of every query in this class.
     */
    private String    m_owner;
    
    /**
     *  Get hierarchies for the dimension
     *
     * SQL Used:
     * - ALL_CUBE_HIERARCHIES:  HIERARCHY_NAME, HIERARCHY_TYPE, DESCRIPTION
     * WHERE OWNER = ?
     * AND DIMENSION_NAME = ?
     * ORDER BY HIERARCHY_NAME
     * 
     * @param dimensionName: dimension to get hierarchies for
     * @return array list of hierarchies
     */    
    public ArrayList<HierarchyDO> getHierarchyDOs(String dimensionName) {
        
        String               sql       = null;
        Connection           conn = null;

        try
        {
            // A connection failure is logged, and conn stays null.
            conn = ConnectionManager.getInstance().getConnection();
        }
        catch ( SQLException se )
        {
            Logger.logError("getHierarchyDOs", se);
        }
        // The list is created before the query so the catch block can return it: empty if execute
        // fails, or partly filled if reading a later row fails.
        ArrayList<HierarchyDO> hierList = new ArrayList<HierarchyDO>();
        SQLParam            outParam = null;

        // Returns one row per hierarchy of the dimension, in hierarchy name order.
        sql = "SELECT HIERARCHY_NAME, HIERARCHY_TYPE, DESCRIPTION " +
              "FROM ALL_CUBE_HIERARCHIES " +
              "WHERE OWNER = ? " +
              "AND DIMENSION_NAME = ? " +
              "ORDER BY HIERARCHY_NAME";

        try
        {
            SQLParam[] params =
                new SQLParam[] {new SQLParam(m_owner),
                                new SQLParam(dimensionName)};

            outParam = SQLWrapper.execute(conn, sql, params);

            OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

            while (rset.next()) {

                HierarchyDO hierarchyDO = new HierarchyDO();
                
                hierarchyDO.setName(rset.getString("HIERARCHY_NAME"));
                hierarchyDO.setType(rset.getString("HIERARCHY_TYPE"));
                // Description and original description both start from the same DESCRIPTION value,
                // so they are equal right after reading.
                hierarchyDO.setDescription(rset.getString("DESCRIPTION"));
                hierarchyDO.setOriginalDescription(
                        rset.getString("DESCRIPTION"));

                hierList.add(hierarchyDO);
            }
        } catch (SQLException se) {
            Logger.logError("getHierarchyDOs", se);

            // This resets the recorded stack trace to this point, after the exception has already
            // been logged once. The message, error code and SQLState logged next are not affected.
            se.fillInStackTrace();

            Logger.logError("getHierarchyDOs", "Message = " + se.getMessage());
            Logger.logError("getHierarchyDOs",
                            "Error Code = " + se.getErrorCode());
            Logger.logError("getHierarchyDOs",
                            "SQL State = " + se.getSQLState());
            // The finally block closes the result set before this return, so a failure on the
            // fourth row still hands back the three hierarchies already read.
            return hierList;
        } finally {
            if (outParam != null) {
                outParam.closeResultSet();
            }
        }
        return hierList;
    }
    
    /**
     * Get levels for the dimension
     * 
     * SQL Used:
     * - ALL_CUBE_DIM_LEVELS:  LEVEL_NAME, DESCRIPTION
     * WHERE OWNER = ?
     * AND DIMENSION_NAME = ?
     * ORDER BY LEVEL_NAME
     * 
     * @param dimensionName: dimension to get levels for
     * @return array list of levels 
     */
    public ArrayList<LevelDO> getLevelDOs(String dimensionName) {

        String               sql       = null;
        Connection           conn = null;

        try
        {
            conn = ConnectionManager.getInstance().getConnection();
        }
        catch ( SQLException se )
        {
            Logger.logError("getLevelDOs", se);
        }
        ArrayList<LevelDO> levelList = new ArrayList<LevelDO>();
        SQLParam            outParam = null;

        // Levels are listed for the whole dimension, not per hierarchy; getHierarchyLevelDOs gives
        // which levels each hierarchy uses.
        sql = "SELECT LEVEL_NAME, DESCRIPTION " +
              "FROM ALL_CUBE_DIM_LEVELS " +
              "WHERE OWNER = ? " +
              "AND DIMENSION_NAME = ? " +
              "ORDER BY LEVEL_NAME";

        try
        {
            SQLParam[] params =
                new SQLParam[] {new SQLParam(m_owner),
                                new SQLParam(dimensionName)};

            outParam = SQLWrapper.execute(conn, sql, params);

            OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

            while (rset.next()) {

                LevelDO levelDO = new LevelDO();

                levelDO.setName(rset.getString("LEVEL_NAME"));
                levelDO.setDescription(rset.getString("DESCRIPTION"));
                // The same DESCRIPTION value seeds both fields, as for hierarchies.
                levelDO.setOriginalDescription(rset.getString("DESCRIPTION"));

                levelList.add(levelDO);
            }
        } catch (SQLException se) {
            Logger.logError("getLevelDOs", se);

            se.fillInStackTrace();

            Logger.logError("getLevelDOs", "Message = " + se.getMessage());
            Logger.logError("getLevelDOs", "Error Code = " + se.getErrorCode());
            Logger.logError("getLevelDOs", "SQL State = " + se.getSQLState());
            return levelList;
        } finally {
            if (outParam != null) {
                outParam.closeResultSet();
            }
        }
        return levelList;
    }
    
    
    /**
     *   Get attributes for the dimension
     * 
     * SQL Used:
     * - ALL_CUBE_ATTRIBUTES: DIMENSION_NAME, ATTRIBUTE_NAME, ATTRIBUTE_ROLE, DESCRIPTION, DATA_TYPE
     * WHERE OWNER = ? AND DIMENSION_NAME = ?
     * ORDER BY ATTRIBUTE_NAME
     * 
     * @param dimensionDO: dimension to get attributes for
     * @return array of attributes
     */
    public ArrayList<AttributeDO> getAttributeDOs(DimensionDO dimensionDO) {

        String               sql       = null;
        Connection           conn = null;

        try
        {
            conn = ConnectionManager.getInstance().getConnection();
        }
        catch ( SQLException se )
        {
            Logger.logError("getAttributeDOs", se);
        }
        ArrayList<AttributeDO> attributeList = new ArrayList<AttributeDO>();
        SQLParam            outParam = null;

        sql = "SELECT DIMENSION_NAME, ATTRIBUTE_NAME, ATTRIBUTE_ROLE, DESCRIPTION, DATA_TYPE " +
              "FROM ALL_CUBE_ATTRIBUTES " +
              "WHERE OWNER = ? " +
              "AND DIMENSION_NAME = ? " +
              "ORDER BY ATTRIBUTE_NAME";

        try
        {
            // A null dimensionDO throws NullPointerException here, inside the try but outside the
            // reach of the SQLException handler.
            SQLParam[] params =
                new SQLParam[] {new SQLParam(m_owner),
                                new SQLParam(dimensionDO.getName())};

            outParam = SQLWrapper.execute(conn, sql, params);

            OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

            while (rset.next()) {

                AttributeDO attributeDO = new AttributeDO();
                
                // The attribute keeps a reference to the caller's DimensionDO as well as the
                // DIMENSION_NAME read from the row. Because of the WHERE filter, the two names
                // agree.
                attributeDO.setOwningDimensionDO(dimensionDO);
                
                attributeDO.setName(rset.getString("ATTRIBUTE_NAME"));
                attributeDO.setOwningDimensionName(rset.getString("DIMENSION_NAME"));
                attributeDO.setAttributeRole(rset.getString("ATTRIBUTE_ROLE"));
                attributeDO.setDescription(rset.getString("DESCRIPTION"));
                attributeDO.setOriginalDescription(rset.getString("DESCRIPTION"));
                // DATA_TYPE is stored as the dictionary string, with no mapping to another type.
                attributeDO.setDataType((rset.getString("DATA_TYPE")));

                attributeList.add(attributeDO);
            }
        } catch (SQLException se) {
            Logger.logError("getAttributeDOs", se);

            se.fillInStackTrace();

            Logger.logError("getAttributeDOs",
                            "Message = " + se.getMessage());
            Logger.logError("getAttributeDOs",
                            "Error Code = " + se.getErrorCode());
            Logger.logError("getAttributeDOs",
                            "SQL State = " + se.getSQLState());
            return attributeList;
        } finally {
            if (outParam != null) {
                outParam.closeResultSet();
            }
        }
        return attributeList;
    }

    
    /**
     *   Get hierarchy (level) composition for the dimension
     * 
     * SQL Used:
     *  - ALL_CUBE_HIER_LEVELS: HIERARCHY_NAME, LEVEL_NAME, ORDER_NUM, DESCRIPTION
     *     WHERE OWNER = ? AND DIMENSION_NAME = ?
     *     ORDER BY HIERARCHY_NAME, ORDER_NUM
     * 
     * @param dimensionName: dimension to get composition for
     * @return array of hierarchy levels
     */
    public ArrayList<HierarchyLevelDO> getHierarchyLevelDOs(
            String dimensionName) { 

        String                 sql = null;
        Connection             conn     = null;

        try
        {
            conn = ConnectionManager.getInstance().getConnection();
        }
        catch ( SQLException se )
        {
            Logger.logError("getHierarchyLevelDOs", se);
        }
        ArrayList<HierarchyLevelDO> hierLevelList =
            new ArrayList<HierarchyLevelDO>();
        SQLParam            outParam = null;

        // Sorting by hierarchy, then ORDER_NUM, keeps each hierarchy's levels together and in
        // their recorded order. For example, a hierarchy with levels at ORDER_NUM 0, 1 and 2
        // yields three consecutive entries with positions 0, 1 and 2.
        sql = "SELECT HIERARCHY_NAME, LEVEL_NAME, ORDER_NUM, DESCRIPTION " + 
              "FROM ALL_CUBE_HIER_LEVELS " +
              "WHERE OWNER = ? " +
              "AND DIMENSION_NAME = ? " +
              "ORDER BY HIERARCHY_NAME, ORDER_NUM";

        try
        {
            
            SQLParam[] params =
                new SQLParam[] {new SQLParam(m_owner),
                                new SQLParam(dimensionName)};
            outParam = SQLWrapper.execute(conn, sql, params);

            OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

            while (rset.next()) {

                HierarchyLevelDO hierarchyLevelDO = new HierarchyLevelDO();
                
                // The hierarchy name fills both name and hierarchyName; the level appears only in
                // levelName.
                hierarchyLevelDO.setName(rset.getString("HIERARCHY_NAME"));
                hierarchyLevelDO.setHierarchyName(rset.getString("HIERARCHY_NAME")); 
                hierarchyLevelDO.setLevelName(rset.getString("LEVEL_NAME"));
                hierarchyLevelDO.setDescription(rset.getString("DESCRIPTION"));
                hierarchyLevelDO.setOriginalDescription(rset.getString("DESCRIPTION"));
                // ORDER_NUM is read without a null check. A NULL value makes intValue throw
                // NullPointerException, which passes the SQLException handler; the finally block
                // still closes the result set.
                NUMBER order_position = rset.getNUMBER("ORDER_NUM");
                hierarchyLevelDO.setPosition(order_position.intValue());
                
                hierLevelList.add(hierarchyLevelDO);
            }
        } catch (SQLException se) {
            Logger.logError("getHierarchyLevelDOs", se);

            se.fillInStackTrace();

            Logger.logError("getHierarchyLevelDOs",
                            "Message = " + se.getMessage());
            Logger.logError("getHierarchyLevelDOs",
                            "Error Code = " + se.getErrorCode());
            Logger.logError("getHierarchyLevelDOs",
                            "SQL State = " + se.getSQLState());
            // The finally block runs first, and the hierarchy levels read before the failure are
            // returned.
            return hierLevelList;
        } finally {
            if (outParam != null) {
                outParam.closeResultSet();
            }
        }
        return hierLevelList;
    }
    
    /**
     * Both values are stored as given, with no check, and no query runs until a getter is called.
     */
    public DimensionReader(String owner, String awName) {
        m_owner = owner;
        m_awName = awName;
    }
}
