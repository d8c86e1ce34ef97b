package oracle.olap.model;

import java.util.ArrayList;

/**
 * This class represents all the information required to construct the
 * CUBE_MAP object for a particular physical XML file.
 */
public class CubeMapDO extends BaseModel
{

    /**
     * setCubeViews - used to set the list of CubeView objects that
     * make up this CubeMap object.
     *
     * @param cubeViews
     *
     */

    public void setCubeViews(ArrayList<CubeViewDO> cubeViews)
    {
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // here.
        m_cubeViews = cubeViews;
    }

    /**
     * getCubeViews - used to return the list of CubeView objects that
     * make up this CubeMap object.
     *
     *
     */
    public ArrayList<CubeViewDO> getCubeViews()
    {
        return m_cubeViews;
    }

    /**
     * Null until setCubeViews is called, so getCubeViews returns null before then.
     */
    private ArrayList<CubeViewDO> m_cubeViews;

}
