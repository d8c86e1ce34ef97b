package oracle.olap.model;

import java.util.ArrayList;

/**
 * This class represents the model object for a Dimension View
 * object found under a DimensionMap. This applies to both views
 * that are Pure DimensionView objects and HierarchyView objects.
 * Each of these requires the following information for constructing
 * the XML necessary to define its attributes:
 * -associated columns
 * -associated ExpressionMap objects
 *
 * The following are specific information items for HierarchyViews:
 * -associated hierarchy
 */
public class DimensionViewDO extends BaseModel
{
    /**
     * DimensionViewDO - constructor for the model object associated with
     * the DimensionView of a HierarchyMap object.
     *
     * @param viewName
     * @param isHier - if this DimensionView is for a HierarchyView, this should be true
     *
     */
    public DimensionViewDO(String viewName, boolean isHier)
    {
        setName(viewName);
        m_isHierarchy = isHier;
    }


    /**
     * addColumn - add the specified column model object to this DimensionView object.
     *
     * @param columnDO
     *
     *
     */
    public void addColumn(ColumnDO columnDO)
    {
        m_columns.add(columnDO);
    }

    /**
     * setColumns - set the list of column model objects for this DimensionView object.
     *
     * @param columnList
     *
     *
     */
    public void setColumns(ArrayList<ColumnDO> columnList)
    {
        m_columns = columnList;
    }

    /**
     * getColumns - returns the list of column model objects for this DimensionView object.
     *
     *
     */
    public ArrayList<ColumnDO> getColumns()
    {
        return m_columns;
    }

    /**
     * setHierarchyName - used to specify the name of the hierarchy model object associated
     * with this DimensionView object. Only used for HierarchyMap DimensionView objects.
     *
     * @param hierarchyName
     *
     */
    public void setHierarchyName(String hierarchyName)
    {
        m_hierarchyName = hierarchyName;
    }

    /**
     * getHierarchyName - returns the hierarchy model object associated with this DimensionView object.
     *
     *
     */
    public String getHierarchyName()
    {
        return m_hierarchyName;
    }


    /**
     * getKeyColumnDO - returns the key column model object for this DimensionView object.
     *
     *
     */
    public ColumnDO getKeyColumnDO()
    {
        // If several columns have type KEY the last one wins, and null is returned when none does.
        // Every column needs a non-null column type here.
        ColumnDO columnKeyDO = null;

        for( ColumnDO columnDO : m_columns)
        {
            if( columnDO.getColumnType().equalsIgnoreCase("KEY") )
            {
                columnKeyDO = columnDO;
            }
        }

        return columnKeyDO;
    }


    /**
     * getLongDescriptionColumnDO - returns the long description column model object for this
     * DimensionView object.
     *
     *
     */
    public ColumnDO getLongDescriptionColumnDO()
    {
        // The last matching column wins. Type and object name are compared case-insensitively, and
        // both must be non-null for every column.
        ColumnDO columnLongDescColumnDO = null;

        for( ColumnDO columnDO : m_columns)
        {
            if( columnDO.getColumnType().equalsIgnoreCase("ATTRIBUTE") &&
                columnDO.getObjectName().equalsIgnoreCase("LONG_DESCRIPTION"))
            {
                columnLongDescColumnDO = columnDO;
            }
        }

        return columnLongDescColumnDO;
    }


    /**
     * getSpreadAttributeColumnDOFromName - gets the column model object for the
     * spread attribute column with the specified name.
     *
     * @param spreadAttributeNameQualifier
     * @param deepSearchFlag - if true, then do a deep search on qualifier
     *
     * @return
     */
    public ColumnDO getSpreadAttributeColumnDOFromName (String spreadAttributeNameQualifier, boolean deepSearchFlag)
    {
        // The first pass keeps the last column whose object name starts with the qualifier. This
        // prefix match is case-sensitive, unlike the other lookups here.
        ColumnDO searchSpreadAttrColumnDO = null;

        for( ColumnDO columnDO : m_columns)
        {
            if( columnDO.getObjectName() != null && columnDO.getObjectName().startsWith(spreadAttributeNameQualifier) )
            {
                searchSpreadAttrColumnDO = columnDO;
            }
        }
      
        // Deep search runs only when the first pass found nothing. It shortens the qualifier by
        // one, two, then three trailing characters and takes the first column matching each
        // shorter prefix. Example: ABCDE tries ABCD, then ABC, then AB.
        if (searchSpreadAttrColumnDO == null && deepSearchFlag)
            {
              int len = spreadAttributeNameQualifier.length();
                
              String originalQualifier = spreadAttributeNameQualifier;
              
              boolean found = false;
              
              int backout = 1;
              while (backout < 4)
                    {
                    // With fewer than three characters, a round that reaches a negative length
                    // throws StringIndexOutOfBoundsException.
                    spreadAttributeNameQualifier = originalQualifier.substring(0, len - backout);
                    
                    for( ColumnDO columnDO : m_columns)
                        {
                        if( columnDO.getObjectName() != null && columnDO.getObjectName().startsWith(spreadAttributeNameQualifier) )
                            {
                            searchSpreadAttrColumnDO = columnDO;
                            found = true;
                            break;
                            }
                        }
                        
                    if (found) { break; }
                    
                    else
                        { backout++; }
                    }
            }

        return searchSpreadAttrColumnDO;
    }


    /**
     * getExpressionMapDOs - gets the Expression Map objects associated with this DimensionView object.
     *
     *
     */
    public ArrayList<ExpressionMapDO> getExpressionMapDOs()
    {
        m_expressionMaps.clear();

        return m_expressionMaps;
    }


    /**
     * AddExpressionMap - adds an Expression Map object with this DimensionView object.
     *
     * @param expressionMapDO
     *
     *
     */
    public void AddExpressionMap(ExpressionMapDO expressionMapDO)
    {
        m_expressionMaps.add(expressionMapDO);
    }


    /**
     * getColumnNameFromObjectName - this method return the column name from the RPD
     * that corresponds to the specified AW object name.
     *
     * @param objectName
     *
     *
     */
    public String getColumnNameFromObjectName(String objectName)
    {
        String columnName = null;

        // Columns with a null object name are skipped; the first case-insensitive match wins, and
        // null is returned when none matches.
        for (ColumnDO columnDO : m_columns)
        {
            if (columnDO.getObjectName() != null)
            {
                if (columnDO.getObjectName().equalsIgnoreCase(objectName))
                {
                    columnName = columnDO.getName();
                    break;
                }
            }
        }

        return columnName;
    }


    /**
     * getLevelColumnNameFromLevelName - this method returns the column name for the RPD
     * that is associated with the specified Level object.
     *
     * @param levelName
     *
     */
    public String getLevelColumnNameFromLevelName(String levelName)
    {
        String columnName = null;

        // Only columns of type LEVEL are considered, so another column with the same object name
        // is never returned. Columns lacking a type or an object name are skipped.
        for (ColumnDO columnDO : m_columns)
        {
            if (columnDO.getObjectName() != null &&
                columnDO.getColumnType() != null)
            {
                if (columnDO.getColumnType().equalsIgnoreCase("LEVEL") &&
                    columnDO.getObjectName().equalsIgnoreCase(levelName))
                {
                    columnName = columnDO.getName();
                    break;
                }
            }
        }

        return columnName;
    }


    private ArrayList<ColumnDO> m_columns = new ArrayList<ColumnDO>();
    private ArrayList<ExpressionMapDO> m_expressionMaps = new ArrayList<ExpressionMapDO>();

    private String m_hierarchyName;
    private boolean m_isHierarchy;
}
