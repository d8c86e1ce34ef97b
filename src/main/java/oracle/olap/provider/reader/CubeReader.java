/*
 * Reads the measures of a cube and the dimensions that make up its dimensionality, for the owner
 * set at construction. getMeasureDOs builds new MeasureDO objects from ALL_CUBE_MEASURES.
 * getCubeDimensionality reads only dimension names from ALL_CUBE_DIMENSIONALITY and resolves each
 * through the supplied AwmDO instead of creating new objects. Both methods follow the same
 * connect, bind, query, iterate and close sequence, and log SQL errors rather than throwing.
 */
package oracle.olap.provider.reader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.connection.ConnectionManager;
import oracle.jdbc.OracleResultSet;
import oracle.olap.model.AwmDO;
import oracle.olap.model.DimensionDO;
import oracle.olap.model.MeasureDO;
import oracle.util.Logger;
import oracle.util.jdbc.SQLParam;
import oracle.util.jdbc.SQLWrapper;

/**
 * The <code>CubeReader</code> is the cube DAO layer. This layer is intended to
 * retrieve cube information from the underlying DBMS. It handles the  
 * measure DOs and the cube dimensionality.
 */
public class CubeReader extends BaseReader
{
  /**
   * Owner bound as the first parameter of both queries in this class.
   */
  private String    m_owner;
  private String    m_awName;
  
  /**
   * Constructor
   **/
  public CubeReader(String owner, String awName)
  {
    super();
    this.m_owner      = owner;
    this.m_awName     = awName;
  }
 
  /**
   * getMeasureDOs
   **/
  public ArrayList<MeasureDO> getMeasureDOs(String cubeName)
  {
    // Returns the cube's measures ordered by MEASURE_NAME; an empty list means no measures matched
    // or the query failed.
    String sql = null;
    Connection conn = null;
    
    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getMeasureDOs", se);
    }

    ArrayList<MeasureDO> measureList = new ArrayList<MeasureDO>();
    SQLParam outParam = null;

    // Retrieve all the measures in the cube from ALL_CUBE_MEASURES table
    sql = "SELECT MEASURE_NAME, MEASURE_TYPE, DATA_TYPE, DESCRIPTION " + 
          "FROM ALL_CUBE_MEASURES WHERE OWNER = ? AND CUBE_NAME = ? " +
          "ORDER BY MEASURE_NAME";
    try
    {
      // Owner first and cube name second, matching OWNER = ? AND CUBE_NAME = ? in the query text.
      SQLParam[] params = new SQLParam[] {new SQLParam(m_owner), new SQLParam(cubeName) }; 
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        // Create a MeasureDO for all the measures
        MeasureDO measureDO = new MeasureDO();
        measureDO.setName(rset.getString("MEASURE_NAME"));
        measureDO.setMeasureType(rset.getString("MEASURE_TYPE"));
        measureDO.setMeasureDataType(rset.getString("DATA_TYPE"));
        measureDO.setDescription(rset.getString("DESCRIPTION"));
        // Current and original description are both filled from the same column, so a new
        // MeasureDO starts with the two equal.
        measureDO.setOriginalDescription(rset.getString("DESCRIPTION"));
        
        measureList.add(measureDO);
      }
     }
    catch (SQLException se)
    {
      Logger.logError("getMeasureDOs",se);
      se.fillInStackTrace();
      Logger.logError("getMeasureDOs","Message = " + se.getMessage());
      Logger.logError("getMeasureDOs","Error Code = " + se.getErrorCode());    
      Logger.logError("getMeasureDOs","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    
    return measureList;
  }

  /**
   * getCubeDimensionality
   **/
  public ArrayList<DimensionDO> getCubeDimensionality(AwmDO awmDO, String cubeName)
  {
    // The list follows the DIMENSION_NAME order of the query; each entry is whatever
    // awmDO.getDimensionDO returns for that name.
    ArrayList<DimensionDO> dimensionality = new ArrayList<DimensionDO>();
    String sql = null;
    Connection conn = null;
    
    // Get the database connection and the resultset
    try
    {
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("getCubeDimensionality", se);
    }
    SQLParam outParam = null;

    // Retrieve the dimensionality for the cube from ALL_CUBE_DIMENSIONALITY
    sql = "SELECT DIMENSION_NAME FROM ALL_CUBE_DIMENSIONALITY  " +
          "WHERE OWNER = ? AND CUBE_NAME = ? ORDER BY DIMENSION_NAME";
    try
    {
      SQLParam[] params = new SQLParam[] { new SQLParam(m_owner), new SQLParam(cubeName) }; 
      outParam = SQLWrapper.execute(conn, sql, params);
      OracleResultSet rset = (OracleResultSet) outParam.getResultSet();
      
      while (rset.next())
      {
        // Look up the DimensionDO for each dimension in the cube
        String dimensionName = rset.getString("DIMENSION_NAME"); 
        // Each name is passed straight to the AwmDO lookup, so the entries are the objects held
        // through awmDO rather than fresh copies built from the row.
        dimensionality.add(awmDO.getDimensionDO(dimensionName));
      }
    }
    catch (SQLException se)
    {
      Logger.logError("getCubeDimensionality",se);
      se.fillInStackTrace();
      Logger.logError("getCubeDimensionality","Message = " + se.getMessage());
      Logger.logError("getCubeDimensionality","Error Code = " + se.getErrorCode());    
      Logger.logError("getCubeDimensionality","SQL State = " + se.getSQLState());    
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    // On a SQL failure, the dimensions resolved before the error remain in the returned list.
    return dimensionality;
  }

  
}
