package oracle.util.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A bind value for SQLWrapper.execute, and the holder of the result that execute returns.
 */
public class SQLParam
{
  public SQLParam(String value)
  {
    m_value = value;
  }

  SQLParam(ResultSet resultSet)
  {
    m_resultSet = resultSet;
  }

  String getValue()
  {
    return m_value;
  }

  public ResultSet getResultSet()
  {
    return m_resultSet;
  }

  /**
   * Closes the result and the statement that produced it; errors on close are ignored.
   */
  public void closeResultSet()
  {
    if (m_resultSet == null)
      return;
    try
    {
      Statement statement = m_resultSet.getStatement();
      m_resultSet.close();
      if (statement != null)
        statement.close();
    }
    catch (SQLException se)
    {
    }
    m_resultSet = null;
  }

  private String m_value;
  private ResultSet m_resultSet;
}
