package oracle.app;

import static oracle.app.SwingTestSupport.answer;
import static oracle.app.SwingTestSupport.button;
import static oracle.app.SwingTestSupport.click;
import static oracle.app.SwingTestSupport.find;
import static oracle.app.SwingTestSupport.labelled;
import static oracle.app.SwingTestSupport.message;
import static oracle.app.SwingTestSupport.onEdt;
import static oracle.app.SwingTestSupport.waitForDialog;
import static oracle.app.SwingTestSupport.waitForFrame;
import static oracle.app.SwingTestSupport.waitUntilClosed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.connection.ConnectionManager;
import standin.StandInDatabase;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs 4 and 6 to 13 in the standalone window: OlapOBIEEGenerator.main opens it once for the
 * class against the sample AW GLOBAL, and each test clicks its buttons as a user does and leaves
 * it as it found it. Needs a display (Xvfb).
 */
public class StandaloneWindowTest
{
    /**
     * Package-visible so StandaloneCloseDriver waits for the same frame title in the child JVM.
     */
    static final String TITLE = "Standalone - Export Analytic Workspace GLOBAL to OBIEE Administrator";
    /**
     * Order matters: setNames pairs its arguments with these labels by index, so it takes at most
     * three names.
     */
    private static final String[] NAME_LABELS = { "Physical Database:", "Business Model:", "Presentation Catalog:" };

    /**
     * One temporary folder for the whole class; the export and close tests each take a fresh
     * subfolder from it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static StandInDatabase database;
    private static JFrame frame;
    /**
     * Captured during setup because the dialog appears before any test runs; the first test checks
     * its text.
     */
    private static String incompatibleMessage;

    @BeforeClass
    public static void openWindow() throws Exception
    {
        database = StandInDatabase.start(0);
        // A fresh log, as at the start of the program.
        AppLog.getInstance().shutDown();
        // main runs on its own thread so this setup thread stays free to poll for the modal
        // message and the frame.
        new Thread(() -> OlapOBIEEGenerator.main(arguments())).start();
        // The text is read before answering, since answer returns only once the dialog has closed.
        JDialog message = waitForDialog("OBIEE Incompatible Cubes");
        incompatibleMessage = message(message);
        answer(message, "OK");
        frame = waitForFrame(TITLE);
    }

    @AfterClass
    public static void closeWindow() throws Exception
    {
        // Disposing through onEdt waits until the frame is gone before its connection is closed
        // and the database stopped.
        onEdt(() -> { frame.dispose(); return null; });
        ConnectionManager.getInstance().getConnection().close();
        database.stop();
    }

    /** The name fields hold the AW name again after each test. */
    @After
    public void restoreNames() throws Exception
    {
        // Restores the names that the export and name-field tests change.
        setNames("GLOBAL", "GLOBAL", "GLOBAL");
    }

    static String[] arguments()
    {
        return new String[] { "NAME=GLOBAL", "CONNSTR=" + database.getConnectString(), "USERNAME=GLOBAL", "PASSWORD=global" };
    }

    /** Job 4: the frame has the General and Options tabs, the valid cubes selected, FORECAST_CUBE reported. */
    @Test
    public void windowShowsTheTabsAndSelectsTheValidCubes() throws Exception
    {
        assertTrue(incompatibleMessage.contains("FORECAST_CUBE"));
        JTabbedPane tabs = (JTabbedPane)find(frame, c -> c instanceof JTabbedPane);
        // Tab count and both titles are read in one onEdt call, so they are all read in the same
        // event-thread task.
        assertEquals(Arrays.asList(2, "General", "Options"),
            onEdt(() -> Arrays.asList(tabs.getTabCount(), tabs.getTitleAt(0), tabs.getTitleAt(1))));
        // FORECAST_CUBE is in neither list: the incompatible cube is left out of the shuttle.
        assertEquals(Arrays.asList("PRICE_CUBE", "SALES_CUBE"), items("Selected Cubes"));
        assertEquals(Collections.emptyList(), items("Available Cubes"));
    }

