/*
 * Assembles the export dialog from an Export panel and an Options panel in a tabbed pane, wired
 * through a parent panel, and logs startup details. startMetadataReadingInBackgroundThread stores
 * the connection details, creates a fresh generator and starts ReadMetadata. That thread builds
 * the workspace model, logs summaries, and hands the model to the parent panel. showShuttleUIPanel
 * then runs on the Swing event thread to close the progress dialog, fill the Export panel, and
 * flag invalid cubes. setObieeLaunchDialog must be called before that thread finishes. The
 * progress methods rely on setObieeLaunchPanel having been called first.
 */
package oracle.app;

import java.awt.Frame;
import java.sql.Connection;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.connection.ConnectionManager;
import oracle.olap.model.AwmDO;
import oracle.olap.provider.AwmProvider;

/**
 * Dialog that exports an analytic workspace to OBIEE Administrator.
 *
 * Holds the Export and Options tabs inside a parent panel and reads the
 * OLAP metadata in a background thread.
 */

public class ObieeDialog extends JDialog
{
  public static final String obieeplugin_Version = "11.2.0.3.0A";
    public ObieeDialog(Frame frame, String owner, String awName, String connStr, String cubeName)
    {
        ObieePanel obieePanel = new ObieePanel(this);
        m_owner = owner;
        m_frame = frame;
        m_obieePanel = obieePanel;
         ObieeOptionsPanel obieeOptionsPanel = new ObieeOptionsPanel(awName);
        m_obieeOptionsPanel = obieeOptionsPanel; 
        ObieeTabbedPane obieeTabbedPane = new ObieeTabbedPane();
        m_obieeTabbedPane = obieeTabbedPane;
        m_obieeTabbedPane.add("Export", m_obieePanel);
        m_obieeTabbedPane.add("Options", m_obieeOptionsPanel);
        m_obieeTabbedPane.setSelectedIndex(0);
       
        m_obieeParentPanel = new ObieeParentPanel();
        // The parent panel gets every part before jbInit runs, and the Export panel gets its back
        // reference to the parent first.
        m_obieeParentPanel.setObieeDialog(this); 
        m_obieeParentPanel.setObieePanel(m_obieePanel);
        m_obieeParentPanel.setObieeOptionsPanel(m_obieeOptionsPanel);
        m_obieeParentPanel.setObieeTabbedPane(m_obieeTabbedPane);
        m_obieeParentPanel.setPlugin(true);
        
        m_obieePanel.setObieeParentPanel(m_obieeParentPanel);

        m_obieeParentPanel.jbInit();
        // A null cube name is kept as given.
        m_cubeName = cubeName;

           this.setTitle("Export Analytic Workspace " + awName + " To OBIEE Administrator");
        

        this.setContentPane(m_obieeParentPanel);
        
        // Open up application log and log messages.
        AppLog appLog = AppLog.getInstance();
        appLog.write("OBIEE Plugin starting up...");
        appLog.flush();
        appLog.write("Analytic workspace name is " + awName + ".");
        appLog.write("URL for database instance is " + connStr + ".");
        appLog.flush();
    }
    
    public void startMetadataReader(Connection conn, String awName, String connStr)
    {
        startMetadataReadingInBackgroundThread(conn, awName, connStr);
    }

    
    public void setObieeLaunchDialog(ObieeLaunchDialog obieeLaunchDialog)
    {
        m_obieeLaunchDialog = obieeLaunchDialog;
    }
    

    public void setObieeLaunchPanel(ObieeLaunchPanel obieeLaunchPanel)
    {
        m_obieeLaunchPanel = obieeLaunchPanel;
    }
    
    public ObieeOptionsPanel getOptionsPanel()
    {
      return m_obieeOptionsPanel;
    }
   
    /**
     * Resets the done flag. A new generator is created and passed to the parent panel on each
     * call, so a repeated read replaces the earlier one.
     */
    public void startMetadataReadingInBackgroundThread(Connection conn, String awName, String connStr)
    {
        m_doneFlag = false;
        
        this.m_conn = conn;
        this.m_awName = awName;
        this.m_connStr = connStr;
        OlapOBIEEGenerator olapOBIEEGenerator = new OlapOBIEEGenerator();
        m_olapObieeGenerator = olapOBIEEGenerator;
        m_obieeParentPanel.setOlapOBIEEGenerator(m_olapObieeGenerator);
        
        ConnectionManager connectionManager = ConnectionManager.getInstance();
        // The shared connection manager is given this connection before the thread starts.
        connectionManager.setConnection(m_conn);
        
        ReadMetadata readMetadata = new ReadMetadata();
        readMetadata.setDialog(this);
        readMetadata.start();
    }
    
