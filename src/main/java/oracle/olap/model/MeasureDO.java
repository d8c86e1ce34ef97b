/*
 * Keeps a measure's type and data type strings beside the BaseModel fields;
 * DerivedMeasureExpressionDO reaches MeasureDO objects through a cube's name lookup.
 */
package oracle.olap.model;

public class MeasureDO extends BaseModel
{

    public String getMeasureType()
    {
        return m_measureType;
    }
    
    public void setMeasureType(String measureType) 
    {
        m_measureType = measureType;
    }

    public String getMeasureDataType()
    {
        return m_dataType;
    }
    
    public void setMeasureDataType(String measureDataType) 
    {
        m_dataType = measureDataType;
    }

    private String m_measureType;
    /**
     * Backs getMeasureDataType and setMeasureDataType.
     */
    private String m_dataType;
}