    /**
     * Job 6 (and the names of job 9): the save dialog offers the working directory and
     * GLOBAL_OBIEE.txt; Save writes the instructions and the UDML under the typed names into the
     * chosen directory, reports it, and writes the test report into the working directory; a
     * directory that does not exist is reported as a failure.
     */
    @Test(timeout = 60000)
    public void exportToFileWritesTheUdmlUnderTheTypedNames() throws Exception
    {
        // The test report goes to the working directory, not the chosen one; deleting it first
        // makes the later exists check prove this run wrote it.
        File report = new File("GLOBAL_TEST.txt");
        report.delete();
        setNames("Phys DB", "Biz Model", "Pres Cat");
        click(frame, "Export to File...");
        JDialog save = waitForDialog("Export To File");
        JTextField directory = (JTextField)labelled(save, "Directory:");
        JTextField fileName = (JTextField)labelled(save, "File Name:");
        assertEquals(System.getProperty("user.dir"), onEdt(directory::getText));
        assertEquals("GLOBAL_OBIEE.txt", onEdt(fileName::getText));

        File chosen = folder.newFolder();
        // The directory is typed on the event thread; the Save click is queued after it, so Save
        // sees the new path.
        onEdt(() -> { directory.setText(chosen.getPath()); return null; });
        click(save, "Save");
        JDialog done = waitForDialog("Export To File Completed");
        File written = new File(chosen, "GLOBAL_OBIEE.txt");
        assertTrue(message(done).contains(written.getPath()));
        answer(done, "OK");

        String text = new String(Files.readAllBytes(written.toPath()));
        // The file is expected to use the platform line separator, unlike the log checked in
        // logAndAboutBoxes.
        assertTrue(text.startsWith("#" + System.lineSeparator() + "# Instructions."));
        assertTrue(text.contains("nqudmlexec -I GLOBAL_OBIEE.txt -O GLOBAL_OBIEE.rpd"));
        assertTrue(text.contains("DECLARE DATABASE \"Phys DB\""));
        assertTrue(text.contains("DECLARE SUBJECT AREA \"Biz Model\""));
        assertTrue(text.contains("DECLARE CATALOG FOLDER \"Pres Cat\""));
        assertTrue(report.exists());

        // Waiting for the first dialog to close matters because showingDialog returns the first
        // showing dialog with a title, which could otherwise be the old one.
        waitUntilClosed(save);
        click(frame, "Export to File...");
        JDialog again = waitForDialog("Export To File");
        JTextField missing = (JTextField)labelled(again, "Directory:");
        // A subdirectory of the chosen folder that is never created, so the save must fail.
        onEdt(() -> { missing.setText(new File(chosen, "missing").getPath()); return null; });
        click(again, "Save");
        // Two dialogs follow a failed save, the error first, then the failure report; both must be
        // answered or later tests find them still open.
        answer(waitForDialog("OBIEE plug-in error"), "OK");
        JDialog failed = waitForDialog("Export To File Failed");
        assertTrue(message(failed).contains("missing"));
        answer(failed, "OK");
    }

    /** Job 7: the UDML with the copy/paste instructions goes to the clipboard; "Yes" shows it. */
    @Test(timeout = 60000)
    public void exportToClipboardCopiesTheUdmlAndShowsIt() throws Exception
    {
        click(frame, "Export to Clipboard...");
        JDialog confirm = waitForDialog("Clipboard Copy Completed");
        // The clipboard is read while the confirmation is still open, so the copy has already
        // happened.
        String copied = clipboard();
        assertTrue(copied.contains("# 2) Copy/paste this document into the window of the Physical Database."));
        assertTrue(copied.contains("DECLARE DATABASE \"GLOBAL\""));
        answer(confirm, "Yes");

        JDialog viewer = waitForDialog("System Clipboard");
        JTextArea area = (JTextArea)find(viewer, c -> c instanceof JTextArea);
        // The viewer shows exactly the clipboard text.
        assertEquals(copied, onEdt(area::getText));
        answer(viewer, "Close");
    }

