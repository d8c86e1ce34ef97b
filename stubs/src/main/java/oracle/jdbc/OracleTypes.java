// Stand-in for the Oracle JDBC driver's type codes (oracle.jdbc.OracleTypes): the code that
// registers a CLOB out parameter.
package oracle.jdbc;

import java.sql.Types;

public class OracleTypes
{
    public static final int CLOB = Types.CLOB;
}
