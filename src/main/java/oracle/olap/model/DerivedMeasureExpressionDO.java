package oracle.olap.model;

import java.util.ArrayList;
import java.util.List;

import oracle.obiee.writer.ObieeAWWriterDriver;

/**
 * This DO represents the expression used to create
 * a derived measure. It has 2 expressions:
 * 1) Computed from AW object (Using AW names)
 * 2) Computed from GUI (Uses MV descriptions and other possible formatting/conversions)
 * The purpose of this DO is to parse out the double quote surrounded objects found
 * in the AW object expression. This is done by seeking out the first set of double quotes
 * in the string and then locating the next set of double quotes. These objects are
 * parsed out and fully qualified object names are used to find the AW model objects.
 * These objects are then used when producing a OBIEE formatted expression.
 */
public class DerivedMeasureExpressionDO
{
  
    /**
     * Constructor used to create DO with expressions taken directly from
     * the AW XML.
     * @param cubeName
     * @param derivedMeasureName
     * @param objectNameCalculationExpression
     * @param descriptionCalculationExpression
     */
    public DerivedMeasureExpressionDO(String cubeName, String derivedMeasureName, 
                                        String objectNameCalculationExpression, String descriptionCalculationExpression)
     {
     this.cubeName = cubeName;
     this.derivedMeasureName = derivedMeasureName;
     this.objectNameCalculationExpression = objectNameCalculationExpression;
     this.descriptionCalculationExpression = descriptionCalculationExpression;
     }
    
    /**
     * Default Constructor
     */
    public DerivedMeasureExpressionDO()
    {
    super();
    }

    /**
     * Sets the cube name that the measure belongs to.
     * @param cubeName
     */
    public void setCubeName(String cubeName) { this.cubeName = cubeName; }


    /**
     * Gets the cube name that the measure belongs to.
     */
    public String getCubeName() { return cubeName; }
    
    
    /**
     * Sets the derived measure name.
     * @param derivedMeasureName
     */
    public void setDerivedMeasureName(String derivedMeasureName) { this.derivedMeasureName = derivedMeasureName; }
    
    
    /**
     * Gets the derived measure name.
     */
    public String getDerivedMeasureName() { return derivedMeasureName; }
 
    
    /**
     * Sets the expression used to calculate the derived measure
     * in term of fully qualified AW object names.
     * @param objectCalculationExpression
     */
    public void setObjectNameCalculationExpression(String objectCalculationExpression)
    { 
      this.objectNameCalculationExpression = objectCalculationExpression; 
    }


   /**
     * Gets the expression used to calculate the derived measure
     * in term of fully qualified AW object names.
     */
    public String getObjectNameCalculationExpression()
    { 
    return objectNameCalculationExpression; 
    }
 
    
    /**
     * Sets the expression used to calculate the derived measure
     * in term of MV object descriptions.
     * @param calculationExpression
     */
    public void setDescriptionCalculationExpression(String calculationExpression)
    { 
    this.descriptionCalculationExpression = calculationExpression; 
    }
    
    
    /**
     * Gets the expression used to calculate the derived measure
     * in term of MV object descriptions.
     */
    public String getDescriptionCalculationExpression()
    { 
      return descriptionCalculationExpression; 
    }
    
    
    /**
     * Transforms the derived measure to an OBIEE compliant expression.
     * 
     * @param expressionType
     * @param businessPanelName
     * @return - the OBIEE expression
     */
    public String transformExpressionForOBIEE(int expressionType, String businessPanelName)
        {
        // The object-name expression is always parsed, even when the description expression is the
        // one rewritten, so objectNameCalculationExpression must be set for every expression type.
        // parse out object names
        List<Integer> doubleQuotePositions = parseExpression();
        
        List<ExpressionObjectModel> expressionObjectModelList = constructObjectModelFromExpression(doubleQuotePositions);
        
        return doObieeNameGenerations(businessPanelName, expressionType, expressionObjectModelList);
        }
    
    
    /**
     * Parses the expression used in the computation of the measure.
     * Returns a list of integers that represents the positions of the 
     * double quotes in the string.
     * @return
     */
    private List<Integer> parseExpression()
        {
        // Counts quotes in groups of four and records only the first and fourth quote of each
        // group, which bound a whole qualified name. Example: in "CUBE"."MEASURE" the quotes sit
        // at 0, 5, 7 and 15, and only 0 and 15 are recorded.
        List<Integer> doubleQuotePositions = new ArrayList<Integer>();
     
        int len = objectNameCalculationExpression.length();
        int currentDoubleQuoteCount = START_DOUBLEQUOTE_COUNT;
        int strPos = 0;
      
        while (strPos < len)
            {
            if (objectNameCalculationExpression.charAt(strPos) == '\"')
                {
                // A count of 0 means this quote opens a new group.
                if (currentDoubleQuoteCount == START_DOUBLEQUOTE_COUNT)
                    { // first double quote seen
                      doubleQuotePositions.add(strPos);
                    }
                else if (currentDoubleQuoteCount == (END_DOUBLEQUOTE_COUNT-1))
                    { // closing double quote seen
                      // A count of 3 means this is the fourth quote, which closes the measure part
                      // of the name.
                      doubleQuotePositions.add(strPos);
                    }

                currentDoubleQuoteCount++;

                // After four quotes the count wraps to 0, so the next quote opens a new group. A
                // trailing group of one to three quotes records only its opening position.
                if (currentDoubleQuoteCount == END_DOUBLEQUOTE_COUNT)
                  {
                  currentDoubleQuoteCount = START_DOUBLEQUOTE_COUNT;
                  }
                }
            strPos++;
            }
        return doubleQuotePositions;
        }
    
    
    
