/*
 * Reads the physical mapping of one OLAP dimension from the Oracle data dictionary: the views
 * recorded for the dimension, the views recorded for its hierarchies, and the columns of those
 * views with their relational type details. Each public method follows the same path. It takes a
 * connection from the shared ConnectionManager, binds the owner given at construction and a
 * dimension name (plus a hierarchy name for hierarchy columns) into a fixed query, and turns each
 * result row into a model object. SQL errors are logged rather than thrown, and the result set is
 * closed in a finally block. getHierarchyViewColumns reads the hierarchy name that
 * getHierarchyViewDOs sets on the objects it returns.
 */
package oracle.olap.provider.reader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.connection.ConnectionManager;
import oracle.jdbc.OracleResultSet;
import oracle.olap.model.ColumnDO;
import oracle.olap.model.DimensionDO;
import oracle.olap.model.DimensionViewDO;
import oracle.sql.NUMBER;
import oracle.util.Logger;
import oracle.util.jdbc.SQLParam;
import oracle.util.jdbc.SQLWrapper;

/**
 * Each instance is tied to one owner schema, and every query filters on it, so a dimension with
 * the same name under another schema needs a reader built with that owner.
 */
public class DimensionMapReader extends BaseReader {

    /**
     * Get dimension views (physical mapping) defined for the dimension
     * 
     * SQL Used:
     * - ALL_CUBE_DIM_VIEWS: VIEW_NAME
     * WHERE OWNER = ?
     *   AND DIMENSION_NAME = ?
     * ORDER BY DIMENSION_NAME
     * 
     * @param dimensionDO: dimension to get views for
     * @return list of dimension view objects
     */
    public ArrayList<DimensionViewDO> getDimensionViewDOs(DimensionDO dimensionDO) {

        DimensionViewDO      dimViewDO = null;
        String               sql       = null;
        Connection           conn      = null;

        try
        {
            // A failure to get a connection is logged, and conn stays null.
            conn = ConnectionManager.getInstance().getConnection();
        }
        catch ( SQLException se )
        {
            Logger.logError("getDimensionViewDOs", se);
        }
        // The list is created before the query so the catch block can return it. It is empty when
        // execute itself fails, and holds the rows already read when a failure happens during
        // iteration.
        ArrayList<DimensionViewDO> dimViewList = new ArrayList<DimensionViewDO>();
        SQLParam            outParam  = null;

        sql = " SELECT VIEW_NAME " +
              " FROM ALL_CUBE_DIM_VIEWS" +
              " WHERE OWNER = ?" +
              " AND DIMENSION_NAME = ? " +
              " ORDER BY DIMENSION_NAME";

        try
        {
            // The bind order must match the placeholders: owner first, then dimension name.
            // getName() is called inside the try, so a null dimensionDO raises
            // NullPointerException, which the SQLException handler does not catch.
            SQLParam[] params =
                new SQLParam[] {new SQLParam(m_owner),
                                new SQLParam(dimensionDO.getName())};

            outParam = SQLWrapper.execute(conn, sql, params);

            // The result set stays open while the loop reads it and is released only by
            // closeResultSet on outParam in the finally block.
            OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

            while (rset.next()) {
                String viewName = rset.getString("VIEW_NAME");
                
                // false is passed for views of the dimension itself; getHierarchyViewDOs passes
                // true and also sets the hierarchy name.
                dimViewDO = new DimensionViewDO(viewName, false);
                dimViewList.add(dimViewDO);
            }
        } catch (SQLException se) {
            Logger.logError("getDimensionViewDOs", se);

            // Standard Throwable behaviour: this replaces the recorded stack trace with one taken
            // at this point, after the first log call has already received the exception. The log
            // lines that follow read only the message, vendor error code and SQLState, which it
            // does not change.
            se.fillInStackTrace();

            Logger.logError("getDimensionViewDOs",
                            "Message = " + se.getMessage());
            Logger.logError("getDimensionViewDOs",
                            "Error Code = " + se.getErrorCode());
            Logger.logError("getDimensionViewDOs",
                            "SQL State = " + se.getSQLState());
            // The finally block runs before this return. If the third row fails to read, the
            // caller gets a list with the two views already added and no exception.
            return dimViewList;
        } finally {
            // outParam is still null when execute threw, so there is then no result set to close.
            if (outParam != null) {
                outParam.closeResultSet();
            }
        }

        return dimViewList;
    }
    
    
    /**
     *   Get dimension hierarchy views (physical mapping) defined for the dimension
     * 
     * SQL Used:
     * - ALL_CUBE_HIER_VIEWS: VIEW_NAME, HIERARCHY_NAME
     *
     *   WHERE OWNER = ?
     *     AND DIMENSION_NAME = ?
     *   ORDER BY HIERARCHY_NAME
     * 
     * @param dimensionDO: dimension to get hierarchy views for
     * @return list of dimension view dos 
     */
    public ArrayList<DimensionViewDO> getHierarchyViewDOs(DimensionDO dimensionDO) {


        DimensionViewDO      hierViewDO = null;
        String               sql = null;
        Connection           conn = null;

        try
        {
            conn = ConnectionManager.getInstance().getConnection();
        }
        catch ( SQLException se )
        {
            Logger.logError("getHierarchyViewDOs", se);
        }
        ArrayList<DimensionViewDO> hierViewList = new ArrayList<DimensionViewDO>();
        SQLParam            outParam = null;

        // Each row pairs a view with the hierarchy it belongs to. Sorting by HIERARCHY_NAME makes
        // the returned list come out in hierarchy name order.
        sql = " SELECT VIEW_NAME, HIERARCHY_NAME " +
              " FROM ALL_CUBE_HIER_VIEWS" +
              " WHERE OWNER = ?" +
              " AND DIMENSION_NAME = ? " +
              " ORDER BY HIERARCHY_NAME";

        try
        {
            SQLParam[] params =
                new SQLParam[] {new SQLParam(m_owner),
                                new SQLParam(dimensionDO.getName())};

            outParam = SQLWrapper.execute(conn, sql, params);

            OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

            while (rset.next()) {
                String viewName = rset.getString("VIEW_NAME");
                String hierarchyName = rset.getString("HIERARCHY_NAME");

                hierViewDO = new DimensionViewDO(viewName, true);
                // This hierarchy name is what getHierarchyViewColumns binds as its third
                // parameter, so objects built here can be passed straight to it.
                hierViewDO.setHierarchyName(hierarchyName);
                
                hierViewList.add(hierViewDO);
            }
        } catch (SQLException se) {
            Logger.logError("getHierarchyViewDOs", se);

            se.fillInStackTrace();

            Logger.logError("getHierarchyViewDOs",
                            "Message = " + se.getMessage());
            Logger.logError("getHierarchyViewDOs",
                            "Error Code = " + se.getErrorCode());
            Logger.logError("getHierarchyViewDOs",
                            "SQL State = " + se.getSQLState());
            return hierViewList;
        } finally {
            if (outParam != null) {
                outParam.closeResultSet();
            }
        }
        return hierViewList;
    }


