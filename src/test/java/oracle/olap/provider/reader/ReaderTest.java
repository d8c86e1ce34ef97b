package oracle.olap.provider.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.stream.Collectors;

import oracle.connection.ConnectionManager;
import oracle.olap.model.MeasureDO;
import oracle.util.Logger;
import standin.StandInDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The data layer's rules (issue 5) through the readers on the stand-in database: binds in order,
 * a failed query logged and leaving an empty list, the handed-in connection used; and the
 * logging level.
 */
public class ReaderTest
{
    private static StandInDatabase database;
    private static Connection global;

    /** Hands the readers a connection as GLOBAL, as the plug-in hands in AWM's. */
    @BeforeClass
    public static void startDatabase() throws Exception
    {
        database = StandInDatabase.start(0);
        global = DriverManager.getConnection("jdbc:oracle:thin:@" + database.getConnectString(), "GLOBAL", "global");
        ConnectionManager.getInstance().setConnection(global);
    }

    @AfterClass
    public static void stopDatabase() throws Exception
    {
        global.close();
        database.stop();
    }

    /** OWNER = ? AND CUBE_NAME = ? with GLOBAL, PRICE_CUBE finds the cube's measures only in that order. */
    @Test
    public void bindsTheParamsInOrder()
    {
        ConnectionManager.getInstance().setConnection(global);
        assertEquals(Arrays.asList("UNIT_COST", "UNIT_PRICE"),
            new CubeReader("GLOBAL", "GLOBAL").getMeasureDOs("PRICE_CUBE").stream()
                .map(MeasureDO::getName).collect(Collectors.toList()));
    }

    /**
     * The handed-in connection is the one asked, whatever the manager would open itself (here
     * nothing: its password is wrong); a database without the dictionary fails the query, which
     * is logged and leaves the list empty.
     */
    @Test
    public void usesTheHandedInConnectionAndLogsAFailedQuery() throws Exception
    {
        ConnectionManager manager = ConnectionManager.getInstance();
        manager.setUserName("GLOBAL");
        manager.setPassword("wrong");
        manager.setConnectionString(database.getConnectString());
        manager.setConnection(global);
        assertEquals("GLOBAL", new AwmReader().getCurrentUserNameFromDual());

        try (Connection empty = DriverManager.getConnection("jdbc:h2:mem:"))
        {
            manager.setConnection(empty);
            String[] dims = new String[1];
            String err = printed(true, () -> dims[0] = new AwmReader().getDimensionDOs("GLOBAL", "GLOBAL").toString());
            assertEquals("[]", dims[0]);
            assertTrue(err, err.contains("ERROR getDimensionDOs: Message = ") && err.contains("ALL_CUBE_DIMENSIONS"));
        }
        finally
        {
            manager.setConnection(global);
        }
    }

    /** Debug lines appear only at the level DEBUG; errors at any level. */
    @Test
    public void writesDebugLinesOnlyAtTheDebugLevel()
    {
        try
        {
            Logger.setLoggingLevel(Logger.ERROR);
            assertEquals("", printed(false, () -> Logger.logDebug("m", "quiet")));
            assertEquals("ERROR m: shown", printed(true, () -> Logger.logError("m", "shown")).trim());
            Logger.setLoggingLevel(Logger.DEBUG);
            assertEquals("DEBUG m: shown", printed(false, () -> Logger.logDebug("m", "shown")).trim());
        }
        finally
        {
            Logger.setLoggingLevel(Logger.ERROR);
        }
    }

    /** What run prints to System.err (err true) or System.out. */
    public static String printed(boolean err, Runnable run)
    {
        PrintStream old = err ? System.err : System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(bytes, true);
        if (err)
            System.setErr(capture);
        else
            System.setOut(capture);
        try
        {
            run.run();
        }
        finally
        {
            if (err)
                System.setErr(old);
            else
                System.setOut(old);
        }
        return bytes.toString();
    }
}
