// Stand-in for Oracle's CLOB value (oracle.sql.CLOB): the text of a character large object, read
// through getCharacterStream.
package oracle.sql;

import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;

public class CLOB
{
    public CLOB(String text)
    {
        m_text = text;
    }

    public Reader getCharacterStream() throws SQLException
    {
        return new StringReader(m_text);
    }

    private String m_text;
}
