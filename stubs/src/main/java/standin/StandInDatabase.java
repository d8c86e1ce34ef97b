// Stand-in for the Oracle database that the product reads: an H2 TCP server on the loopback
// address that keeps one in-memory database, in Oracle mode, for a SID. The database holds the
// data dictionary views the readers select from, as tables (standin/dictionary.sql), and the
// sample analytic workspace GLOBAL of the user GLOBAL, password "global" (standin/global_aw.sql).
// The stand-in driver oracle.jdbc.OracleDriver reaches it as jdbc:oracle:thin:@localhost:PORT:SID.
package standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public class StandInDatabase
{
    static
    {
        // H2 reads this when its classes load: the server then listens on the loopback address only.
        if (System.getProperty("h2.bindAddress") == null)
            System.setProperty("h2.bindAddress", "127.0.0.1");
    }

    /**
     * Starts the database and keeps running: java standin.StandInDatabase [PORT [SID]]. The port
     * is also read from -Dstandin.port and the SID from -Dstandin.sid; they default to 1521 and
     * ORCL.
     */
    public static void main(String[] args) throws SQLException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 1521);
        String sid = args.length > 1 ? args[1] : System.getProperty("standin.sid", DEFAULT_SID);
        StandInDatabase database = start(port, sid);
        System.out.println("Stand-in Oracle database listening on " + database.getConnectString() +
                           " (jdbc:oracle:thin:@" + database.getConnectString() + ")");
    }

    /**
     * Starts the database for the SID ORCL; port 0 takes a free port.
     */
    public static StandInDatabase start(int port) throws SQLException
    {
        return start(port, DEFAULT_SID);
    }

    /**
     * Creates the database for the SID, loads the dictionary and the sample AW, and starts the
     * server on the port (0 takes a free port). Only one database per SID can run in a JVM.
     */
    public static StandInDatabase start(int port, String sid) throws SQLException
    {
        Connection admin = DriverManager.getConnection("jdbc:h2:mem:" + sid + ";MODE=Oracle",
                                                       "SYS", UUID.randomUUID().toString());
        try
        {
            runScript(admin, "/standin/dictionary.sql");
            runScript(admin, "/standin/global_aw.sql");
            Server server = Server.createTcpServer("-tcpPort", String.valueOf(port)).start();
            return new StandInDatabase(server, admin, sid);
        }
        catch (SQLException se)
        {
            shutDown(admin);
            throw se;
        }
    }

    private StandInDatabase(Server server, Connection admin, String sid)
    {
        m_server = server;
        m_admin = admin;
        m_sid = sid;
    }

    public int getPort()
    {
        return m_server.getPort();
    }

    /**
     * HOST:PORT:SID, as the product's CONNSTR takes it.
     */
    public String getConnectString()
    {
        return "localhost:" + getPort() + ":" + m_sid;
    }

    /**
     * Stops the server and drops the database.
     */
    public void stop() throws SQLException
    {
        m_server.stop();
        shutDown(m_admin);
    }

    private static void runScript(Connection connection, String resource) throws SQLException
    {
        Reader script = new InputStreamReader(StandInDatabase.class.getResourceAsStream(resource),
                                              StandardCharsets.UTF_8);
        RunScript.execute(connection, script);
    }

    private static void shutDown(Connection admin) throws SQLException
    {
        Statement statement = admin.createStatement();
        statement.execute("SHUTDOWN");
        admin.close();
    }

    private static final String DEFAULT_SID = "ORCL";

    private Server m_server;
    private Connection m_admin;
    private String m_sid;
}
