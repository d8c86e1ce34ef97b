/*
 * Holds a hierarchy's type string on top of the fields BaseModel provides.
 */
package oracle.olap.model;

public class HierarchyDO extends BaseModel
{
    public String getType()
    {
        return m_type;
    }

    public void setType(String hierType)
    {
        m_type = hierType;
    }

    private String m_type;
}
