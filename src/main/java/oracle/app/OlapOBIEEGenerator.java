/*
 * Builds an export for one Analytic Workspace. main reads KEY=value arguments, opens a database
 * connection, loads the workspace model through AwmProvider, and writes a summary to the
 * application log. It then either opens a Swing window or, without one, selects every cube and
 * writes the export file directly. generate and generateToClipboard both write an instruction
 * header followed by the ObieeAWWriterDriver output through a PrintWriter, and record success in
 * genResult. The connection in m_conn is opened by connect and released by disconnect, which
 * closeApplication calls before the process exits.
 */
package oracle.app;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import oracle.connection.ConnectionManager;
import oracle.jdbc.OracleResultSet;
import oracle.obiee.writer.ObieeAWWriterDriver;
import oracle.olap.model.AwmDO;
import oracle.olap.model.CubeDO;
import oracle.olap.provider.AwmProvider;
import oracle.test.OlapTester;
import oracle.util.Logger;
import oracle.util.jdbc.SQLParam;
import oracle.util.jdbc.SQLWrapper;

/**
 * Generates OBIEE metadata for an Analytic Workspace, either through
 * a GUI window or from the command line.
 *
 */
public class OlapOBIEEGenerator
{
  
  /**
   * Accesses the AWM Data Object
   *
   * @return AwmDO awmDO
   */
  public AwmDO getAwmDO()
  {
    return m_awmDO;
  }

  /**
   * Sets the AWM Data Object
   *
   * @param awmDO AwmDO
   */
  public void setAwmDO( AwmDO awmDO )
  {
    m_awmDO = awmDO;
  }

  /**
   * Allows Program to use a new database connection.
   *
   * @param userName user's name.
   * @param password user's password.
   * @param connectionString user's connection string.
   */
  public void connect( String userName, String password, String connectionString )
  {
    // The user name, password and connection string are stored on the single shared manager before
    // getConnection is called, so the connection is built from the values just set.
    ConnectionManager cm = ConnectionManager.getInstance();
    try
    {
      cm.setUserName( userName );
      cm.setPassword( password );
      cm.setConnectionString( connectionString );
      m_conn = cm.getConnection();
    }
    catch ( SQLException se )
    {
      // A failed connection is logged as an error; m_conn keeps its previous value and the caller
      // carries on.
      Logger.logError("connect", se);
    }
  }
  
   /**
   * Allows Program to test a new database connection
   * for validity.
   */
  public void testConnection()
  {
    // Relies on m_conn from an earlier connect call, and prints each workspace name owned by the
    // bound owner value.
    SQLParam outParam = null;
    String sql = 
      "SELECT " +
      "       o.aw aw_name, " +
      "       o.owner aw_owner, " +
      "       'foo' aw_tablespace, " +
      "       o.sf_version version " +
      "FROM   all_olap2_aws o " +
      "WHERE  o.owner = ? and o.sf_version is not null " +
      " ORDER BY aw_owner, aw_name"; 
      
    try
    {
      // The single bind value "GLOBAL" fills the one '?' placeholder, so only rows whose owner is
      // GLOBAL are returned.
      outParam = SQLWrapper.execute( m_conn, sql, new SQLParam( "GLOBAL" ));
      OracleResultSet rset = (OracleResultSet)outParam.getResultSet();

      while( rset.next() )
      {
        System.out.println("AW_NAME is " + rset.getString("aw_name") + "\n");            
      }
    }
    catch ( SQLException se )
    {
      Logger.logError( "test connection", se );
      se.fillInStackTrace();
      System.out.println( "Message = " + se.getMessage() );
      System.out.println( "Error Code = " + se.getErrorCode() );
      System.out.println( "SQL State = " + se.getSQLState() );
    }
    finally
    {
      // outParam stays null if execute threw, so the result set is closed only when one was
      // obtained.
      if( outParam != null )
      {
        outParam.closeResultSet();
      }
    }
  }
  
  /**
    * Allows Program to close an existing connection.
    */
  public void disconnect()
  {
    try
    {
      // The null and isClosed checks let disconnect run after a failed connect or a second time
      // without error; resetting m_conn to null makes later calls skip the close.
      if( m_conn != null && !m_conn.isClosed() )
      {
        m_conn.close();
        m_conn = null;
      }
    }
    catch ( SQLException e )
    {
      Logger.logError( "DatabaseNode.disconnect", e );
    }
  }