    /**
     *   Get dimension view columns
     * 
     * SQL Used:
     * - ALL_CUBE_DIM_VIEW_COLUMNS: VIEW_NAME, COLUMN_NAME, COLUMN_TYPE, OBJECT_NAME
     *   joined with ALL_TAB_COLUMNS for data type, length, precision and scale
     *     WHERE OWNER = ? AND DIMENSION_NAME = ?
     *     ORDER BY VIEW_NAME, COLUMN_TYPE, COLUMN_NAME
     * 
     * @param dimensionDO: dimension to get columns for
     * @return list of columns
     */
    public ArrayList<ColumnDO> getDimensionViewColumns(DimensionDO dimensionDO) {

        String               sql = null;
        Connection           conn = null;

        try
        {
            conn = ConnectionManager.getInstance().getConnection();
        }
        catch ( SQLException se )
        {
            Logger.logError("getDimensionViewColumns", se);
        }
        ArrayList<ColumnDO> columnViewList = new ArrayList<ColumnDO>();
        SQLParam            outParam = null;

        // This is an inner join with ALL_TAB_COLUMNS on owner, view name as table name, and column
        // name, so a mapped view column without a matching ALL_TAB_COLUMNS row is left out. The
        // ORDER BY uses the output aliases, which groups rows by view, then column type, then
        // column name.
        sql = "SELECT A.VIEW_NAME VIEW_NAME," + 
              "    A.COLUMN_NAME COLUMN_NAME," + 
              "    A.COLUMN_TYPE COLUMN_TYPE," +
              "    A.OBJECT_NAME OBJECT_NAME," + 
              "    B.DATA_TYPE DATA_TYPE," + 
              "    B.DATA_LENGTH DATA_LENGTH," + 
              "    B.DATA_PRECISION DATA_PRECISION," + 
              "    B.DATA_SCALE DATA_SCALE" + 
              "   FROM ALL_CUBE_DIM_VIEW_COLUMNS A, ALL_TAB_COLUMNS B" + 
              "   WHERE A.OWNER = ? AND A.DIMENSION_NAME = ?" + 
              "     AND A.OWNER = B.OWNER AND A.VIEW_NAME = B.TABLE_NAME AND A.COLUMN_NAME = B.COLUMN_NAME" + 
              "   ORDER BY VIEW_NAME, COLUMN_TYPE, COLUMN_NAME";


        try
        {
            SQLParam[] params =
                new SQLParam[] {new SQLParam(m_owner),
                                new SQLParam(dimensionDO.getName())};

            outParam = SQLWrapper.execute(conn, sql, params);

            OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

            while (rset.next()) {

                String     viewName = rset.getString("VIEW_NAME");
                String     columnName = rset.getString("COLUMN_NAME");
                String     columnType = rset.getString("COLUMN_TYPE");
                String     objectName = rset.getString("OBJECT_NAME");
                String     dataType = rset.getString("DATA_TYPE");
                // getNUMBER gives null for a SQL NULL; the checks below turn each null into 0.
                NUMBER     data_length = rset.getNUMBER("DATA_LENGTH");
                NUMBER     data_scale = rset.getNUMBER("DATA_SCALE");
                NUMBER     data_precision =rset.getNUMBER("DATA_PRECISION");

                // Each ColumnDO is keyed by its view and column name. The type details come from
                // the joined ALL_TAB_COLUMNS row.
                ColumnDO columnDO = new ColumnDO(viewName, columnName);

                columnDO.setColumnType(columnType);
                columnDO.setObjectName(objectName);
                columnDO.setRdbmsType(dataType);

                // Example: a row with DATA_LENGTH 20 and NULL precision and scale yields length
                // 20, precision 0, scale 0. A stored 0 therefore cannot be told apart from a NULL
                // in the dictionary.
                if (data_length != null)
                    columnDO.setDataLength(data_length.intValue());
                else
                    columnDO.setDataLength(0);

                if ( data_precision != null)
                    columnDO.setPrecision(data_precision.intValue());
                else
                    columnDO.setPrecision(0);

                if (data_scale != null)
                    columnDO.setScale(data_scale.intValue());
                else
                    columnDO.setScale(0);

                columnViewList.add(columnDO);
            }
        } catch (SQLException se) {
            Logger.logError("getDimensionViewColumns", se);

            se.fillInStackTrace();

            Logger.logError("getDimensionViewColumns",
                            "Message = " + se.getMessage());
            Logger.logError("getDimensionViewColumns",
                            "Error Code = " + se.getErrorCode());
            Logger.logError("getDimensionViewColumns",
                            "SQL State = " + se.getSQLState());
            // Same partial-result rule as the other readers: the columns added before the failure
            // are returned.
            return columnViewList;
        } finally {
            if (outParam != null) {
                outParam.closeResultSet();
            }
        }
        return columnViewList;
    }

