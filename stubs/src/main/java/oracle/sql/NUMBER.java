// Stand-in for Oracle's NUMBER value (oracle.sql.NUMBER): a column's numeric value as
// OracleResultSet.getNUMBER hands it out.
package oracle.sql;

import java.math.BigDecimal;

public class NUMBER
{
    public NUMBER(BigDecimal value)
    {
        m_value = value;
    }

    public int intValue()
    {
        return m_value.intValue();
    }

    private BigDecimal m_value;
}