  public static void main( String[] args )
  {
    String awName = null;
    String connectionString = null;
    String userName = null;
    String password = null;
    String noGUIFlag = "NO" ;
    int loggingLevel = 0;
    
    // Keys are matched case-insensitively, and a later duplicate overwrites an earlier one;
    // unknown arguments are ignored. Each substring index equals its prefix length, so
    // "connstr=host/db" yields "host/db" with its case kept, while only NAME is upper-cased, so
    // "name=sales" yields "SALES".
    int argumentCount = args.length;
    for ( int i = 0; i < argumentCount; i++ )
    {
      String nextArg = args[ i ];
      if ( nextArg.toUpperCase().startsWith( "NAME=" ) )
      {
        awName = nextArg.toUpperCase().substring(5);
      }
      else if ( nextArg.toUpperCase().startsWith( "CONNSTR=" ) )
      {
        connectionString = nextArg.substring(8);
      }
      else if ( nextArg.toUpperCase().startsWith( "USERNAME=" ) )
      {
        userName = nextArg.substring(9);
      }
      else if ( nextArg.toUpperCase().startsWith( "PASSWORD=" ) )
      {
        password = nextArg.substring(9);
      }
      else if ( nextArg.toUpperCase().startsWith( "NOGUI=" ) )
      {
        noGUIFlag = nextArg.substring(6);
        // A bare "NOGUI=" gives an empty value, which falls back to "NO" so the window is shown.
        if( noGUIFlag == null ||
            noGUIFlag.length() == 0 )
        {
          noGUIFlag = "NO";
        }
      }
      else if ( nextArg.toUpperCase().startsWith( "LOGLEVEL=" ) )
      {
        // A non-numeric value throws NumberFormatException, which ends main before anything is
        // connected.
        loggingLevel = Integer.parseInt(nextArg.substring(9)); 
      }
    }

    // Set the logging level passed in by the caller
    if( loggingLevel != 0 )
    {
      Logger.setLoggingLevel(loggingLevel);
    }

    // Set up the application log file
    AppLog applicationLog = AppLog.getInstance();
    // The workspace name, connection string and user name are logged; the password is not written.
    applicationLog.write("OBIEE UDML Generator Log File");
    applicationLog.write(" Analytic Workspace Name = " + awName);
    applicationLog.write(" Connection String = " + connectionString);
    applicationLog.write(" UserName = " + userName);

    // Establish connection to OLAP database
    // for use by the application
    OlapOBIEEGenerator olapOBIEEGenerator = new OlapOBIEEGenerator();
    // A failed connection is only logged, so startup continues into loading the model.
    olapOBIEEGenerator.connect(userName, password, connectionString );
    
    // Establish the AWM Data Object for use 
    // by the program
    AwmProvider awmProvider = new AwmProvider();
    AwmDO awmDO = awmProvider.getOLAPObjectModel( userName, awName );
    // Descriptions are made unique and the connection string is attached before the model is
    // handed to the generator and panels.
    awmDO.insureUniquenessOfDescriptions();
    awmDO.setConnectionString(connectionString);
    olapOBIEEGenerator.setAwmDO( awmDO );

    // Set the summary information in the log file
    applicationLog.writeSummaryInformation(awmProvider.getDimensionSummaryMessage());
    applicationLog.writeSummaryInformation(awmProvider.getCubeSummaryMessage());
    applicationLog.flush();
    
    // Get the GUI window up unless the no GUI flag is set to YES
    if( !( noGUIFlag.startsWith("Y") || noGUIFlag.startsWith("y") ) )
    {
      JFrame appFrame = new ObieeFrame("Standalone - Export Analytic Workspace " + 
        awName + " to OBIEE Administrator");
      appFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
  
      ObieeOptionsPanel obieeOptionsPanel = new ObieeOptionsPanel(awName);
      // The panel receives the generator, the options panel and the model, so export actions from
      // the window go through this same generator instance.
      ObieePanel obieePanel = new ObieePanel(olapOBIEEGenerator, obieeOptionsPanel, awmDO);
      
      ObieeTabbedPane obieeTabbedPane = new ObieeTabbedPane();
      obieeTabbedPane.add("General", obieePanel);
      obieeTabbedPane.add("Options", obieeOptionsPanel);
      obieeTabbedPane.setSelectedIndex(0);
      
      ObieeParentPanel obieeParentPanel = new ObieeParentPanel();
      obieeParentPanel.setObieeFrame( appFrame );
      obieeParentPanel.setObieePanel( obieePanel ); 
      obieeParentPanel.setObieeOptionsPanel( obieeOptionsPanel );
      obieeParentPanel.setObieeTabbedPane(obieeTabbedPane);
      obieeParentPanel.setOlapOBIEEGenerator(olapOBIEEGenerator);
      obieeParentPanel.setAwmDO(awmDO);
      obieeParentPanel.setPlugin(false);
      
      // The panels are linked both ways, and jbInit runs only after every setter above has
      // supplied the frame, panels, generator and model.
      obieePanel.setObieeParentPanel(obieeParentPanel);
      
      obieeParentPanel.jbInit();
      
      // When not even one cube is valid, both export buttons are disabled, though the window still
      // opens.
      if( awmDO != null && obieeParentPanel != null &&
          !awmDO.isOneCubeValid() )
      {
        obieeParentPanel.setExportToFileButton(false);
        obieeParentPanel.setExportToClipboardButton(false);
      }
     
      String invalidCubes = awmDO.getInvalidCubeNames();
      // Incompatible cubes are reported in a dialog listing their names; the window is built
      // regardless.
      if( invalidCubes != null && invalidCubes.length() > 0 )
      {
          JOptionPane.showMessageDialog( appFrame, 
            "The following cubes are not compatible with OBIEE. " + 
            "Select Log for further details. " + invalidCubes,
            "OBIEE Incompatible Cubes", JOptionPane.PLAIN_MESSAGE);
      }

      appFrame.getContentPane().add( obieeParentPanel );
      appFrame.pack();
  
      // These fixed bounds, 650 by 500 at (30, 30), replace the size that pack computed.
      Rectangle rectangle = new Rectangle( 30, 30, 650, 500 );
      appFrame.setBounds( rectangle );
      appFrame.setVisible( true );
    }
    
    // Run the program with no GUI window
    else
    {
      // A separate instance does the writing; the first instance, which holds the connection, is
      // passed to closeApplication so that connection is the one closed.
      OlapOBIEEGenerator obieeGen = new OlapOBIEEGenerator();
      ArrayList<CubeDO> cubeList = awmDO.getCubes();
      Iterator<CubeDO> itrCube = cubeList.iterator();
      // Every cube and its dimensions are marked selected, so the headless export covers the whole
      // workspace.
      while( itrCube.hasNext() )
      {
        CubeDO cubeDO = itrCube.next();
        cubeDO.setSelected(true);
        cubeDO.SetDimensionsSelected(true);
      }

      String fileRootName = awmDO.getName();
      // The path and file name are both "<name>_OBIEE.txt" relative to the working directory, for
      // example SALES_OBIEE.txt; with no panels, the writer and the error dialog get null.
      obieeGen.generate(awmDO, obieeGen, 
      awmDO.getName() + "_OBIEE.txt", 
      null, fileRootName + "_OBIEE.txt", null, null, false);
      // closeApplication ends the process with System.exit(0), so nothing after it runs.
      obieeGen.closeApplication(olapOBIEEGenerator);
    }
  }
  