    /**
     * Method construct list of ExpressionObjectModels that represent the 
     * fully qualified objects used in the expresion.
     * 
     * 
     * @param doubleQuotePositions
     * @return
     */
    private List<ExpressionObjectModel> constructObjectModelFromExpression(List<Integer> doubleQuotePositions)
    {
    List<ExpressionObjectModel> objectModelList = new ArrayList<ExpressionObjectModel>();
    
    // Integer division drops an unpaired trailing position, so an incomplete last group is
    // ignored.
    int count = doubleQuotePositions.size() / 2;
 
    TopContextDO topContextDO = TopContextDO.getInstance();
    AwmDO awmDO = topContextDO.getAwmDO();
    
    for (int i = 0; i < count; i++)
        {
        int beginPos = doubleQuotePositions.get(i*2);
        int endPos = doubleQuotePositions.get((i*2)+1);
        
        // endPos+1 keeps the closing quote in the substring; all quotes are then stripped, leaving
        // for example CUBE.MEASURE.
        String fullyQualifiedMeasureName = objectNameCalculationExpression.substring(beginPos, endPos+1);
        fullyQualifiedMeasureName = fullyQualifiedMeasureName.replaceAll("\"", "");
          
        // Each quoted group must contain a dot, or pieces[1] throws
        // ArrayIndexOutOfBoundsException. Only the first two pieces are used.
        String pieces[] = fullyQualifiedMeasureName.split("\\.");
        String cubeName = pieces[0];
        String measureName = pieces[1];
        
        // Both results are dereferenced directly, so TopContextDO must hold an AwmDO and every
        // cube and measure named in the expression must resolve in it.
        CubeDO cubeDO = awmDO.getCubeDOFromName(cubeName);
        MeasureDO measureDO = cubeDO.getMeasureDOFromName(measureName);
        
        objectModelList.add
            (
            new ExpressionObjectModel
                (
                cubeDO,
                measureDO      
                ));
        }
    
    return objectModelList;
    }
    