    /** Job 8: no cube selected disables both exports, one enables them; only it is exported. */
    @Test(timeout = 60000)
    public void shuttleEnablesTheExportsAndChoosesTheCubes() throws Exception
    {
        AbstractButton toFile = button(frame, "Export to File...");
        AbstractButton toClipboard = button(frame, "Export to Clipboard...");
        // "<<" moves every cube to Available, which leaves nothing to export.
        click(frame, "<<");
        assertEquals(Arrays.asList(false, false), onEdt(() -> Arrays.asList(toFile.isEnabled(), toClipboard.isEnabled())));

        JList available = (JList)labelled(frame, "Available Cubes");
        onEdt(() -> { available.setSelectedValue("SALES_CUBE", false); return null; });
        click(frame, ">");
        assertEquals(Arrays.asList(true, true), onEdt(() -> Arrays.asList(toFile.isEnabled(), toClipboard.isEnabled())));
        String udml = exportToClipboard();
        // Only the one moved cube appears in the export.
        assertTrue(udml.contains("DECLARE LOGICAL TABLE \"GLOBAL\".\"Sales Cube\""));
        assertFalse(udml.contains("Price Cube"));

        // Moving all back and then all across restores both cubes as selected, in the order
        // checked at the start.
        click(frame, "<<");
        click(frame, ">>");
        assertEquals(Arrays.asList("PRICE_CUBE", "SALES_CUBE"), items("Selected Cubes"));
    }

