package oracle.olap.model;

import java.util.ArrayList;

/**
 * This class is the model object for a multi-level in a multi-hierarchy
 * dimension. Instances of this class
 * represent the levels of the generation hierarchies.
 */
public class MultiLevelDO extends BaseModel
{
    
    /**
     * MultiLevelDO - constructor used for the model object associated
     * with a multi-level object in a multi-hierarchy dimension.
     *
     * @param levelName
     *
     */
    public MultiLevelDO(String levelName)
    {
        super(levelName);
    }


    /**
     * addHierarchy - adds the specified hierarchy name to the list of hierarchies
     * associated with this level object. This reflects which of the generation
     * hierarchies uses this level object.
     *
     * @param hierarchyName
     *
     */
    public void addHierarchy(String hierarchyName)
    {
        // Duplicate names are ignored, so a level becomes shared only once two distinct hierarchy
        // names are added. Names compare with equals, so case matters.
        if (!m_hierarchyNames.contains(hierarchyName))
        {
            m_hierarchyNames.add(hierarchyName);
            
            if ( m_hierarchyNames.size() > 1 )
            {
                // Once set, the shared flag is never cleared; nothing here removes a hierarchy.
                m_shared = true;
            }
        }
    }


    /**
     * isHierarchyUsedByLevel - returns true if the specified hierarchy name is one
     * of the generation hierarchies that use this level.
     *
     * @param hierarchyName
     *
     */
    public boolean isHierarchyUsedByLevel(String hierarchyName)
    {
        boolean ret = false;
        
        if (m_hierarchyNames.contains(hierarchyName))
        {
            ret = true;
        }
        
        return ret;
    }


    /**
     * getHierarchies - gets the list of generation hierarchies
     * associated with this level.
     *
     */
    public ArrayList<String> getHierarchies()
    {
        // Returns the live list; adding through it bypasses the duplicate check and leaves the
        // shared flag unchanged.
        return m_hierarchyNames;
    }
 

    /**
     * addParentLevel - adds the parent level for this level. Levels that
     * are at the highest levels of the generation hierarchies will have more than
     * one parent levels. All others will have a single parent level.
     *
     * @param levelName
     *
     */
    public void addParentLevel(String levelName)
    {
        // Duplicate parent names are ignored, and parents keep the order in which they first
        // appeared.
        if (!m_parentLevelNames.contains(levelName))
        {
            m_parentLevelNames.add(levelName);
        }
    }


    /**
     * getParentLevels - returns the list of parents for this level.
     *                     
     */
    public ArrayList<String> getParentLevels()
    {
        return m_parentLevelNames;
    }
    

    /**
     * isLevelShared - if this level shows up in more than one of the generation hierarchies,
     * then this method returns true.
     *
     *
     */
    public boolean isLevelShared()
    {
        return m_shared;
    }


    /**
     * isGenerated - used to determine if the XML data for this object has
     * already been generated and placed in the HIERARCHY_LEVEL_MAP for a
     * XML physical file entry.
     *
     */
    public boolean isGenerated()
    {
        return m_isGenerated;
    }
    

    /**
     * setGenerated - sets the flag to say that this model object has
     * already had its dependent XML generated and placed in the HIERARCHY_LEVEL_MAP 
     * for one of the XML physical file entries.
     *
     */
    public void setGenerated()
    {
        // One-way flag: nothing here resets it, so callers checking isGenerated skip this level
        // after the first generation.
        m_isGenerated = true;
    }
    

    private ArrayList<String> m_hierarchyNames = new ArrayList<String>();
    private ArrayList<String> m_parentLevelNames = new ArrayList<String>();
    
    private boolean m_shared = false;
    private boolean m_isGenerated = false;

}