    /**
     * Runs the metadata read off the Swing thread and then hands the result back through
     * showShuttleUIPanel. setDialog must be called before start, or run has no dialog to report
     * to.
     */
    class ReadMetadata extends Thread
    {
        private ObieeDialog m_obieeDialog;

        
        public void run()
        {
            AwmProvider awmProvider = new AwmProvider();
            awmProvider.setObieeDialog(m_obieeDialog);
            AwmDO awmDO = awmProvider.getOLAPObjectModel(m_owner, m_awName);
            // Description uniqueness is applied before the model reaches the parent panel.
            awmDO.insureUniquenessOfDescriptions();
 
            AppLog appLog = AppLog.getInstance();
            appLog.writeSummaryInformation(awmProvider.getDimensionSummaryMessage());
            appLog.writeSummaryInformation(awmProvider.getCubeSummaryMessage());
            appLog.flush();
 
            m_awmDO = awmDO;
            m_awmDO.setConnectionString(m_connStr);
            m_obieeParentPanel.setAwmDO(m_awmDO);
            
            // Set only after the model is stored in this dialog and passed to the parent panel, so
            // a true flag means both are in place.
            m_doneFlag = true;
            
           m_obieeDialog.showShuttleUIPanel();

            
 
        }
        public void setDialog(ObieeDialog dialog)
        {
            m_obieeDialog = dialog;
        }
    }
    
    public boolean getDoneFlag()
    {
        return m_doneFlag;
    }
    
    /**
     * The work is queued with invokeLater so that closing the progress dialog and changing the
     * panels happen on the Swing event thread.
     */
    public void showShuttleUIPanel()
    {
        final ObieeDialog thisDialog = this;

        
        Runnable showShuttleUI =
            new Runnable()
            {
                public void run()
                {
            
                    // Disposing the modal progress dialog lets the launcher's blocked setVisible
                    // call return and show this dialog.
                    closeLaunchDialog();
                    m_obieePanel.showMainUIPanel(m_olapObieeGenerator, m_awmDO, m_cubeName);
                    
                    
                    // Provide messages here.
                    if (m_awmDO != null)
                    {
                        if (m_obieeParentPanel != null)
                            if (m_awmDO.isOneCubeValid() == false)
                            {
                                m_obieeParentPanel.setExportToFileButton(false);
                                m_obieeParentPanel.setExportToClipboardButton(false);
                            }
                    }
                    
                    String invalidCubes = m_awmDO.getInvalidCubeNames();
                    // A warning is shown only when the invalid-cube list is non-null and
                    // non-empty.
                    if (invalidCubes != null)
                        if (invalidCubes.length() > 0)
                            
                        {
                            JOptionPane.showMessageDialog(thisDialog,"The following cubes are not compatible with OBIEE. Select Log for further details. " + invalidCubes, "OBIEE Incompatible Cubes", JOptionPane.PLAIN_MESSAGE);
                        }
                        
                    
                }
            };

        SwingUtilities.invokeLater(showShuttleUI);
        
    }
    
    /**
     * Forwards progress to the launch panel, which must already be set through
     * setObieeLaunchPanel.
     */
    public void showProgressMessage(String progressMsg)
    {
        m_obieeLaunchPanel.updateProgressLabel(progressMsg);
    }

    
    public void showProgressBarUpdate(int totalDimensionCount, int currentDimensionCount, int totalCubeCount, int currentCubeCount )
    {
        m_obieeLaunchPanel.updateProgressBar(totalDimensionCount, currentDimensionCount, totalCubeCount, currentCubeCount );
    }
    
    public void closeLaunchDialog()
    {
        m_obieeLaunchDialog.dispose();
    }

    /**
     * The application log is shut down before disposing, so its file is closed and the next dialog
     * starts a new log instance.
     */
    public void closeDialog()
    {
        AppLog appLog = AppLog.getInstance();
        appLog.shutDown();
        

        this.dispose();
    }
    
    private Frame m_frame;
    private ObieeLaunchDialog m_obieeLaunchDialog;
    private ObieeLaunchPanel m_obieeLaunchPanel;
    private ObieeParentPanel m_obieeParentPanel;
    private ObieePanel m_obieePanel;
    private ObieeOptionsPanel m_obieeOptionsPanel; 
    private ObieeTabbedPane m_obieeTabbedPane;
    private AwmDO m_awmDO;
    private String m_cubeName = null;
    private String m_connStr;
    private OlapOBIEEGenerator m_olapObieeGenerator;
    private boolean m_doneFlag;
    private Connection m_conn;
    private String m_owner;
    private String m_awName;
}
