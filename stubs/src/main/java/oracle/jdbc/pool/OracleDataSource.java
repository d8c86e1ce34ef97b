// Stand-in for the Oracle JDBC driver's data source (oracle.jdbc.pool.OracleDataSource): a URL,
// user and password, and connections opened with them through the stand-in driver.
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class OracleDataSource
{
    public void setURL(String url)
    {
        m_url = url;
    }

    public String getURL() throws SQLException
    {
        return m_url;
    }

    public void setUser(String user)
    {
        m_user = user;
    }

    public void setPassword(String password)
    {
        m_password = password;
    }

    public Connection getConnection() throws SQLException
    {
        return DriverManager.getConnection(m_url, m_user, m_password);
    }

    private String m_url;
    private String m_user;
    private String m_password;
}
