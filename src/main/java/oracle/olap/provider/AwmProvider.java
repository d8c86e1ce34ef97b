package oracle.olap.provider;

import java.util.ArrayList;

import oracle.app.ObieeDialog;
import oracle.olap.model.AwmDO;
import oracle.olap.model.CubeDO;
import oracle.olap.model.DimensionDO;
import oracle.olap.model.TopContextDO;
import oracle.olap.provider.reader.AwmReader;

public class AwmProvider extends BaseProvider
{
  public AwmProvider()
  {
    super();
  }

  /**
   * Bootstraps the olap model. Populates the 
   * cube, dimension, hierarchy and level information.
   *
   * @param  awOwner owner of the analytic workspace, or null for the current user
   * @param  awName  name of the analytic workspace
   * @return A populated Awm Data Object (AwmDO) with all the information
   */
  public AwmDO getOLAPObjectModel(String awOwner, String awName)
  {
    AwmReader awmReader = new AwmReader();
    
    // If no schema specified, get the schema of the current user as default.
    if(awOwner == null)
    {
      // With no owner given, the current database user becomes the owner, so awOwner is non-null
      // from here on.
      awOwner = awmReader.getCurrentUserNameFromDual();
    }
    
    // Populates the AWM DO which encompasses all the
    // metadata needed to generate the UDML script.
    m_awmDO = new AwmDO(awOwner.toUpperCase(), awName);

    // Reads in the Analytic Dimensions within the awOwner schema.
    ArrayList<DimensionDO> dimensionList = awmReader.getDimensionDOs(m_awmDO.getUserName(), awName);
    m_awmDO.setDimensions(dimensionList);

    // Reads in the Cubes within the awOwner schema.
    ArrayList<CubeDO> cubeList = awmReader.getCubeDOs(m_awmDO.getUserName(), awName);
    m_awmDO.setCubes(cubeList);

    // Populate the dimension information with hierarchy and levels.
    DimensionProvider dimensionProvider = new DimensionProvider(m_awmDO);
    dimensionProvider.setObieeDialog(m_obieeDialog);
    // Dimensions are populated before cubes because the cube pass reads dimension information from
    // the shared AwmDO and expects it to be present already.
    dimensionProvider.populateDimensionInformation();

    // Populate the cube information... measures        
    CubeProvider cubeProvider = new CubeProvider(m_awmDO);
    cubeProvider.setObieeDialog(m_obieeDialog);
    cubeProvider.populateCubeInformation();

    // Retrieve and add the XML of cubes.
    // This information is used for understanding derived measures.
    cubeProvider.readXMLForCubes();

    // This runs after the cube steps; both providers work on the same AwmDO.
    dimensionProvider.readXMLForDimensions();

    // Initialize the singleton.
    TopContextDO topContextDO = TopContextDO.getInstance();
    // The singleton receives the model only after every population step above, so it is never
    // handed a half-built model from this method.
    topContextDO.setAwmDO(m_awmDO);

    return m_awmDO;
  }

  /**
   * Null until getOLAPObjectModel has run.
   */
  public AwmDO getTopLevelObject()
  {
    return m_awmDO;
  }

  public String getDimensionSummaryMessage()
  {
    // Requires getOLAPObjectModel to have run first; m_awmDO is null before that.
    ArrayList<DimensionDO> dimList = m_awmDO.getDimensions();

    int dimCount = dimList.size();
    int validDimCount = 0;
    for(DimensionDO dimensionDO: dimList)
    {
      if(dimensionDO.getValidState() == true)
        validDimCount++;
    }

    // For example, 5 dimensions with 3 valid gives "A total of 5 dimensions read of which 3 are
    // compatible with the OBIEE Administrator."
    String dimensionSummaryMessage = "A total of " + dimCount +
                                   " dimensions read of which " +
                                   validDimCount + " are compatible with " +
                                   "the OBIEE Administrator.";
                                   
    return dimensionSummaryMessage;
  }
  
  public String getCubeSummaryMessage()
  {
    // Same precondition as the dimension summary: m_awmDO must already be populated.
    ArrayList<CubeDO> cubeList = m_awmDO.getCubes();
    
    int cubeCount = cubeList.size();
    int validCubeCount = 0;
    for(CubeDO cubeDO: cubeList)
    {
      if(cubeDO.getValidState() == true)
      {
        validCubeCount++;
      }
    }
    
    String cubeSummaryMessage = "A total of " + cubeCount + 
    " cubes read of which " + validCubeCount + " are compatible with the " +
    "OBIEE Administrator.";
    
    return cubeSummaryMessage;
  }
  
  /**
   * Sets the ObieeDialog used to report loading progress.
   *
   * @param  obieeDialog
   * @return None
   */
  public void setObieeDialog(ObieeDialog obieeDialog)
  {  
    m_obieeDialog = obieeDialog;
  }
  
  /**
   * Returns the ObieeDialog.
   *
   * @param  None
   * @return obieeDialog
   */
  public ObieeDialog getObieeDialog()
  {
    return m_obieeDialog;
  }
  
  private AwmDO m_awmDO = null;
  private ObieeDialog m_obieeDialog = null;
}
