package awm.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static oracle.app.SwingTestSupport.find;
import static oracle.app.SwingTestSupport.labelled;
import static oracle.app.SwingTestSupport.onEdt;
import static oracle.app.SwingTestSupport.showingDialog;
import static oracle.app.SwingTestSupport.waitForDialog;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.app.AppLog;
import oracle.jdbc.pool.OracleDataSource;
import oracle.olap.awm.plugin.AWMPlugin;
import oracle.olapi.metadata.deployment.AW;
import oracle.olapi.metadata.deployment.AWCubeOrganization;
import oracle.olapi.metadata.deployment.CubeOrganization;
import oracle.olapi.metadata.mdm.MdmCube;
import standin.StandInDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 1 to 3, and Close (job 13) in the plug-in dialog: the plug-in loaded by its name and
 * called through AWMPlugin, as the host does, against the sample AW GLOBAL of the stand-in
 * database. Needs a display (Xvfb).
 */
public class OBIEEGenPluginTest
{
    private static final String EXPORT_TITLE = "Export Analytic Workspace GLOBAL To OBIEE Administrator";

    private static StandInDatabase database;
    private static AWMPlugin plugin;
    private static JFrame frame;
    private static Connection conn;

    @BeforeClass
    public static void startDatabase() throws Exception
    {
        database = StandInDatabase.start(0);
        plugin = (AWMPlugin)Class.forName("awm.plugin.OBIEEGenPlugin").getDeclaredConstructor().newInstance();
    }

    @AfterClass
    public static void stopDatabase() throws Exception
    {
        database.stop();
    }

    /** Job 1: the menu is offered for an AW node and a cube node only, with its label; no refresh. */
    @Test
    public void offersTheMenuForAnAWOrACubeOnly()
    {
        AW aw = new AW("GLOBAL", "GLOBAL");
        Map map = new HashMap();
        assertTrue(plugin.isSupported(null, null, aw, null, map));
        assertTrue(plugin.isSupported(null, null, new MdmCube("PRICE_CUBE", new AWCubeOrganization(aw)), null, map));
        assertFalse(plugin.isSupported(null, null, "GLOBAL", null, map));
        assertFalse(plugin.isSupported(null, null, null, null, map));
        assertEquals("Export To OBIEE Administrator...", plugin.getMenu(null, null, aw, null, map));
        assertFalse(plugin.refreshTree(null, null, aw, null, map));
    }

    /** Job 2: handle on the AW selects every valid cube, names it all GLOBAL and reports FORECAST_CUBE. */
    @Test(timeout = 60000)
    public void handleOnTheAWSelectsEveryValidCube() throws Exception
    {
        JDialog dialog = handle(new AW("GLOBAL", "GLOBAL"));
        assertEquals(Arrays.asList("PRICE_CUBE", "SALES_CUBE"), items(dialog, "Selected Cubes"));
        assertEquals(Collections.emptyList(), items(dialog, "Available Cubes"));
        assertNames(dialog, "GLOBAL");
        close(dialog);
    }

    /** Job 3: handle on an AW cube selects only it; a cube of another organization opens nothing. */
    @Test(timeout = 60000)
    public void handleOnACubeSelectsThatCubeOnly() throws Exception
    {
        AW aw = new AW("GLOBAL", "GLOBAL");
        JDialog dialog = handle(new MdmCube("PRICE_CUBE", new AWCubeOrganization(aw)));
        assertEquals(Arrays.asList("PRICE_CUBE"), items(dialog, "Selected Cubes"));
        assertEquals(Arrays.asList("SALES_CUBE"), items(dialog, "Available Cubes"));
        assertNames(dialog, "GLOBAL Price Cube");
        close(dialog);

        MdmCube other = new MdmCube("PRICE_CUBE", new CubeOrganization());
        JFrame host = new JFrame();
        SwingUtilities.invokeAndWait(() -> plugin.handle(host, null, null, other, null, new HashMap()));
        host.dispose();
        assertNull(showingDialog(EXPORT_TITLE));
    }

    /** Job 13: Close closes the dialog and the log file, so the log starts a fresh buffer. */
    @Test(timeout = 60000)
    public void closeClosesTheDialogAndTheLog() throws Exception
    {
        JDialog dialog = handle(new AW("GLOBAL", "GLOBAL"));
        assertTrue(AppLog.getInstance().getMessageBuffer().toString().contains("cubes read"));
        close(dialog);
        assertEquals("", AppLog.getInstance().getMessageBuffer().toString());
    }

    /**
     * Calls handle as the host's menu does, on the event thread, with a data source for the
     * stand-in database; answers the incompatible-cubes message and returns the export dialog.
     */
    private static JDialog handle(Object node) throws Exception
    {
        OracleDataSource ods = new OracleDataSource();
        ods.setURL("jdbc:oracle:thin:@" + database.getConnectString());
        ods.setUser("GLOBAL");
        ods.setPassword("global");
        conn = ods.getConnection();
        Map map = new HashMap();
        map.put("DATASOURCE", ods);
        frame = new JFrame();
        frame.setBounds(0, 0, 1075, 700);
        SwingUtilities.invokeLater(() -> plugin.handle(frame, conn, null, node, null, map));

        JDialog message = waitForDialog("OBIEE Incompatible Cubes");
        JOptionPane pane = (JOptionPane)find(message, c -> c instanceof JOptionPane);
        assertTrue(onEdt(() -> pane.getMessage().toString()).contains("FORECAST_CUBE"));
        SwingUtilities.invokeAndWait(message::dispose);
        return waitForDialog(EXPORT_TITLE);
    }

    private static void assertNames(JDialog dialog, String name) throws Exception
    {
        for (String label : new String[] { "Physical Database:", "Business Model:", "Presentation Catalog:" })
        {
            JTextField field = (JTextField)labelled(dialog, label);
            assertEquals(name, onEdt(field::getText));
        }
    }

    private static List<Object> items(JDialog dialog, String label) throws Exception
    {
        JList list = (JList)labelled(dialog, label);
        return onEdt(() -> Collections.list(((DefaultListModel)list.getModel()).elements()));
    }

    /** Close ends handle: the dialog goes; then the host's frame and connection are closed. */
    private static void close(JDialog dialog) throws Exception
    {
        AbstractButton close = (AbstractButton)find(dialog,
            c -> c instanceof AbstractButton && "Close".equals(((AbstractButton)c).getText()));
        SwingUtilities.invokeAndWait(close::doClick);
        assertFalse(dialog.isShowing());
        frame.dispose();
        conn.close();
    }
}
