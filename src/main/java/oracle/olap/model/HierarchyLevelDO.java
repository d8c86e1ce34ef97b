/*
 * Links one level to one hierarchy, keeping both the model objects and their names, plus a
 * position, an include flag and a table source name. Each object and its name are set by separate
 * setters, so nothing here keeps a name in step with its object.
 */
package oracle.olap.model;

public class HierarchyLevelDO extends BaseModel
{

    public HierarchyDO getParentHierarchy()
    {
        return m_hierarchyDO;
    }

    public void setParentHierarchy(HierarchyDO hierDO)
    {
        m_hierarchyDO = hierDO;
    }

    public LevelDO getLevelDO()
    {
        return m_levelDO;
    }

    public void setLevelDO(LevelDO levelDO)
    {
        m_levelDO = levelDO;
    }

    public String getHierarchyName()
    {
        return m_hierarchyName;
    }

    public void setHierarchyName(String hierName)
    {
        m_hierarchyName = hierName;
    }

    public String getLevelName()
    {
        return m_levelName;
    }

    public void setLevelName(String levelName)
    {
        m_levelName = levelName;
    }

    public int getPosition()
    {
        return m_position;
    }

    public void setPosition(int hierPosition)
    {
        m_position = hierPosition;
    }

    public void setInclude(boolean include)
    {
        m_include = include;
    }

    public boolean getInclude()
    {
        return m_include;
    }

    public void setTableSourceName(String tableSourceName)
    {
        m_tableSourceName = tableSourceName;
    }

    public String getTableSourceName()
    {
        return m_tableSourceName;
    }

    private HierarchyDO m_hierarchyDO;
    private String      m_hierarchyName;
    private String      m_levelName;
    private LevelDO     m_levelDO;
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int         m_position;
    /**
     * A level stays excluded until setInclude(true) is called.
     */
    private boolean     m_include   = false;
    private String      m_tableSourceName;
}
