// Part of the stand-in for the Oracle JDBC thin driver: wraps H2's connection, statements and
// result sets so that every call goes on to H2, result sets are OracleResultSets, and
// prepareCall of dbms_cube.export_xml gets the statement of ExportXmlCall. Where Oracle labels the
// result of its USER function USER, H2 labels it CURRENT_USER; result sets take either label.
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.sql.NUMBER;

final class Delegation implements InvocationHandler
{
    static Connection connection(Connection h2Connection)
    {
        Delegation handler = new Delegation(h2Connection, null);
        Connection connection = (Connection) proxy(Connection.class, handler);
        handler.m_connection = connection;
        return connection;
    }

    private Delegation(Object target, Connection connection)
    {
        m_target = target;
        m_connection = connection;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        String name = method.getName();
        if (name.equals("equals") && method.getParameterCount() == 1)
            return proxy == args[0];
        if (name.equals("hashCode") && method.getParameterCount() == 0)
            return System.identityHashCode(proxy);
        if (m_target instanceof ResultSet && args != null && args.length > 0 && args[0] instanceof String)
            args[0] = columnLabel((String) args[0]);
        if (name.equals("getNUMBER"))
        {
            BigDecimal value = ((ResultSet) m_target).getBigDecimal((String) args[0]);
            return value == null ? null : new NUMBER(value);
        }
        if (name.equals("getConnection") && m_target instanceof Statement)
            return m_connection;
        if (name.equals("prepareCall") && ExportXmlCall.isExportXml((String) args[0]))
            return ExportXmlCall.statement((Connection) m_target);

        Object result;
        try
        {
            result = method.invoke(m_target, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause();
        }
        return wrap(result);
    }

    /**
     * The label of the H2 column that an Oracle column label names: USER names CURRENT_USER
     * unless the result has a column labelled USER.
     */
    private String columnLabel(String label) throws SQLException
    {
        if (!label.equalsIgnoreCase("USER"))
            return label;
        ResultSetMetaData metaData = ((ResultSet) m_target).getMetaData();
        String h2Label = label;
        for (int i = 1; i <= metaData.getColumnCount(); i++)
        {
            if (metaData.getColumnLabel(i).equalsIgnoreCase("USER"))
                return label;
            if (metaData.getColumnLabel(i).equalsIgnoreCase("CURRENT_USER"))
                h2Label = "CURRENT_USER";
        }
        return h2Label;
    }

    private Object wrap(Object result)
    {
        if (result instanceof ResultSet)
            return proxy(OracleResultSet.class, new Delegation(result, m_connection));
        if (result instanceof CallableStatement)
            return proxy(CallableStatement.class, new Delegation(result, m_connection));
        if (result instanceof PreparedStatement)
            return proxy(PreparedStatement.class, new Delegation(result, m_connection));
        if (result instanceof Statement)
            return proxy(Statement.class, new Delegation(result, m_connection));
        return result;
    }

    private static Object proxy(Class<?> type, InvocationHandler handler)
    {
        return Proxy.newProxyInstance(Delegation.class.getClassLoader(), new Class<?>[] { type }, handler);
    }

    private Object m_target;
    private Connection m_connection;
}
