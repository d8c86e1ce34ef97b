package oracle.olap.model;

/**
 * This class represents the model object used to construct an ExpressionMap
 * for a particular XML file. 
 */
public class ExpressionMapDO extends BaseModel
{
    /**
     * Constructor
     */
    public ExpressionMapDO() {
        super();
    }

    /**
     * setLevelName - set the name of the Level object associated with this ExpressionMap object.
     *
     * @param levelName
     *
     */
    public void setLevelName(String levelName)
    {
        // All three fields are plain names and stay null until set. Nothing here checks that the
        // level, column or view exists.
        m_levelName = levelName;
    }

    /**
     * getLevelName - returns the Level object name for this ExpressionMap object.
     *
     *
     */
    public String getLevelName()
    {
        return m_levelName;
    }

    /**
     * setColumnName - sets the name of the Column associated with this ExpressionMap object.
     *
     * @param columnName
     *
     */
    public void setColumnName(String columnName)
    {
        m_columnName = columnName;
    }

    /**
     * getColumnName - returns the Column name associated with this ExpressionMap object.
     *
     *
     */
    public String getColumnName()
    {
        return m_columnName;
    }

    /**
     * setViewName - used to set the DimensionView to which this ExpressionMap object
     * belongs.
     *
     * @param viewName
     *
     */
    public void setViewName(String viewName)
    {
        // Ties this map to its DimensionView by name only, not by reference.
        m_viewName = viewName;
    }


    /**
     * getViewName - returns the name of the DimensionView to which this ExpressionMap
     * object is associated.
     *
     *
     */
    public String getViewName()
    {
        return m_viewName;
    }


    private String m_levelName;
    private String m_columnName;
    private String m_viewName;
}
