/*
 * Adds a pop-up menu item to the host workspace tool that opens the ObieeDialog export dialog for
 * a selected analytic workspace or cube. isSupported decides whether the item appears, and getMenu
 * supplies its label. handle resolves the owner, the upper-cased workspace name and the database
 * URL from the selection, builds the dialog, and passes everything to launchObieeDialog. That
 * method sizes both windows, starts the background metadata read, and shows a modal progress
 * dialog before the export dialog itself.
 */
package awm.plugin;

import java.awt.Frame;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import oracle.AWXML.AW;
import oracle.app.ObieeDialog;
import oracle.app.ObieeLaunchDialog;
import oracle.jdbc.pool.OracleDataSource;
import oracle.olap.awm.plugin.AWMPlugin;
import oracle.olapi.metadata.deployment.AWCubeOrganization;
import oracle.olapi.metadata.deployment.CubeOrganization;
import oracle.olapi.metadata.mdm.MdmCube;
import oracle.ucp.jdbc.PoolDataSource;

/**
 * This class implements the AWMPlugin class to provide a pop up menu option to launch the
 * OBIEE export dialog.

 * In AWM, select an analytic workspace or an MdmCube object in any AW.
 * Invoke the pop up menu. Select the pop up item, "Export To OBIEE Administrator..."
 * The Export Dialog will then be launched.
 **/

public class OBIEEGenPlugin implements AWMPlugin
{        
    public OBIEEGenPlugin()
    {
        super();
    }

    /**
     * Returns false for every selection and argument.
     */
    public boolean refreshTree(Connection conn, String s, Object obj, AW aw, Map map)
    {
        return false;
    }

    /**
     * Only an analytic workspace or a cube gets true; any other object, including null, gets
     * false.
     */
    public boolean isSupported(Connection conn, String s, Object obj, AW aw, Map map)
    {
      if (obj instanceof oracle.olapi.metadata.deployment.AW)
      {
        return true;
      }
      else if (obj instanceof MdmCube)
      {
        return true;
      }
      else
        return false;
    }

    public String getMenu(Connection conn, String s, Object obj, AW aw, Map map)
    {
      return "Export To OBIEE Administrator...";
    } 

    /**
     * Does nothing for any object other than the two kinds isSupported accepts. A cube is traced
     * back to its owning workspace, so both branches end with the same owner, workspace name and
     * URL.
     */
    public void handle(Frame parent, Connection conn, String s, Object obj, AW aw, Map map)
    {     
      ObieeDialog dlg = null;
      if (obj instanceof oracle.olapi.metadata.deployment.AW)
      {
        oracle.olapi.metadata.deployment.AW workspace = (oracle.olapi.metadata.deployment.AW)obj;
        String owner = workspace.getOwner().getName();
        // The name is upper-cased before it reaches the dialog title, the application log and the
        // metadata reader.
        String awName = workspace.getName().toUpperCase();
        String connStr = null;

        // The URL comes from the "DATASOURCE" entry of the map when it is a pool or Oracle data
        // source. Otherwise, or if getURL throws, connStr stays null and the dialog still opens.
        Object dataSourceObj = map.get("DATASOURCE");
        if (dataSourceObj instanceof PoolDataSource)
        {
            PoolDataSource pds = (PoolDataSource)dataSourceObj;
            connStr = pds.getURL();
        } else if (dataSourceObj instanceof  OracleDataSource)
        {
            OracleDataSource ods= (OracleDataSource)dataSourceObj;
            try
            {
            connStr = ods.getURL();
            } catch (SQLException se)
            {}
        }
      
        // A null cube name marks a whole-workspace export.
        dlg = new ObieeDialog(parent, owner, awName, connStr, null);
        launchObieeDialog(parent, dlg, conn, awName, connStr);

      } else if (obj instanceof MdmCube)
      {
        MdmCube cube = (MdmCube)obj;
        CubeOrganization cubeOrganization = cube.getOrganization();
        // A cube with any other kind of organization gets no dialog at all.
        if (cubeOrganization instanceof AWCubeOrganization)
        {
          AWCubeOrganization awCubeOrganization =
            (AWCubeOrganization) cubeOrganization;
          oracle.olapi.metadata.deployment.AW workspace =
            awCubeOrganization.getAW();
          String owner = workspace.getOwner().getName();
          String awName = workspace.getName().toUpperCase();
          String connStr = null;

          Object dataSourceObj = map.get("DATASOURCE");
          if (dataSourceObj instanceof PoolDataSource)
          {
              PoolDataSource pds = (PoolDataSource)dataSourceObj;
              connStr = pds.getURL();
          } else if (dataSourceObj instanceof  OracleDataSource)
          {
              OracleDataSource ods= (OracleDataSource)dataSourceObj;
              try
              {
              connStr = ods.getURL();
              } catch (SQLException se)
              {}
          }
          // The cube's name goes in the last argument, where the workspace branch passes null.
          dlg = new ObieeDialog(parent, owner, awName, connStr,
                                cube.getName());
          launchObieeDialog(parent, dlg, conn, awName, connStr);
        }
      }
    }

    /**
     * Lays out two windows centred on the parent, wires the progress dialog into the export
     * dialog, starts the metadata thread, and shows both windows modally.
     */
    private void launchObieeDialog(final Frame parent, final ObieeDialog dlg, final Connection conn,
        final String awName, final String connStr)
    {
        final int frameWidth = 675;
        final int frameHeight = 525;
        final int launchWidth = 500;
        final int launchHeight = 200;
        Rectangle parentBounds = parent.getBounds();
        double px = parentBounds.getX(), py = parentBounds.getY(), pWidth =
            parentBounds.getWidth(), pHeight = parentBounds.getHeight();
        // For a 1000x800 parent at (0,0), the x position is (1000-675)/2 = 162 and the y position
        // is (800-500)/2 = 150. For a parent only 600 wide, the result is -37, which is reset to
        // 10.
        int boundx = (int)(px + (pWidth - frameWidth) / 2);
        int boundy = (int)(py + (pHeight - 500) / 2);
        if (boundx < 0)
            boundx = 10;
        if (boundy < 0)
            boundy = 10;
        dlg.setBounds(boundx, boundy, frameWidth, frameHeight);

        // The launch dialog is registered before the thread starts because the thread's completion
        // path disposes it through closeLaunchDialog.
        ObieeLaunchDialog obieeLaunchDialog = new ObieeLaunchDialog(dlg);
        dlg.setObieeLaunchDialog(obieeLaunchDialog);
        obieeLaunchDialog.initializeDialogPanel();
        //Start Background Thread to Processing OLAP Catalog Metadata
        dlg.startMetadataReadingInBackgroundThread(conn, awName,
                                                   connStr);
        // For the same 1000x800 parent, this gives (250, 300) for the 500x200 progress window.
        int lx = (int)(px + (pWidth - launchWidth) / 2);
        int ly = (int)(py + (pHeight - launchHeight) / 2);
        if (lx < 0)
            lx = 10;
        if (ly < 0)
            ly = 10;
        obieeLaunchDialog.setBounds(lx, ly, launchWidth, launchHeight);
        obieeLaunchDialog.setModal(true);        
        // Being modal, this call blocks until the background thread disposes the launch dialog.
        // Only then is the export dialog shown.
        obieeLaunchDialog.setVisible(true);
        dlg.setModal(true);
        dlg.setVisible(true);
    }

 
}
