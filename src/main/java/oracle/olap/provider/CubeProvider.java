package oracle.olap.provider;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.app.AppLog;
import oracle.app.ObieeDialog;
import oracle.connection.ConnectionManager;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.olap.model.AwmDO;
import oracle.olap.model.CubeDO;
import oracle.olap.model.CubeMapDO;
import oracle.olap.model.CubeViewDO;
import oracle.olap.model.DimensionDO;
import oracle.olap.model.MeasureDO;
import oracle.olap.provider.reader.CubeMapReader;
import oracle.olap.provider.reader.CubeReader;
import oracle.sql.CLOB;
import oracle.util.Logger;

/**
 * CubeProvider class. This class populates the cube information within the AWM DO.
 *
 */
public class CubeProvider extends BaseProvider
{
  private AwmDO m_awmDO = null;
  
  public CubeProvider(AwmDO awmDO)
  {
    super();
    m_awmDO = awmDO;
  }
  
  /**
   * Sets the ObieeDialog used to report loading progress.
   *
   * @param  obieeDialog
   * @return None
   */
  public void setObieeDialog(ObieeDialog obieeDialog)
  {  
    m_obieeDialog = obieeDialog;
  }
  
  public void populateCubeInformation()
  {
    AppLog applicationLog = AppLog.getInstance();
    
    ArrayList<CubeDO> cubeList = m_awmDO.getCubes();
    
    // Initialize the cube reader.
    CubeReader cubeReader = new CubeReader(m_awmDO.getUserName(), m_awmDO.getAWName());
    CubeMapReader cubeMapReader = new CubeMapReader(m_awmDO.getUserName());

    int cubeCount = m_awmDO.getCubeCount();
    int loopCount = 0;
    
    // Populate the measure information for each of the cubes... dimension information
    // should already be present.
    for(CubeDO cubeDO: cubeList)
    {
      // Incremented first so the message counts from 1, e.g. "(1 of 4)".
      loopCount++;
      if(m_obieeDialog != null)
      {
        m_obieeDialog.showProgressMessage("Loading Cube " + cubeDO.getName() + "  (" + loopCount + " of " + cubeCount + ")");
        // The dimension count goes in twice, followed by the cube total and the current position;
        // for the third of 4 cubes with 6 dimensions this passes (6, 6, 4, 3).
        m_obieeDialog.showProgressBarUpdate(m_awmDO.getDimensionCount(), m_awmDO.getDimensionCount(), cubeCount, loopCount);
      }
      
      // Reads in the Measures associated with this cube.
      ArrayList<MeasureDO> measureList = cubeReader.getMeasureDOs(cubeDO.getName());
      cubeDO.setMeasureDOs(measureList);
      
      // Reads in the dimensionality of this cube.
      ArrayList<DimensionDO> dimensionality = cubeReader.getCubeDimensionality(m_awmDO, cubeDO.getName());
      cubeDO.setCubeDimensionality(dimensionality);
      
      // Create the cube mapping information.
      CubeMapDO cubeMapDO = new CubeMapDO();
      
      // Get the cube views for this cube.
      ArrayList<CubeViewDO> cubeViewList = cubeMapReader.getCubeViewDOs(cubeDO);
      cubeMapDO.setCubeViews(cubeViewList);
      
      // Set the cube map object.
      cubeDO.setCubeMapDO(cubeMapDO);
      
      // Get the cube view columns.
      for(CubeViewDO cubeViewDO: cubeViewList)
      {
        // Fills in each view's columns on the view object itself; the returned list is not needed here.
        cubeMapReader.getCubeViewColumns(cubeViewDO);
      }
    }
    
    // Invalidate the cubes that have no measures.
    for(CubeDO cubeDO: cubeList)
    {
      ArrayList<MeasureDO> measureList = cubeDO.getMeasureDOs();
      // A null or empty measure list both count as no measures.
      if((measureList == null) || (measureList.size() == 0))
      {
        applicationLog.write("ERROR: Cube " + cubeDO.getName() + " has no measures.");
        applicationLog.write(" The cube " + cubeDO.getName() + " will not have UDML generated for it");
        cubeDO.setValidState(false);
      }
    }
    
    // Log each cube that is invalid.
    for(CubeDO cubeDO: cubeList)
    {
      // This pass runs after the measure check, so it also logs the cubes just invalidated there,
      // along with any marked invalid earlier.
      boolean cubeValidState = cubeDO.getValidState();
      if(cubeValidState == false)
      {
        cubeDO.setValidState(false);
        applicationLog.write("ERROR: Cube " + cubeDO.getName() + " has at least one dimension that is invalid or the cube has no measures.");
        applicationLog.write(" The cube " + cubeDO.getName() + " will not have UDML generated for it.");
      }
    }
  }
  