    /** Job 9: a typed "." is refused, at most 127 characters are taken, empty means the AW name. */
    @Test(timeout = 60000)
    public void nameFieldsRefuseDotsLimitTheLengthAndFallBackToTheAW() throws Exception
    {
        for (String label : NAME_LABELS)
        {
            JTextField field = (JTextField)labelled(frame, label);
            // KEY_TYPED events sent straight to the field go through its key handling, so the dot
            // in "A.b" is dropped and "Ab" remains.
            assertEquals("Ab", onEdt(() -> {
                field.setText("");
                for (char typed : "A.b".toCharArray())
                    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                        KeyEvent.VK_UNDEFINED, typed));
                return field.getText();
            }));
            // 130 characters set programmatically come back as 127, so the limit holds for setText
            // as well as for typing.
            assertEquals(127, (int)onEdt(() -> { field.setText(String.join("", Collections.nCopies(130, "x"))); return field.getText().length(); }));
        }
        // Empty names make each declaration fall back to the AW name GLOBAL.
        setNames("", "", "");
        String udml = exportToClipboard();
        assertTrue(udml.contains("DECLARE DATABASE \"GLOBAL\""));
        assertTrue(udml.contains("DECLARE SUBJECT AREA \"GLOBAL\""));
        assertTrue(udml.contains("DECLARE CATALOG FOLDER \"GLOBAL\""));
    }

    /**
     * Job 10: one naming choice at a time, descriptions first. The sample's cube descriptions
     * match their object names ("Sales Cube", SALES_CUBE), its measure AVG_PRICE's does not
     * ("Average Price"), so the logical column shows the choice.
     */
    @Test(timeout = 60000)
    public void namingOptionKeepsOneChoiceAndNamesTheLogicalColumns() throws Exception
    {
        AbstractButton descriptions = button(frame, "Cube and Dimension Descriptions");
        AbstractButton objectNames = button(frame, "Cube and Dimension Object Names");
        assertEquals(Arrays.asList(true, false), onEdt(() -> Arrays.asList(descriptions.isSelected(), objectNames.isSelected())));
        click(frame, "Cube and Dimension Object Names");
        // A second click on the same choice does not clear it, so one option always stays
        // selected.
        click(frame, "Cube and Dimension Object Names");
        assertEquals(Arrays.asList(false, true), onEdt(() -> Arrays.asList(descriptions.isSelected(), objectNames.isSelected())));
        String udml = exportToClipboard();
        // Under object names the column is "Avg Price", and the description "Average Price"
        // appears nowhere.
        assertTrue(udml.contains("\"GLOBAL\".\"Sales Cube\".\"Avg Price\" AS"));
        assertFalse(udml.contains("Average Price"));

        click(frame, "Cube and Dimension Descriptions");
        assertEquals(Arrays.asList(true, false), onEdt(() -> Arrays.asList(descriptions.isSelected(), objectNames.isSelected())));
        assertTrue(exportToClipboard().contains("\"GLOBAL\".\"Sales Cube\".\"Average Price\" AS"));
    }

    /** Jobs 11 and 12: Log shows the first messages and the summaries; About the version, closed by Close. */
    @Test(timeout = 60000)
    public void logAndAboutBoxes() throws Exception
    {
        click(frame, "Log...");
        JDialog log = waitForDialog("OBIEE Log");
        String text = message(log);
        // The log text uses "\n" whatever the platform, and starts fresh because setup shut the
        // log down before main ran.
        assertTrue(text.startsWith("OBIEE UDML Generator Log File\n Analytic Workspace Name = GLOBAL\n"));
        assertTrue(text.contains("ERROR: Cube FORECAST_CUBE has no measures."));
        assertTrue(text.contains("A total of 3 dimensions read of which 3 are compatible with the OBIEE Administrator."));
        // 3 cubes read, 2 compatible: FORECAST_CUBE, with no measures, is the one left out.
        assertTrue(text.contains("A total of 3 cubes read of which 2 are compatible with the OBIEE Administrator."));
        answer(log, "OK");

        click(frame, "About...");
        JDialog about = waitForDialog("About Analytic Workspace Export To OBIEE");
        // find returns null when no label has this text, which the assertion reports.
        assertNotNull(find(about, c -> c instanceof JLabel && "Version 11.2.0.3.0A".equals(((JLabel)c).getText())));
        answer(about, "Close");
    }

    /** Job 13: Close ends the standalone program (System.exit, so in a child JVM) with status 0. */
    @Test(timeout = 120000)
    public void closeEndsTheProgram() throws Exception
    {
        // The child uses this JVM's java and class path, so it can load the driver and the
        // program.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-cp", System.getProperty("java.class.path"), StandaloneCloseDriver.class.getName());
        // The program arguments follow the class name and arrive as the driver's args.
        builder.command().addAll(Arrays.asList(arguments()));
        // A fresh working directory keeps files the child writes out of the project; inheritIO
        // shows its output here.
        Process child = builder.directory(folder.newFolder()).inheritIO().start();
        // 90 seconds is less than the 120-second timeout, so the child is destroyed and the
        // failure reported before JUnit gives up.
        boolean ended = child.waitFor(90, TimeUnit.SECONDS);
        if (!ended)
            child.destroyForcibly();
        assertTrue("the program did not end", ended);
        // exitValue is read only after ended was asserted, when the process has finished.
        assertEquals(0, child.exitValue());
    }

    /** Export to Clipboard, answering "No"; returns what was copied. */
    private static String exportToClipboard() throws Exception
    {
        click(frame, "Export to Clipboard...");
        JDialog confirm = waitForDialog("Clipboard Copy Completed");
        String copied = clipboard();
        // "No" closes the confirmation without opening the viewer, so callers can export
        // repeatedly.
        answer(confirm, "No");
        return copied;
    }

    private static String clipboard() throws Exception
    {
        // The cast assumes the clipboard holds text.
        return (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    private static void setNames(String... names) throws Exception
    {
        for (int i = 0; i < names.length; i++)
        {
            JTextField field = (JTextField)labelled(frame, NAME_LABELS[i]);
            String name = names[i];
            // Copied into a local so the lambda captures an effectively final value.
            onEdt(() -> { field.setText(name); return null; });
        }
    }

    private static List<Object> items(String label) throws Exception
    {
        JList list = (JList)labelled(frame, label);
        // The model's elements are read on the event thread, in list order.
        return onEdt(() -> Collections.list(((DefaultListModel)list.getModel()).elements()));
    }
}
