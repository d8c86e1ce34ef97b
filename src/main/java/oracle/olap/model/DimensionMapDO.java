package oracle.olap.model;

import java.util.ArrayList;

/**
 * This class contains the model data used to construct
 * a DIMENSIONMAP object in the XML file.
 */
public class DimensionMapDO extends BaseModel
{
    /**
     * addDimensionView - used to add a DimensionView model object to the current
     * DimensionMap object.
     *
     * @param dimViewDO
     */
    public void addDimensionView(DimensionViewDO dimViewDO)
    {
        // Both lists start null, so setDimensionViews must run before the first addDimensionView
        // or this throws NullPointerException.
        m_dimensionViews.add(dimViewDO);
    }

    /**
     * setDimensionViews - used to set the list of DimensionView model objects that make up
     * the current DimensionMap object.
     *
     * @param dimViewList
     *
     *
     */
    public void setDimensionViews(ArrayList<DimensionViewDO> dimViewList)
    {
        // Keeps the caller's list itself, so later addDimensionView calls append to that list.
        m_dimensionViews = dimViewList;
    }

    /**
     * getDimensionViews - returns the list of DimensionView objects that have been
     * defined for this DimensionMap object.
     *
     *
     */
    public ArrayList<DimensionViewDO> getDimensionViews()
    {
        return m_dimensionViews;
    }

    /**
     * setHierarchyViews - sets the list of DimensionView model objects that define
     * the Hierarchy Views for this DimensionMap object.
     *
     * @param hierViewList
     *
     */
    public void setHierarchyViews(ArrayList<DimensionViewDO> hierViewList)
    {
        m_hierarchyViews = hierViewList;
    }
    
    /**
     * getHierarchyViews - returns the list of DimensionView model objects that define
     * the Hierarchy Views for this DimensionMap object.
     *
     *
     */
    public ArrayList<DimensionViewDO> getHierarchyViews()
    {
        // Null until setHierarchyViews is called; no add method exists for hierarchy views.
        return m_hierarchyViews;
    }

    
    private ArrayList<DimensionViewDO> m_dimensionViews = null;
    private ArrayList<DimensionViewDO> m_hierarchyViews = null;
}