    /**
     * Method that works with the transformed ExpressionObjectModels to produce the OBIEE version of the MV expression.
     * 
     * @param businessPanelName
     * @param expressionType
     * @param objectModelList
     * @return
     */
    private String doObieeNameGenerations(String businessPanelName, int expressionType, 
                                            List<ExpressionObjectModel> objectModelList)
        {
        // Works in two passes: first every quoted cube and measure is renamed, then each cube is
        // prefixed with the business panel name. The second pass searches for the renamed text, so
        // the passes cannot be swapped.
        String renamedExpression = null;
        
        // OBJECT_DESCRIPTION works on AW object names, any other type on descriptions
        if (expressionType == BaseModel.OBJECT_DESCRIPTION)
        {
            renamedExpression = objectNameCalculationExpression;
        }
        else
        {
            renamedExpression = descriptionCalculationExpression;
        }

        
        for (ExpressionObjectModel expressionObjectModel : objectModelList)
        {
            CubeDO cubeDO = expressionObjectModel.getCubeDO();
            MeasureDO measureDO = expressionObjectModel.getMeasureDO();
            
            if (expressionType == BaseModel.OBJECT_DESCRIPTION)
            {
                // Quoted names are matched exactly and case-sensitively. String.replace rewrites
                // every occurrence, so one call renames a name however often it appears.
                String cubeName = cubeDO.getName();
                String measureName = measureDO.getName();
            
                String cubeFormattedName = "\"" + 
                                        ObieeAWWriterDriver.descriptiveName(cubeName, true) + 
                                            "\"";
            
                String measureFormattedName = "\"" + 
                                        ObieeAWWriterDriver.descriptiveName(measureName, true) + 
                                        "\"";
            
                renamedExpression = renamedExpression.replace("\"" + cubeName + "\"", cubeFormattedName);
                renamedExpression = renamedExpression.replace("\"" + measureName + "\"", measureFormattedName);
            }
            else
            {
            // The search text is the original description, or the name when that is null or empty.
            // The replacement is the current description, with the same fallback, passed through
            // descriptiveName and quoted.
            String cubeDesc = cubeDO.getOriginalDescription();
            if (cubeDesc == null || cubeDesc.length() == 0)
                {
                  cubeDesc = cubeDO.getName();
                }
                
                String measureDesc = measureDO.getOriginalDescription();
                if (measureDesc == null || measureDesc.length() == 0)
                    {
                    measureDesc = measureDO.getName();
                    }
                    
                    String cubeFormattedDesc = cubeDO.getDescription();
                    if (cubeFormattedDesc == null || cubeFormattedDesc.length() == 0)
                      {
                      cubeFormattedDesc = cubeDO.getName();
                      }
          
                      cubeFormattedDesc = "\"" + 
                                              ObieeAWWriterDriver.descriptiveName(cubeFormattedDesc, true) + 
                                              "\"";
                                      
                      String measureFormattedDesc = measureDO.getDescription();
                      if (measureFormattedDesc == null || measureFormattedDesc.length() == 0)
                        {
                        measureFormattedDesc = measureDO.getName();
                        }
                              
                        measureFormattedDesc = "\"" + 
                                              ObieeAWWriterDriver.descriptiveName(measureFormattedDesc, true) + 
                                              "\"";
                              
                        renamedExpression = renamedExpression.replace("\"" + cubeDesc + "\"", cubeFormattedDesc);
                        renamedExpression = renamedExpression.replace("\"" + measureDesc + "\"", measureFormattedDesc);
                
            }

        }
        
        // Tracks cubes already qualified. String.replace changes every occurrence, so qualifying
        // the same cube twice would add the prefix twice, as in "P"."P"."C".
        List<String> cubeProcessedList = new ArrayList<String>();
        
        for (ExpressionObjectModel expressionObjectModel : objectModelList)
        {
        CubeDO cubeDO = expressionObjectModel.getCubeDO();
        String cubeName = cubeDO.getName();
        
        if (!cubeProcessedList.contains(cubeName))
            {
            if (expressionType == BaseModel.OBJECT_DESCRIPTION)
                {
                String cubeFormattedName = 
                    "\"" + 
                    ObieeAWWriterDriver.descriptiveName(cubeName, true) + 
                    "\"";
       
                // Example: panel P and formatted cube "C" give "P"."C".
                String fullyQualifiedCubeName = "\"" + businessPanelName + "\"" + "." + cubeFormattedName;

                renamedExpression = renamedExpression.replace(cubeFormattedName, fullyQualifiedCubeName);
                }
            else
            {
            String cubeFormattedDesc = cubeDO.getDescription();
            if (cubeFormattedDesc == null || cubeFormattedDesc.length() == 0)
                {
                cubeFormattedDesc = cubeDO.getName();
                }
                
                cubeFormattedDesc = "\"" + 
                                        ObieeAWWriterDriver.descriptiveName(cubeFormattedDesc, true) + 
                                        "\"";

                String fullyQualifiedCubeName = "\"" + businessPanelName + "\"" + "." + cubeFormattedDesc;

                // The formatted description must be rebuilt exactly as in the first pass, with the
                // same fallback to the name, or this search finds nothing.
                renamedExpression = renamedExpression.replace(cubeFormattedDesc, fullyQualifiedCubeName);
                
            }
            
            // Keyed on the cube name, so each distinct cube is qualified once, however many of its
            // measures appear.
            cubeProcessedList.add(cubeDO.getName());
            }
        }
        
        return renamedExpression;
    }
  
    
    /**
     * Private class used to relate expression fully qualified object names with their
     * corresponding DO objects from the XML file.
     */
    private class ExpressionObjectModel
    {
        
        /**
         * Pairs a resolved cube with one of its measures; one instance is made for each quoted
         * name in the expression.
         */
        public ExpressionObjectModel(CubeDO cubeDO, MeasureDO measureDO)
        {
            this.cubeDO = cubeDO;
            this.measureDO = measureDO;
        }

        public CubeDO getCubeDO() { return cubeDO; }

        public MeasureDO getMeasureDO() { return measureDO; }
        
        protected CubeDO cubeDO;
        protected MeasureDO  measureDO;
    }


    private String cubeName;                            // name of base cube 
    private String derivedMeasureName;                  // name of derived measure
    private String objectNameCalculationExpression;     // expression used to compute the derived measure
    private String descriptionCalculationExpression;    // expression used to compute the derived measure
    
    
    /**
     * The quote count runs from 0 to 3; reaching 4 wraps it back to 0.
     */
    private static final int START_DOUBLEQUOTE_COUNT = 0;
    private static final int END_DOUBLEQUOTE_COUNT = 4;
    

}