  public void generate(AwmDO awmDO, OlapOBIEEGenerator olapOBIEEGenerator, 
  String fullPathAndName, String directoryPath, String fileName, ObieePanel obieePanel, 
  ObieeOptionsPanel obieeOptionsPanel, boolean bPlugin )
  {
    // genResult is reset at the start and becomes false only if an IOException is caught, so it
    // reflects this run alone.
    genResult = true;

    // This is the name without the extension
    String fileNameRoot = null;
    // The root is cut at the first dot, so "SALES_OBIEE.txt" gives "SALES_OBIEE" and "a.b.txt"
    // gives "a"; a name without a dot is used whole.
    if( fileName.indexOf(".") != -1 )
    {
      int dotPosition = fileName.indexOf(".");
      fileNameRoot = fileName.substring(0,dotPosition);
    }
    else
    {
      fileNameRoot = fileName;
    }
    
    // A null or empty full path falls back to the bare file name, written in the working
    // directory.
    if( fullPathAndName == null ||
        fullPathAndName.length() == 0 )
    {
      fullPathAndName = fileName;
    }
     
    PrintWriter pw = null;
    try
    {
      // Opening the PrintWriter creates or truncates the file; if it cannot be opened,
      // FileNotFoundException is caught below as an IOException.
      pw =  new PrintWriter( fullPathAndName );
      // The instructions are written first so they head the file, and the true flag selects the
      // command-line variant.
      produceInstructions(pw, fileName, true);
      ObieeAWWriterDriver obieeWriter = new ObieeAWWriterDriver(awmDO, fileNameRoot, obieePanel, obieeOptionsPanel);
      obieeWriter.generate(pw);
    }
    catch ( IOException ioe )
    {
      genResult = false;
      Logger.logDebug("generate", "IO Exception " + ioe);
      JOptionPane.showMessageDialog( obieePanel,
      "Error generating OBIEE metadata " + ioe,
      "OBIEE plug-in error", JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      // Closing flushes the buffered output, so the file is complete only after this step.
      if( pw != null )
        pw.close();
    }
  
    // The test report runs after the writer is closed, whether or not writing succeeded, and is
    // opened under the workspace name.
    OlapTester olapTester = new OlapTester();
    olapTester.openTestFile(awmDO.getName());
    olapTester.showSummary(awmDO);
    olapTester.checkDimensions(awmDO);
    olapTester.checkCubes(awmDO);
    olapTester.closeTestFile();
  }  

  public StringBuffer generateToClipboard(AwmDO awmDO, OlapOBIEEGenerator olapOBIEEGenerator, 
  ObieePanel obieePanel, ObieeOptionsPanel obieeOptionsPanel)
  {
    genResult = true;
    // Output goes through a fixed scratch file in the working directory, which is read back into
    // memory and then deleted.
    String scratchFileName = "clipboard_gen.txt";
    StringBuffer generatedFileBuffer = new StringBuffer();
     
    PrintWriter pw = null;
    try
    {
      pw =  new PrintWriter( scratchFileName );
      // The false flag selects the paste instructions, and the writer gets a null file root
      // because no export file is named.
      produceInstructions(pw, awmDO.getName() + "_OBIEE.txt", false);
      ObieeAWWriterDriver obieeWriter = new ObieeAWWriterDriver(awmDO, null, obieePanel, obieeOptionsPanel);
      obieeWriter.generate(pw);
    }
    catch ( IOException ioe )
    {
      genResult = false;
      Logger.logDebug("generateToClipboard", "IO Exception " + ioe);
      JOptionPane.showMessageDialog( obieePanel, 
      "Error generating OBIEE metadata " + ioe,
      "OBIEE plug-in error", JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      if( pw != null )
        pw.close();
    }
    
    // If writing failed, the read-back is skipped and the empty buffer created above is returned.
    if( genResult )
    {
      File file = null;
      FileReader inputFile = null;
      file = new File(scratchFileName);
      // The buffer is sized from the file length plus 100, so a 2,000-byte file gives 2,100 slots.
      long size = file.length();
      size = size + 100;
      char[] buffer = new char[(int)size];
      
      try
      {
        inputFile = new FileReader( scratchFileName );
        int charsRead = 0;
        int bufferPos = 0;
        // Characters are read one at a time until read returns -1 or the buffer is full. Unfilled
        // slots stay '\0', which trim removes along with edge whitespace.
        while( charsRead >= 0 && bufferPos < size )
        {
          charsRead = inputFile.read( buffer,bufferPos,1 );
          bufferPos++;
        }
        String inputString = new String( buffer );
        inputString = inputString.trim();
        generatedFileBuffer = new StringBuffer( inputString );
      }
      catch ( IOException ioe )
      {
        Logger.logDebug("generateToClipboard", "IO Exception " + ioe);
      }
      finally
      {
        // Close failures are ignored so that the scratch file is still deleted and the buffer is
        // still returned.
        try
        {
          if( inputFile != null )
          {
            inputFile.close();
          }
          if( file != null )
          {
            file.delete();
          }
        }
        catch ( IOException ioe )
        {
        }
      }
    }
    return generatedFileBuffer;
  }

  /**
   * Writes a '#'-prefixed header. For file output it gives command-line steps built from the file
   * name and its root, so "SALES_OBIEE.txt" produces "-I SALES_OBIEE.txt -O SALES_OBIEE.rpd".
   * Otherwise it gives copy and paste steps. Both variants end with the shared steps 3 and 4.
   */
  private void produceInstructions(PrintWriter pw, String fileName, boolean outputToFile)
  {
    String fileNameRoot = null;
    if( fileName.indexOf(".") != -1 )
    {
      int dotPosition = fileName.indexOf(".");
      fileNameRoot = fileName.substring(0,dotPosition);
    }
    else
    {
      fileNameRoot = fileName;
    }

    // Each write is followed by println, so every header line ends with the platform line
    // separator.
    pw.write( "#" ); pw.println();
    pw.write( "# Instructions." ); pw.println();
    pw.write( "#" ); pw.println();
    
    if( outputToFile )
    {
      pw.write( "# 1) Use the OBIEE program nQUDMLExec to create a new repository file." ); pw.println();                                            
      pw.write( "#    For example:" ); pw.println();                                                                                              
      pw.write( "#      nqudmlexec -I " + fileName + " -O " 
      + fileNameRoot + ".rpd" ); pw.println();                                 
      pw.write( "#    where:" ); pw.println();                                                                                                   
      pw.write( "#       " + fileName + " is the OBIEE export file." ); pw.println();                                                                    
      pw.write( "#       " + fileNameRoot + ".rpd is the target OBIEE repository file." ); pw.println();                                               
      pw.write( "#" ); pw.println(); 
      pw.write( "#    OR " ); pw.println();                                                                                                   
      pw.write( "#" ); pw.println();
      
      pw.write( "#    Merge the exported OBIEE file with an existing OBIEE repository file." ); pw.println();                               
      pw.write( "#    For example:" ); pw.println();                                                                                        
      pw.write( "#      nqudmlexec -U administrator -P password"
      + "  -I " + fileName + " -B base.rpd -O " + fileNameRoot + ".rpd" ); pw.println();                
      pw.write( "#    where:" ); pw.println();                                                                                              
      pw.write( "#      administrator is the name of the OBIEE administrator account." ); pw.println();                                               
      pw.write( "#      password is the password of the administrator account." ); pw.println();
      pw.write( "#      " + fileName + " is the export OBIEE file." ); pw.println();
      pw.write( "#      base.rpd is the name of an existing OBIEE repository file." ); pw.println();
      pw.write( "#      " + fileNameRoot + ".rpd is the target OBIEE repository file." ); pw.println();
      pw.write( "#" ); pw.println(); 
      pw.write( "#    Notes:" ); pw.println();
      pw.write( "#    - The target OBIEE repository file can be an existing or new repository file." ); pw.println();


      pw.write( "#    - The existing repository should not contain Physical Database, Business Model or" ); pw.println();
      pw.write( "#      Presentation Catalog names that exist in this export." ); pw.println();
      pw.write( "#" ); pw.println();
      pw.write( "# 2) Copy the OBIEE Repository file, eg. " + fileNameRoot + ".rpd to the installed OBIEE repository directory" ); pw.println();
      pw.write( "#    The OBIEE Repository directory in a default installation will be located " ); pw.println();
      pw.write( "#    in the directory C:\\OracleBI\\server\\repository" ); pw.println();
      pw.write( "#" ); pw.println();
    }
    else
    {
      pw.write( "# 1) Create a new repository or use an existing repository in the OBIEE Administrator" ); pw.println();
      pw.write( "#" ); pw.println();                                    
      pw.write( "# 2) Copy/paste this document into the window of the Physical Database. A new Physical" ); pw.println(); 
      pw.write( "#    Database, Business Model and Presentation Catalog will be created." ); pw.println();  
      pw.write( "#    It is safe to include the comments at the top of this file when copy/pasting into OBIEE Administrator." ); pw.println();
      pw.write( "#" ); pw.println();                                    
      pw.write( "#  Note: The OBIEE repository should not already contain a Physical Database, " ); pw.println();            
      pw.write( "#        Business Model or Presentation Catalog with names created in this export." ); pw.println();  
      pw.write( "#" ); pw.println();     
    }
    // Steps 3 and 4 are written in both modes, after either branch above.
    pw.write( "# 3) Create a new security policy that will apply to the logical table for the cube(s)" ); pw.println();
    pw.write( "#    in the Business Model. This can be done using the following instructions:" ); pw.println();  
    pw.write( "#" ); pw.println();                                                    
    pw.write( "#     a) Create a new OBIEE user Group in the OBIEE Administrator (e.g. OLAP Users)." ); pw.println();  
    pw.write( "#" ); pw.println();
    pw.write( "#     b) Create a new OBIEE user in the OBIEE Administrator and add it to the Group." ); pw.println();
    pw.write( "#" ); pw.println();                                                    
    pw.write( "# 4) For the OLAP Users group, create a security filter on the Logical Table(s)" ); pw.println();  
    pw.write( "#    in the Business Model using the following text. Do not include the initial # character." ); pw.println();
    pw.write( "#" ); pw.println();     
  }

  /**
   * Closes the given instance's connection, shuts down the application log, then exits with status
   * 0; the call never returns to its caller.
   */
  public void closeApplication(OlapOBIEEGenerator olapOBIEEGenerator)
  {
    olapOBIEEGenerator.disconnect();
    AppLog applicationLog = AppLog.getInstance();
    applicationLog.shutDown();
    System.exit(0);
  }

  /**
   * The result of the last generation
   * 
   * @return boolean true if the generation was successful
   */
  public boolean getGenerateResult()
  {
    // This is false before any generate or generateToClipboard call, because the field starts
    // false.
    return genResult;
  }
  
  /**
   * Set by connect, cleared by disconnect, and used by testConnection.
   */
  private Connection m_conn = null;            
  private AwmDO m_awmDO;
  /**
   * Written by generate and generateToClipboard, and read through getGenerateResult.
   */
  private boolean genResult;
}
