// Stand-in for the Oracle JDBC thin driver (oracle.jdbc.OracleDriver): it takes
// jdbc:oracle:thin:@HOST:PORT:SID URLs and hands every statement on to the H2 database that the
// stand-in server (standin.StandInDatabase) keeps for SID at HOST:PORT.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
    static
    {
        try
        {
            DriverManager.registerDriver(new OracleDriver());
        }
        catch (SQLException se)
        {
            throw new ExceptionInInitializerError(se);
        }
    }

    /**
     * Opens the H2 database mem:SID of the server at HOST:PORT as the given user, in Oracle mode,
     * with VALUE usable as a column name. The server creates no database, so an unknown
     * SID fails, and H2 refuses a wrong password.
     */
    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        String[] parts = url.substring(URL_PREFIX.length()).split(":");
        if (parts.length != 3)
            throw new SQLException("Invalid connection string " + url + ", expected " + URL_PREFIX +
                                   "HOST:PORT:SID", "08001");
        String h2Url = "jdbc:h2:tcp://" + parts[0] + ":" + parts[1] + "/mem:" + parts[2] +
                       ";MODE=Oracle;NON_KEYWORDS=VALUE";
        return Delegation.connection(org.h2.Driver.load().connect(h2Url, info));
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(URL_PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 11;
    }

    public int getMinorVersion()
    {
        return 2;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }

    private static final String URL_PREFIX = "jdbc:oracle:thin:@";
}
