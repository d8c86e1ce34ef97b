package oracle.util.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Runs a query with its bind values and hands back the result in an SQLParam.
 */
public class SQLWrapper
{
  public static SQLParam execute(Connection conn, String sql) throws SQLException
  {
    return execute(conn, sql, new SQLParam[0]);
  }

  public static SQLParam execute(Connection conn, String sql, SQLParam param) throws SQLException
  {
    return execute(conn, sql, new SQLParam[] { param });
  }

  /**
   * The params are bound in order, the first to the first "?". The caller closes the result
   * with closeResultSet, which closes the statement too.
   */
  public static SQLParam execute(Connection conn, String sql, SQLParam[] params) throws SQLException
  {
    if (conn == null)
      throw new SQLException("No database connection", "08003");
    PreparedStatement statement = conn.prepareStatement(sql);
    try
    {
      for (int i = 0; i < params.length; i++)
        statement.setString(i + 1, params[i].getValue());
      return new SQLParam(statement.executeQuery());
    }
    catch (SQLException se)
    {
      statement.close();
      throw se;
    }
  }
}
