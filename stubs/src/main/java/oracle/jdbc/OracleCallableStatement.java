// Stand-in for the Oracle JDBC driver's callable statement (oracle.jdbc.OracleCallableStatement):
// a CallableStatement that also binds and reads oracle.sql.CLOB values.
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.CLOB;

public interface OracleCallableStatement extends CallableStatement
{
    void setCLOB(int parameterIndex, CLOB value) throws SQLException;

    CLOB getCLOB(int parameterIndex) throws SQLException;
}