    /**
     *   Get columns for the view of one hierarchy
     * 
     * SQL Used:
     * - ALL_CUBE_HIER_VIEW_COLUMNS: HIERARCHY_NAME, VIEW_NAME, COLUMN_NAME, COLUMN_TYPE, OBJECT_NAME
     *   joined with ALL_TAB_COLUMNS for data type, length, precision and scale
     * WHERE OWNER = ? AND DIMENSION_NAME = ? AND HIERARCHY_NAME = ?
     * ORDER BY VIEW_NAME, COLUMN_TYPE, COLUMN_NAME
     * 
     * @param dimensionName: dimension the hierarchy belongs to
     * @param hierarchyViewDO: hierarchy view to get columns for
     * @return list of hierarchy view columns
     */
    public ArrayList<ColumnDO> getHierarchyViewColumns(String dimensionName, DimensionViewDO hierarchyViewDO) {

        String               sql = null;
        Connection           conn = null;
        SQLParam            outParam = null;

        try
        {
            conn = ConnectionManager.getInstance().getConnection();
        }
        catch ( SQLException se )
        {
            Logger.logError("getHierarchyViewColumns", se);
        }
        ArrayList<ColumnDO> columnViewList = new ArrayList<ColumnDO>();

        // The parameters are built before the try, so a null hierarchyViewDO throws
        // NullPointerException here, before any query runs. Only the hierarchy name is taken from
        // hierarchyViewDO, not its view name, so columns of every view recorded for that hierarchy
        // are returned.
        SQLParam[] params =
            new SQLParam[] {new SQLParam(m_owner),
                            new SQLParam(dimensionName),
                            new SQLParam(hierarchyViewDO.getHierarchyName())};

        // This uses the same join, type columns and ordering as getDimensionViewColumns, but reads
        // the hierarchy view column dictionary and filters on dimension and hierarchy name as well
        // as owner.
        sql = "SELECT A.HIERARCHY_NAME HIERARCHY_NAME, A.VIEW_NAME VIEW_NAME, " +
              " A.COLUMN_NAME COLUMN_NAME, " +
              " A.COLUMN_TYPE COLUMN_TYPE, " +
              " A.OBJECT_NAME OBJECT_NAME, " +
              " B.DATA_TYPE DATA_TYPE, " +
              " B.DATA_LENGTH DATA_LENGTH, " +
              " B.DATA_PRECISION DATA_PRECISION, " +
              " B.DATA_SCALE DATA_SCALE " +
              " FROM ALL_CUBE_HIER_VIEW_COLUMNS A, ALL_TAB_COLUMNS B " +
              " WHERE A.OWNER = ? AND DIMENSION_NAME = ? AND HIERARCHY_NAME = ? " +
              " AND A.OWNER = B.OWNER AND A.VIEW_NAME = B.TABLE_NAME AND A.COLUMN_NAME = B.COLUMN_NAME " +
              " ORDER BY VIEW_NAME, COLUMN_TYPE, COLUMN_NAME";

        try
        {

            outParam = SQLWrapper.execute(conn, sql, params);

            OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

            while (rset.next()) {

                String     viewName = rset.getString("VIEW_NAME");
                String     columnName = rset.getString("COLUMN_NAME");
                String     columnType = rset.getString("COLUMN_TYPE");
                String     objectName = rset.getString("OBJECT_NAME");
                String     dataType = rset.getString("DATA_TYPE");
                NUMBER     data_length = rset.getNUMBER("DATA_LENGTH");
                NUMBER     data_precision =rset.getNUMBER("DATA_PRECISION");
                NUMBER     data_scale = rset.getNUMBER("DATA_SCALE");

                ColumnDO columnDO = new ColumnDO(viewName, columnName);

                columnDO.setColumnType(columnType);
                columnDO.setObjectName(objectName);
                columnDO.setRdbmsType(dataType);

                // Same null-to-zero rule as in getDimensionViewColumns: a NULL length, precision
                // or scale is stored as 0.
                if (data_length != null) {
                    columnDO.setDataLength(data_length.intValue());
                }
                else {
                    columnDO.setDataLength(0);
                }

                if ( data_precision != null) {
                    columnDO.setPrecision(data_precision.intValue());
                }
                else {
                    columnDO.setPrecision(0);
                }
                
                if (data_scale != null) {
                    columnDO.setScale(data_scale.intValue());
                }
                else {
                    columnDO.setScale(0);
                }
                
                columnViewList.add(columnDO);
            }
            
        } catch (SQLException se) {
            Logger.logError("getHierarchyViewColumns", se);

            se.fillInStackTrace();

            Logger.logError("getHierarchyViewColumns",
                            "Message = " + se.getMessage());
            Logger.logError("getHierarchyViewColumns",
                            "Error Code = " + se.getErrorCode());
            Logger.logError("getHierarchyViewColumns",
                            "SQL State = " + se.getSQLState());
            // Columns read before the failure are returned; the finally block still closes the
            // result set first.
            return columnViewList;
        } finally {
            if (outParam != null) {
                outParam.closeResultSet();
            }
        }

        return columnViewList;
    }

    /**
     * This owner schema is bound to the first placeholder of every query in this class; the field
     * is package-private.
     */
    String        m_owner;

    /**
     * The owner is stored exactly as given, with no check, and no query runs until one of the
     * getters is called.
     */
    public DimensionMapReader(String owner) {
        m_owner = owner;
    }
    
} // End of DimensionMapReader class
