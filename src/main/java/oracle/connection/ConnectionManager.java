package oracle.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.util.Logger;
import oracle.util.jdbc.SQLParam;
import oracle.util.jdbc.SQLWrapper;

/**
 * Holds the one database connection that the readers share. Standalone, it is opened from the
 * user name, password and connection string (host:port:sid); in the plug-in, the host's
 * connection is handed in with setConnection.
 */
public class ConnectionManager
{
  private ConnectionManager()
  {
  }

  public static synchronized ConnectionManager getInstance()
  {
    if (m_instance == null)
      m_instance = new ConnectionManager();
    return m_instance;
  }

  public void setUserName(String userName)
  {
    m_userName = userName;
  }

  public void setPassword(String password)
  {
    m_password = password;
  }

  public void setConnectionString(String connectionString)
  {
    m_connectionString = connectionString;
  }

  public void setConnection(Connection connection)
  {
    m_connection = connection;
  }

  /**
   * Opens the connection when none is open; later calls return the same one until it is closed.
   */
  public Connection getConnection() throws SQLException
  {
    if (m_connection == null || m_connection.isClosed())
      m_connection = DriverManager.getConnection("jdbc:oracle:thin:@" + m_connectionString,
                                                 m_userName, m_password);
    return m_connection;
  }

  /**
   * The database's compatible setting, or null when it can't be read.
   */
  public String getDatabaseCompatibleVersion()
  {
    String version = null;
    SQLParam outParam = null;
    try
    {
      outParam = SQLWrapper.execute(getConnection(),
        "SELECT VALUE FROM V$PARAMETER WHERE NAME = ?", new SQLParam("compatible"));
      if (outParam.getResultSet().next())
        version = outParam.getResultSet().getString(1);
    }
    catch (SQLException se)
    {
      Logger.logError("getDatabaseCompatibleVersion", se);
    }
    finally
    {
      if (outParam != null)
        outParam.closeResultSet();
    }
    return version;
  }

  private static ConnectionManager m_instance;
  private Connection m_connection;
  private String m_userName;
  private String m_password;
  private String m_connectionString;
}
