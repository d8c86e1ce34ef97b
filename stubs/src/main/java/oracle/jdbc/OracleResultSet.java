// Stand-in for the Oracle JDBC driver's result set (oracle.jdbc.OracleResultSet): a ResultSet that
// also reads a column as an oracle.sql.NUMBER.
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.NUMBER;

public interface OracleResultSet extends ResultSet
{
    /**
     * The column's value, or null when it is SQL NULL.
     */
    NUMBER getNUMBER(String columnName) throws SQLException;
}
