package oracle.olap.model;

/**
 * This class is the model object for one column of a dimension, hierarchy or cube view,
 * as read from the data dictionary.
 */
public class ColumnDO extends BaseModel
{
    /**
     * ColumnDO - constructor for the column model object.
     * @param viewName the view that holds the column
     * @param columnName the column's name
     */
    public ColumnDO(String viewName, String columnName)
    {
        super(columnName);
        m_viewName = viewName;
    }

    public String getColumnType()
    {
        return m_columnType;
    }

    public void setColumnType(String columnType)
    {
        m_columnType = columnType;
    }

    public String getObjectName()
    {
        return m_objectName;
    }

    public void setObjectName(String objectName)
    {
        m_objectName = objectName;
    }

    public String getRdbmsType()
    {
        return m_rdbmsType;
    }

    public void setRdbmsType(String rdbmsType)
    {
        m_rdbmsType = rdbmsType;
    }

    public int getDataLength()
    {
        return m_dataLength;
    }

    public void setDataLength(int dataLength)
    {
        m_dataLength = dataLength;
    }

    public int getPrecision()
    {
        return m_precision;
    }

    public void setPrecision(int precision)
    {
        m_precision = precision;
    }

    public int getScale()
    {
        return m_scale;
    }

    public void setScale(int scale)
    {
        m_scale = scale;
    }

    private String m_viewName;
    private String m_columnType;
    private String m_objectName;
    private String m_rdbmsType;
    private int m_dataLength;
    private int m_precision;
    private int m_scale;
}
