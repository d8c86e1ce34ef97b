/*
 * Reads the relational views that expose a cube and the columns of each view, for the owner fixed
 * at construction. getCubeViewDOs lists the view names of one cube as CubeViewDO objects built
 * from a name alone. getCubeViewColumns takes such a named view, joins the cube view column
 * dictionary with ALL_TAB_COLUMNS for SQL type and size, attaches the resulting ColumnDOs to the
 * view and also returns them. Both methods log SQL errors instead of throwing, and close the
 * result set in a finally block.
 */
package oracle.olap.provider.reader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.connection.ConnectionManager;
import oracle.jdbc.OracleResultSet;
import oracle.olap.model.ColumnDO;
import oracle.olap.model.CubeDO;
import oracle.olap.model.CubeViewDO;
import oracle.sql.NUMBER;
import oracle.util.Logger;
import oracle.util.jdbc.SQLParam;
import oracle.util.jdbc.SQLWrapper;

/**
 * The <code>CubeMapReader</code> is the cube map DAO layer. This layer is intended to
 * retrieve cube map information from the underlying DBMS.  It handles the cube views, 
 * and the cube view columns.
 */
public class CubeMapReader extends BaseReader
{   
  /**
   * Owner bound as the first parameter of both queries in this class; set once in the constructor.
   */
  private String    m_owner;
  
  /**
   * Constructor
   **/
  public CubeMapReader(String owner)
  {
    super();
    this.m_owner      = owner;
  }
 
  /**
   * getCubeViewDOs
   **/
  public ArrayList<CubeViewDO> getCubeViewDOs(CubeDO cubeDO)
  {
    // Returns one CubeViewDO per view of the cube, in query order. An empty list means none were
    // found or the query failed.
    CubeViewDO cubeViewDO = null;
    String sql = null;
    Connection conn = null;
    
    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getCubeViewDOs", se);
    }
    
    ArrayList<CubeViewDO> cubeViewList = new ArrayList<CubeViewDO>();
    SQLParam outParam = null;

    // Retrieve all the cube views from ALL_CUBE_VIEWS view
    sql = " SELECT VIEW_NAME " + 
          " FROM ALL_CUBE_VIEWS " +
          "WHERE OWNER = ? AND " +
          "CUBE_NAME = ? " +
          " ORDER BY CUBE_NAME";
    try
    {
      // Owner first and cube name second, matching OWNER = ? AND CUBE_NAME = ? in the query text.
      SQLParam[] params = new SQLParam[] { new SQLParam(m_owner), new SQLParam(cubeDO.getName()) }; 
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        // Retrieve the info
        String viewName = rset.getString("VIEW_NAME");
        
        // Create a CubeViewDO for all the cube views
        cubeViewDO = new CubeViewDO(viewName);
        cubeViewList.add(cubeViewDO);
      }
    }
    catch (SQLException se)
    {
      Logger.logError("getCubeViewDOs",se);
      se.fillInStackTrace();
      Logger.logError("getCubeViewDOs","Message = " + se.getMessage());
      Logger.logError("getCubeViewDOs","Error Code = " + se.getErrorCode());    
      Logger.logError("getCubeViewDOs","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    return cubeViewList;
  }

  /**
   * getCubeViewColumns
   **/
  public ArrayList<ColumnDO> getCubeViewColumns(CubeViewDO cubeViewDO)
  {
    String sql = null;
    Connection conn = null;
    // Created before the query runs, so a failed query returns an empty list rather than null.
    ArrayList<ColumnDO> cubeViewColumnList = new ArrayList<ColumnDO>();

    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getCubeViewColumns", se);
    }

    SQLParam outParam = null;

    // Retrieve all the cube view columns from ALL_CUBE_VIEW_COLUMNS (A)
    // and the additional data from ALL_TAB_COLUMNS (B)
    sql = " SELECT A.VIEW_NAME VIEW_NAME, " + 
          " A.COLUMN_NAME COLUMN_NAME, " +
          " A.COLUMN_TYPE COLUMN_TYPE, " +
          " A.OBJECT_NAME OBJECT_NAME, " + 
          " B.DATA_TYPE DATA_TYPE, " + 
          " B.DATA_LENGTH DATA_LENGTH, " +
          " B.DATA_PRECISION DATA_PRECISION, " +
          " B.DATA_SCALE DATA_SCALE " +
          " FROM ALL_CUBE_VIEW_COLUMNS A, ALL_TAB_COLUMNS B " +
          " WHERE A.OWNER = ? AND " +
          "VIEW_NAME = ? " +
          " AND A.OWNER = B.OWNER AND " +
          "A.VIEW_NAME = B.TABLE_NAME AND " +
          "A.COLUMN_NAME = B.COLUMN_NAME " +
          " ORDER BY VIEW_NAME, COLUMN_TYPE, COLUMN_NAME";
    
    try
    {
      // The join pairs each cube view column with its ALL_TAB_COLUMNS row by owner, view name as
      // table name, and column name. A cube view column with no such row is dropped by the inner
      // join, and rows come back ordered by view, column type, then column name.
      SQLParam[] params = new SQLParam[] { new SQLParam(m_owner), new SQLParam(cubeViewDO.getName()) }; 
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        //  Retrieve the info
        String viewName         = rset.getString("VIEW_NAME");
        String columnName       = rset.getString("COLUMN_NAME");
        String columnType       = rset.getString("COLUMN_TYPE");
        String objectName       = rset.getString("OBJECT_NAME");
        String dataType         = rset.getString("DATA_TYPE");
        // The three sizes are read as NUMBER objects, so a database NULL arrives as null and can
        // be tested; the branches below then map it to 0 explicitly.
        NUMBER data_length      = rset.getNUMBER("DATA_LENGTH");
        NUMBER data_precision   = rset.getNUMBER("DATA_PRECISION");
        NUMBER data_scale       = rset.getNUMBER("DATA_SCALE");
        
        // Create a ColumnDO for all view columns
        ColumnDO columnDO = new ColumnDO(viewName, columnName);
        columnDO.setColumnType(columnType);
        columnDO.setObjectName(objectName);
        columnDO.setRdbmsType(dataType);
        // Each size falls back to 0 when NULL. For example, a row with DATA_LENGTH 30 and NULL
        // precision and scale yields length 30, precision 0 and scale 0.
        if (data_length != null)
        {
          columnDO.setDataLength(data_length.intValue());
        }
        else
        {
          columnDO.setDataLength(0);
        }
        if (data_precision != null)
        {
          columnDO.setPrecision(data_precision.intValue());
        }
        else
        {
          columnDO.setPrecision(0);
        }
        if (data_scale != null)
        {
          columnDO.setScale(data_scale.intValue());
        }
        else
        {
          columnDO.setScale(0);
        }
        cubeViewColumnList.add(columnDO);
      }
      
      // The columns are attached to the view only after every row has been read. If a row throws,
      // the view gets none of them, yet the partial list is still returned.
      cubeViewDO.addColumns(cubeViewColumnList);
    }
    catch (SQLException se)
    {
      Logger.logError("getCubeViewColumns",se);
      se.fillInStackTrace();
      Logger.logError("getCubeViewColumns","Message = " + se.getMessage());
      Logger.logError("getCubeViewColumns","Error Code = " + se.getErrorCode());    
      Logger.logError("getCubeViewColumns","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    
    return cubeViewColumnList;
  }
  
}
