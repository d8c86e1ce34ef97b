// Stand-in for the AWM host's part in running the plug-in: it opens a main window, a data source
// and a connection, builds the node for an AW (or one of its cubes), loads awm.plugin.OBIEEGenPlugin
// by name as a host loads a plug-in, asks it isSupported and getMenu, and calls handle as the
// host's menu item would.
package standin;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.jdbc.pool.OracleDataSource;
import oracle.olap.awm.plugin.AWMPlugin;
import oracle.olapi.metadata.deployment.AW;
import oracle.olapi.metadata.deployment.AWCubeOrganization;
import oracle.olapi.metadata.mdm.MdmCube;

/**
 * standin.AwmHost NAME=<aw> [CUBE=<cube>] CONNSTR=<host:port:sid> USERNAME=<user> PASSWORD=<pw>
 *
 * The node is the AW NAME owned by USERNAME or, with CUBE, that cube of the AW. Object names are
 * upper-cased as the data dictionary holds them. The string and the AWXML object that the host
 * also passes are null here: the plug-in reads neither.
 */
public class AwmHost
{
    public static void main(String[] args) throws Exception
    {
        String awName = null;
        String cubeName = null;
        String connStr = null;
        String userName = null;
        String password = null;
        for (String arg : args)
        {
            String key = arg.toUpperCase();
            if (key.startsWith("NAME="))
                awName = arg.substring(5);
            else if (key.startsWith("CUBE="))
                cubeName = arg.substring(5);
            else if (key.startsWith("CONNSTR="))
                connStr = arg.substring(8);
            else if (key.startsWith("USERNAME="))
                userName = arg.substring(9);
            else if (key.startsWith("PASSWORD="))
                password = arg.substring(9);
        }
        if (awName == null || connStr == null || userName == null || password == null)
        {
            System.err.println("usage: standin.AwmHost NAME=<aw> [CUBE=<cube>] CONNSTR=<host:port:sid>"
                               + " USERNAME=<user> PASSWORD=<pw>");
            System.exit(1);
        }

        final JFrame frame = new JFrame("AWM host - " + userName.toUpperCase() + "." + awName.toUpperCase());
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setSize(1075, 700);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        OracleDataSource ods = new OracleDataSource();
        ods.setURL("jdbc:oracle:thin:@" + connStr);
        ods.setUser(userName);
        ods.setPassword(password);
        final Connection conn = ods.getConnection();

        AW aw = new AW(awName.toUpperCase(), userName.toUpperCase());
        Object node = aw;
        if (cubeName != null)
            node = new MdmCube(cubeName.toUpperCase(), new AWCubeOrganization(aw));
        final Object selectedNode = node;
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("DATASOURCE", ods);

        final AWMPlugin plugin = (AWMPlugin)Class.forName("awm.plugin.OBIEEGenPlugin")
            .getDeclaredConstructor().newInstance();
        boolean supported = plugin.isSupported(conn, null, selectedNode, null, map);
        System.out.println("isSupported: " + supported);
        System.out.println("getMenu: " + plugin.getMenu(conn, null, selectedNode, null, map));
        if (supported)
        {
            // The host calls handle from its menu, on the event dispatch thread; it returns when the
            // plug-in's dialog is closed.
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    plugin.handle(frame, conn, null, selectedNode, null, map);
                }
            });
            System.out.println("refreshTree: " + plugin.refreshTree(conn, null, selectedNode, null, map));
        }
        conn.close();
        frame.dispose();
        System.exit(0);
    }
}
