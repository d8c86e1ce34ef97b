package oracle.olap.model;

import java.util.ArrayList;

/**
 * This class is the model object for a CubeView object that is used in the
 * generation of the CUBE_MAP object for a specific physical XML file.
 * A CubeMap object is made up of 1 or more CubeView objects.
 */
public class CubeViewDO extends BaseModel
{
    /**
     * CubeViewDO - constructor for the CubeView model object.
     * @param viewName
     *
     */
    public CubeViewDO(String viewName)
    {
        setName(viewName);
    }


    /**
     * addColumn - adds a column model object to this CubeView object.
     * @param columnDO
     *
     */
    public void addColumn(ColumnDO columnDO)
    {
        // Appends to whatever list is current, including one handed in through addColumns.
        m_columns.add(columnDO);
    }


    /**
     * addColumns - adds a list of columns to this Cube View object.
     * @param columnList
     *
     */
    public void addColumns(ArrayList<ColumnDO> columnList)
    {
        // Replaces the current columns rather than appending, and keeps the caller's list, so
        // later addColumn calls also change the caller's list.
        m_columns = columnList;
    }

    /**
     * getColumns - returns the list of columns that make up this CubeView object.
     *
     *
     */
    public ArrayList<ColumnDO> getColumns()
    {
        return m_columns;
    }


    /**
     * getColumnNameFromObjectName - returns the name of the column that corresponds
     * to the passed in AW object name.
     *
     * @param objectName - name of the AW object.
     *
     * @return - name of the column from the RPD.
     */
    public String getColumnNameFromObjectName(String objectName)
    {
        String columnName = null;

        // First match wins, compared case-insensitively; returns null when no column matches.
        // Every column needs a non-null object name here, because nulls are not skipped as they
        // are in DimensionViewDO.
        for (ColumnDO columnDO : m_columns)
        {
            if (columnDO.getObjectName().equalsIgnoreCase(objectName))
            {
                columnName = columnDO.getName();
                break;
            }
        }

        return columnName;
    }



    private ArrayList<ColumnDO> m_columns = new ArrayList<ColumnDO>();

}
