// Part of the stand-in for the Oracle JDBC thin driver: the statement for
// "begin dbms_cube.export_xml(?,?); end;". Its first parameter names an object as OWNER.OBJECT;
// execute reads that object's stored XML from the stand-in database's STANDIN_EXPORT_XML table
// into the CLOB out parameter, and fails, as Oracle would, when the object has none.
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import oracle.sql.CLOB;

final class ExportXmlCall implements InvocationHandler
{
    static boolean isExportXml(String sql)
    {
        return CALL.matcher(sql).matches();
    }

    static OracleCallableStatement statement(Connection h2Connection)
    {
        return (OracleCallableStatement) Proxy.newProxyInstance(ExportXmlCall.class.getClassLoader(),
            new Class<?>[] { OracleCallableStatement.class }, new ExportXmlCall(h2Connection));
    }

    private ExportXmlCall(Connection h2Connection)
    {
        m_connection = h2Connection;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        String name = method.getName();
        Class<?>[] types = method.getParameterTypes();
        if (name.equals("equals") && types.length == 1)
            return proxy == args[0];
        if (name.equals("hashCode") && types.length == 0)
            return System.identityHashCode(proxy);
        if (name.equals("close"))
        {
            m_closed = true;
            return null;
        }
        if (name.equals("isClosed"))
            return m_closed;
        if (m_closed)
            throw new SQLException("Statement is closed");

        boolean byIndex = types.length > 0 && types[0] == int.class;
        if (byIndex && types.length == 2 && (name.equals("setString") || name.equals("setInt") ||
                                             name.equals("setDate") || name.equals("setCLOB")))
        {
            m_inValues.put((Integer) args[0], args[1]);
            return null;
        }
        if (byIndex && types.length == 2 && types[1] == int.class && name.equals("registerOutParameter"))
        {
            m_outTypes.put((Integer) args[0], (Integer) args[1]);
            return null;
        }
        if (name.equals("execute") && types.length == 0)
        {
            execute();
            return false;
        }
        if (byIndex && types.length == 1 && name.equals("getCLOB"))
        {
            if ((Integer) args[0] != 2 || m_xml == null)
                throw new SQLException("Parameter " + args[0] + " holds no CLOB result");
            return m_xml;
        }
        // Any other call, such as getString or setObject, fails here, unlike Oracle's callable
        // statement, which implements all of CallableStatement.
        throw new SQLFeatureNotSupportedException(name + " is not supported on dbms_cube.export_xml");
    }

    private void execute() throws SQLException
    {
        Object objectName = m_inValues.get(1);
        Integer outType = m_outTypes.get(2);
        if (!(objectName instanceof String) || outType == null || outType != OracleTypes.CLOB)
            throw new SQLException("wrong number or types of arguments in call to EXPORT_XML");

        m_xml = null;
        String qualifiedName = (String) objectName;
        int dot = qualifiedName.indexOf('.');
        // In this stub the XML is read from a stored row of STANDIN_EXPORT_XML, unlike Oracle's
        // dbms_cube.export_xml, which builds it from the object's metadata. A name without a dot
        // binds a null owner, which in SQL matches no row.
        PreparedStatement query = m_connection.prepareStatement(XML_QUERY);
        try
        {
            query.setString(1, dot < 0 ? null : qualifiedName.substring(0, dot));
            query.setString(2, qualifiedName.substring(dot + 1));
            ResultSet result = query.executeQuery();
            if (!result.next())
                throw new SQLException("dbms_cube.export_xml: object " + qualifiedName +
                                       " does not exist or has no XML definition");
            m_xml = new CLOB(result.getString(1));
        }
        finally
        {
            query.close();
        }
    }

    private static final Pattern CALL = Pattern.compile(
        "\\s*begin\\s+dbms_cube\\.export_xml\\s*\\(\\s*\\?\\s*,\\s*\\?\\s*\\)\\s*;\\s*end\\s*;\\s*",
        Pattern.CASE_INSENSITIVE);

    private static final String XML_QUERY =
        "SELECT XML FROM STANDIN_EXPORT_XML WHERE OWNER = ? AND OBJECT_NAME = ?";

    private Connection m_connection;
    private Map<Integer, Object> m_inValues = new HashMap<Integer, Object>();
    private Map<Integer, Integer> m_outTypes = new HashMap<Integer, Integer>();
    private CLOB m_xml;
    private boolean m_closed;
}