  public void readXMLForCubes()
  {
    Connection conn = null;
    String owner = m_awmDO.getUserName();    
    try
    {
      // If this fails, the cause is logged, conn stays null and each cube's call below throws;
      // the per-cube catch then logs it.
      conn = ConnectionManager.getInstance().getConnection();
    }
    catch (SQLException se)
    {
      Logger.logError("readXMLForCubes", se);
    }

    List<CubeDO> cubeList = m_awmDO.getCubes();
    for(CubeDO cubeDO: cubeList)
    {
      try
      {
        // The cube is qualified by owner, e.g. "OWNER.CUBE".
        String cubeName = owner + "." + cubeDO.getName();
          
        // Get the XML.
        Object out = ExecuteStoredProc(conn, "dbms_cube.export_xml", new Object[] { cubeName, CLOB.class });
          
        // The output should be non-null and of type CLOB.
        if (out instanceof CLOB)
        {
          // Convert it from CLOB to string.
          CLOB clob = (CLOB) out;
          String xml = ConvertCLOBToString(clob);
          cubeDO.setXMLString(xml);
        
          // Parse the derived measure expressions for this cube.
          cubeDO.parseDerivedMeasureExpressionsFromXML();
        }
      } 
      catch(Exception e)
      {
        Logger.logError("SQL Error for cube " + cubeDO.getName()
                        + " calling pl/sql procedure dbms_cube.export_xml() ", e);
        AppLog applicationLog = AppLog.getInstance();
        applicationLog.write("ERROR! SQL Error for processing the xml for cube " + 
                             cubeDO.getName() + " has been encountered. Error is " + e);              
      }
    }
  }
  
  public static Object ExecuteStoredProc(Connection conn,  String procedure, Object[] params) throws SQLException, IOException
  {
    List paramsList = new ArrayList();
    // A null array produces an empty list, giving "begin proc(); end;".
    if (params != null)
    {
      for (int i = 0; i < params.length; i++)
      {
        paramsList.add(params[i]);
      }
    }
    return ExecuteStoredProc(conn, procedure, paramsList);
  }
  
  public static Object ExecuteStoredProc(Connection conn, String procedure, List params) throws SQLException, IOException
  {
    OracleCallableStatement ocs = null;
    Object out = null;

    try
    {
      StringBuffer qbs = new StringBuffer();
      for (int i = 0; i < params.size(); i++)
      {
        qbs.append("?,");
      }
      if (qbs.length() > 0 && qbs.charAt(qbs.length() - 1) == ',')
      {
        qbs.deleteCharAt(qbs.length() - 1);
      }
      // Two params give "begin dbms_cube.export_xml(?,?); end;".
      String proc = "begin " + procedure + "(" + qbs.toString() + "); end;";
      ocs = (OracleCallableStatement) conn.prepareCall(proc);
      // pc is the 1-based JDBC index. It advances only for CLOB.class, CLOB, String, Integer or
      // java.sql.Date, so params should be limited to these types.
      int pc = 1;
      int outParamNum = -1;
      for (Object param : params)
      {
        if (param instanceof Class)
        {
          Class c = (Class) param;
          String className = c.getName();
          if (className.equals("oracle.sql.CLOB"))
          {
            // Only one CLOB out parameter is tracked; if several are passed, the last one wins.
            outParamNum = pc;
            ocs.registerOutParameter(pc++, OracleTypes.CLOB);
          }
        }
        if (param instanceof CLOB)
        {
          ocs.setCLOB(pc++, (CLOB) param);
        }
        if (param instanceof String)
        {
          ocs.setString(pc++, (String) param);
        }
        if (param instanceof Integer)
        {
          ocs.setInt(pc++, (Integer) param);
        }
        if (param instanceof java.sql.Date)
        {
          ocs.setDate(pc++, (java.sql.Date) param);
        }
      }
      ocs.execute();
      if (outParamNum != -1)
      {
        // outParamNum - 1 maps the JDBC index back to the list position, which holds while every
        // earlier param was bound.
        if (params.get(outParamNum - 1) instanceof Class)
        {
          Class c = (Class) params.get(outParamNum - 1);
          String className = c.getName();

          if (className.equals("oracle.sql.CLOB"))
          {
            out = ocs.getCLOB(outParamNum);
          }
        }
      }
    }
    finally
    {
      // Only the statement is closed here, even when execution throws; the connection stays open
      // for the caller.
      if (ocs != null)
      {
        ocs.close();
      }
    }
    return out;
  }

  public static String ConvertCLOBToString(CLOB clob) throws SQLException, IOException
  {
    Reader instream = clob.getCharacterStream();
    char[] buffer  = new char[1000];           
    int length = 0;

    StringBuffer outStr = new StringBuffer(2000);
    // read returns -1 at end of stream; length covers partial fills of the 1000-char buffer.
    while ((length = instream.read(buffer)) != -1)
    {
      String addStr = new String(buffer, 0, length);
      outStr.append(addStr);
    }
    instream.close();
    return outStr.toString();
  }
  
  private ObieeDialog m_obieeDialog = null;
}
