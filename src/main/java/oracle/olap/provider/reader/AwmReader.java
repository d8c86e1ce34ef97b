/*
 * Reads workspace-level OLAP metadata: the current database user, plus the dimensions and cubes of
 * one analytic workspace identified by owner and name. This reader holds no fields, so the owner
 * and workspace name are passed in on each call. Every method takes a connection from the
 * ConnectionManager singleton, runs one query through SQLWrapper, copies columns into new objects
 * or values, and closes the result set in a finally block. SQL errors are logged and swallowed, so
 * a failure shows up only as null or as an empty or partial list.
 */
package oracle.olap.provider.reader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.connection.ConnectionManager;
import oracle.jdbc.OracleResultSet;
import oracle.olap.model.CubeDO;
import oracle.olap.model.DimensionDO;
import oracle.util.Logger;
import oracle.util.jdbc.SQLParam;
import oracle.util.jdbc.SQLWrapper;

/**
 * The <code>AwmReader</code> is the AWM DAO layer. This layer is intended to
 * retrieve AWM information from the underlying DBMS. It handles the current user name, 
 * dimension DOs, and the cube DOs.
 */
public class AwmReader extends BaseReader
{
  
  /**
   * Constructor
   **/
  public AwmReader()
  {
    super();
    
  }
 
  /**
   * getCurrentUserNameFromDual
   **/
  public String getCurrentUserNameFromDual()
  {
    // Returns the session user reported by the database, upper-cased; it stays null if the query
    // fails or returns no row.
    String sql = null;
    Connection conn = null;
    String userName = null;                                                          
    
    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getCurrentUserNameFromDual", se);
    }

    SQLParam outParam = null;

    sql = "SELECT USER FROM DUAL";
 
    try
    {
      // The query has no placeholders, so the execute overload without a parameter array is used.
      outParam = SQLWrapper.execute(conn, sql);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      // DUAL yields a single row, so the loop body runs once; if more rows came back, the last one
      // would win.
      while (rset.next())
      {
        userName = rset.getString("USER").toUpperCase();
      }
    }
    catch (SQLException se)
    {
      Logger.logError("getCurrentUserNameFromDual",se);
      se.fillInStackTrace();
      Logger.logError("getCurrentUserNameFromDual","Message = " + se.getMessage());
      Logger.logError("getCurrentUserNameFromDual","Error Code = " + se.getErrorCode());    
      Logger.logError("getCurrentUserNameFromDual","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    return userName;
  }

  /**
   * getDimensionDOs
   **/
  public ArrayList<DimensionDO> getDimensionDOs(String awOwner, String awName)
  {
    // Builds one new DimensionDO per row of ALL_CUBE_DIMENSIONS for the given workspace, in the
    // DIMENSION_NAME order set by the query.
    Connection conn = null;
    
    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getDimensionDOs", se);
    }
    
    ArrayList<DimensionDO> dimList = new ArrayList<DimensionDO>();
    SQLParam outParam = null;
    
    // Retrieve all the dimensions from ALL_CUBE_DIMENSIONS table
    String sql = "SELECT DIMENSION_NAME, DIMENSION_TYPE, DEFAULT_HIERARCHY_NAME, DESCRIPTION "+
                 "FROM ALL_CUBE_DIMENSIONS WHERE AW_NAME = ? AND OWNER = ? " +
                 "ORDER BY DIMENSION_NAME";
    try
    {
      // Binds the workspace name first and the owner second, matching AW_NAME = ? AND OWNER = ?;
      // the method's own parameters arrive in the opposite order.
      SQLParam[] params = new SQLParam[] { new SQLParam(awName), new SQLParam(awOwner)}; 
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        // Create a DimensionDO for all the dimensions
        DimensionDO dimDO = new DimensionDO();
        dimDO.setName(rset.getString("DIMENSION_NAME"));
        dimDO.setType(rset.getString("DIMENSION_TYPE"));
        dimDO.setDefaultHierarchyName(rset.getString("DEFAULT_HIERARCHY_NAME"));
        dimDO.setDescription(rset.getString("DESCRIPTION"));
        // Description and original description are both filled from the same DESCRIPTION column,
        // so a freshly read DimensionDO starts with the two equal.
        dimDO.setOriginalDescription(rset.getString("DESCRIPTION"));
        dimList.add(dimDO);
      }
    }
    catch (SQLException se)
    {
      Logger.logError("getDimensionDOs",se);
      se.fillInStackTrace();
      Logger.logError("getDimensionDOs","Message = " + se.getMessage());
      Logger.logError("getDimensionDOs","Error Code = " + se.getErrorCode());    
      Logger.logError("getDimensionDOs","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    return dimList;    
  }
  
  /**
   * getCubeDOs
   **/
  public ArrayList<CubeDO> getCubeDOs(String awOwner, String awName)
  {
    // Same shape as getDimensionDOs, but over ALL_CUBES. Each new CubeDO gets name, description
    // and sparse type in CUBE_NAME order, while measures and dimensionality are left unset here.
    Connection conn = null;

    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getCubeDOs", se);
    }
    
    ArrayList<CubeDO> cubeList = new ArrayList<CubeDO>();
    SQLParam outParam = null;
    
    // Retrieve all the cubes from ALL_CUBES table
    String sql = "SELECT CUBE_NAME, DESCRIPTION, SPARSE_TYPE FROM ALL_CUBES WHERE AW_NAME = ? AND OWNER = ? ORDER BY CUBE_NAME";
    try
    {
      // Same workspace-then-owner bind order as in getDimensionDOs, matching the placeholder order
      // in the query text.
      SQLParam[] params = new SQLParam[] { new SQLParam(awName), new SQLParam(awOwner)}; 
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        // Create a CubeDO for all the cubes
        CubeDO cubeDO = new CubeDO();
        cubeDO.setName(rset.getString("CUBE_NAME"));
        cubeDO.setDescription(rset.getString("DESCRIPTION"));
        // As with dimensions, the current and original descriptions start out equal, both read
        // from one column.
        cubeDO.setOriginalDescription(rset.getString("DESCRIPTION"));
        cubeDO.setSparseType(rset.getString("SPARSE_TYPE"));
        cubeList.add(cubeDO);
      }
    }
    catch (SQLException se)
    {
      Logger.logError("getCubeDOs",se);
      se.fillInStackTrace();
      Logger.logError("getCubeDOs","Message = " + se.getMessage());
      Logger.logError("getCubeDOs","Error Code = " + se.getErrorCode());    
      Logger.logError("getCubeDOs","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    // An empty list means either that no cubes matched or that the query failed; the caller cannot
    // tell which.
    return cubeList;        
  }

}
