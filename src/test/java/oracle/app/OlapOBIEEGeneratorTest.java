package oracle.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static oracle.app.SwingTestSupport.button;
import static oracle.app.SwingTestSupport.labelled;
import static oracle.olap.provider.reader.ReaderTest.printed;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import oracle.connection.ConnectionManager;
import oracle.olap.model.AwmDO;
import oracle.olap.provider.AwmProvider;
import standin.StandInDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 5 (batch export, in a child JVM), job 14 (testing a connection) and the UDML rules of
 * issue 6, on the sample AW GLOBAL of the stand-in database. The window's panels need a display
 * (Xvfb).
 */
public class OlapOBIEEGeneratorTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static StandInDatabase database;
    private static OlapOBIEEGenerator generator;
    private static AwmDO awmDO;

    /** Connects and reads the model as main does; an earlier class's connection is dropped first. */
    @BeforeClass
    public static void startDatabase() throws Exception
    {
        database = StandInDatabase.start(0);
        ConnectionManager.getInstance().setConnection(null);
        generator = new OlapOBIEEGenerator();
        generator.connect("GLOBAL", "global", database.getConnectString());
        awmDO = new AwmProvider().getOLAPObjectModel("GLOBAL", "GLOBAL");
        awmDO.insureUniquenessOfDescriptions();
        awmDO.setConnectionString(database.getConnectString());
    }

    @AfterClass
    public static void stopDatabase() throws Exception
    {
        ConnectionManager.getInstance().getConnection().close();
        database.stop();
    }

    /** Job 5: the whole valid AW into GLOBAL_OBIEE.txt, the summaries into the log, the test report. */
    @Test(timeout = 120000)
    public void batchRunExportsEveryValidCube() throws Exception
    {
        File dir = folder.getRoot();
        runBatch(dir);

        String udml = Files.readString(new File(dir, "GLOBAL_OBIEE.txt").toPath());
        assertTrue(udml.startsWith("#\n# Instructions.\n#\n"));
        assertTrue(udml.contains("#      nqudmlexec -I GLOBAL_OBIEE.txt -O GLOBAL_OBIEE.rpd\n"));
        for (String declaration : new String[] { "DATABASE \"GLOBAL VIEWS\"",
            "CONNECTION POOL \"GLOBAL VIEWS\".", "SCHEMA \"GLOBAL VIEWS\"..\"GLOBAL\"",
            "TABLE \"GLOBAL VIEWS\"..\"GLOBAL\".\"PRICE_CUBE_VIEW\"", "TABLE \"GLOBAL VIEWS\"..\"GLOBAL\".\"SALES_CUBE_VIEW\"",
            "TABLE KEY \"GLOBAL VIEWS\"..\"GLOBAL\".\"TIME_CALENDAR_VIEW\".", "SUBJECT AREA \"GLOBAL BUSINESS\"",
            "DIMENSION \"GLOBAL BUSINESS\".\"Channel\"", "LEVEL \"GLOBAL BUSINESS\".\"Time\".\"Month\"",
            "LOGICAL TABLE \"GLOBAL BUSINESS\".\"Price Cube\"", "LOGICAL TABLE \"GLOBAL BUSINESS\".\"Sales Cube\"",
            "LOGICAL TABLE SOURCE \"GLOBAL BUSINESS\".\"Sales Cube\".", "CATALOG FOLDER \"GLOBAL FOLDER\"",
            "ENTITY FOLDER \"GLOBAL FOLDER\"..\"Price Cube\"", "ENTITY FOLDER \"GLOBAL FOLDER\"..\"Sales Cube\"" })
            assertTrue(declaration, udml.contains("\nDECLARE " + declaration));
        assertFalse(udml.toUpperCase().contains("FORECAST"));

        String log = Files.readString(new File(dir, "obieerun.log").toPath());
        assertTrue(log, log.contains("A total of 3 dimensions read of which 3 are compatible"));
        assertTrue(log, log.contains("A total of 3 cubes read of which 2 are compatible"));
        assertTrue(new File(dir, "GLOBAL_TEST.txt").isFile());
    }

    /** Job 5 where obieerun.log can't be opened (here a directory of that name): the export is still written. */
    @Test(timeout = 120000)
    public void batchRunExportsWhenTheLogCannotBeOpened() throws Exception
    {
        File dir = folder.getRoot();
        new File(dir, "obieerun.log").mkdir();
        runBatch(dir);
        assertTrue(Files.readString(new File(dir, "GLOBAL_OBIEE.txt").toPath()).contains("\nDECLARE SUBJECT AREA \"GLOBAL BUSINESS\""));
    }

    /** The batch command of the README, in a child JVM (main ends in System.exit) working in dir; it must end with status 0. */
    private static void runBatch(File dir) throws Exception
    {
        Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-cp", System.getProperty("java.class.path"), "oracle.app.OlapOBIEEGenerator",
            "NAME=global", "CONNSTR=" + database.getConnectString(), "USERNAME=GLOBAL",
            "PASSWORD=global", "NOGUI=YES")
            .directory(dir).inheritIO().start();
        assertTrue(run.waitFor(100, TimeUnit.SECONDS));
        assertEquals(0, run.exitValue());
    }

    /** Job 14: one line for the versioned AW of GLOBAL (not SCRATCH, not SYS's); disconnect closes. */
    @Test
    public void testConnectionListsTheVersionedAWsOfGLOBAL() throws Exception
    {
        OlapOBIEEGenerator tester = new OlapOBIEEGenerator();
        tester.connect("GLOBAL", "global", database.getConnectString());
        Connection conn = ConnectionManager.getInstance().getConnection();
        String out = printed(false, tester::testConnection);
        assertEquals(Arrays.asList("AW_NAME is GLOBAL"),
            out.lines().filter(l -> l.startsWith("AW_NAME")).collect(Collectors.toList()));
        tester.disconnect();
        assertTrue(conn.isClosed());
    }

    /**
     * Job 14: a query on a connection closed underneath, or with no connection at all (a wrong
     * password), prints the SQL error and returns.
     */
    @Test
    public void testConnectionPrintsTheSQLError() throws Exception
    {
        OlapOBIEEGenerator tester = new OlapOBIEEGenerator();
        tester.connect("GLOBAL", "global", database.getConnectString());
        ConnectionManager.getInstance().getConnection().close();
        OlapOBIEEGenerator refused = new OlapOBIEEGenerator();
        refused.connect("GLOBAL", "wrong", database.getConnectString());
        try
        {
            for (OlapOBIEEGenerator generator : new OlapOBIEEGenerator[] { tester, refused })
            {
                String out = printed(false, generator::testConnection);
                assertTrue(out, out.contains("Message = ") && out.contains("Error Code = ") && out.contains("SQL State = "));
            }
        }
        finally
        {
            tester.connect("GLOBAL", "global", database.getConnectString());
        }
    }

    /** The owner as typed in lower case reads the same dimensions and cubes as GLOBAL. */
    @Test
    public void readsTheModelOfAnOwnerTypedInLowerCase()
    {
        AwmDO lower = new AwmProvider().getOLAPObjectModel("global", "GLOBAL");
        assertEquals(3, lower.getDimensions().size());
        assertEquals(3, lower.getCubes().size());
    }

    /**
     * As the window exports: every valid cube selected, under the names typed in the three
     * fields; the invalid cube is named and left out.
     */
    @Test
    public void exportsTheValidCubesUnderTheTypedNames() throws Exception
    {
        ObieeOptionsPanel options = new ObieeOptionsPanel("GLOBAL");
        ObieePanel panel = new ObieePanel(generator, options, awmDO);
        assertEquals("\n  1.  FORECAST_CUBE", awmDO.getInvalidCubeNames());
        panel.setPhysicalPanelName("Phys");
        panel.setBusinessPanelName("Model");
        panel.setPresentationPanelName("Catalog");
        String udml = export(panel, options);
        assertTrue(udml.contains("DECLARE DATABASE \"Phys\""));
        assertTrue(udml.contains("DECLARE SUBJECT AREA \"Model\""));
        assertTrue(udml.contains("DECLARE LOGICAL TABLE \"Model\".\"Sales Cube\""));
        assertTrue(udml.contains("DECLARE CATALOG FOLDER \"Catalog\""));
        assertFalse(udml.contains("\"GLOBAL ") || udml.toUpperCase().contains("FORECAST"));
    }

    /** Only the selected cube, and only its dimensions, go into the export. */
    @Test
    public void exportsOnlyTheSelectedCubes() throws Exception
    {
        ObieeOptionsPanel options = new ObieeOptionsPanel("GLOBAL");
        ObieePanel panel = new ObieePanel(generator, options, awmDO);
        JList selected = (JList)labelled(panel, "Selected Cubes");
        SwingUtilities.invokeAndWait(() -> ((DefaultListModel)selected.getModel()).removeElement("SALES_CUBE"));
        String udml = export(panel, options);
        assertTrue(udml.contains("DECLARE LOGICAL TABLE \"GLOBAL\".\"Price Cube\""));
        assertTrue(udml.contains("DECLARE LOGICAL TABLE \"GLOBAL\".\"Product\""));
        assertFalse(udml.toUpperCase().contains("SALES") || udml.toUpperCase().contains("CHANNEL"));
    }

    /**
     * The naming option: logical names from the descriptions by default ("Average Price"), from
     * the object names when that button is chosen (AVG_PRICE gives "Avg Price").
     */
    @Test
    public void namingOptionChangesTheLogicalNames() throws Exception
    {
        ObieeOptionsPanel options = new ObieeOptionsPanel("GLOBAL");
        ObieePanel panel = new ObieePanel(generator, options, awmDO);
        assertTrue(export(panel, options).contains("\"GLOBAL\".\"Sales Cube\".\"Average Price\" AS"));
        SwingUtilities.invokeAndWait(button(options, "Cube and Dimension Object Names")::doClick);
        String udml = export(panel, options);
        assertTrue(udml.contains("\"GLOBAL\".\"Sales Cube\".\"Avg Price\" AS"));
        assertFalse(udml.contains("Average Price"));
    }

    /** Export to Clipboard's steps: mark the selected cubes, generate, clear the marks. */
    private static String export(ObieePanel panel, ObieeOptionsPanel options) throws Exception
    {
        awmDO.setAllCubesSelected(panel.getSelectedCubes());
        try
        {
            return generator.generateToClipboard(awmDO, generator, panel, options).toString();
        }
        finally
        {
            awmDO.resetAllUnSelected();
        }
    }
}
