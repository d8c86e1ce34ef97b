package oracle.olap.model;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.obiee.writer.ObieeAWWriterDriver;

/**
 * Model of one analytic workspace. It holds the dimension and cube lists and can rewrite their
 * descriptions so that no two in one list are equal.
 */
public class AwmDO extends BaseModel {
  /**
   * Mutable name/description pair. The sort below overwrites node contents in place instead of
   * moving nodes, so it needs these setters.
   */
  protected class sortNode {
    protected String m_objectName;
    protected String m_objectDesc;
    public sortNode(String objectName, String objectDesc) {
      m_objectName = objectName;
      m_objectDesc = objectDesc;
    }
    String getObjectName() {
      return m_objectName;
    }
    String getObjectDesc() {
      return m_objectDesc;
    }
    void setObjectNameAndDesc(String objectName, String objectDesc) {
      m_objectName = objectName;
      m_objectDesc = objectDesc;
    }
    void setDescription(String objectDesc) {
      m_objectDesc = objectDesc;
    }
  }


  public AwmDO(String userName, String awName) {
    // awName also becomes this object's base-class name.
    super(awName);
    m_awName = awName;
    m_userName = userName;
  }

  /**
   * Upper-cased on every call. A null user name throws NullPointerException here.
   */
  public String getUserName() {
    return m_userName.toUpperCase();
  }

  public String getAWName() {
    return m_awName.toUpperCase();
  }

  public ArrayList<DimensionDO> getDimensions() {
    return m_dimensionDOs;
  }

  public void setDimensions(ArrayList<DimensionDO> allDimList) {
    m_dimensionDOs = allDimList;
  }

  public void addDimension(DimensionDO newDimensionDO) {
    m_dimensionDOs.add(newDimensionDO);
  }

  public ArrayList<CubeDO> getCubes() {
    return m_cubeDOs;
  }

  public void setCubes(ArrayList<CubeDO> allCubeList) {
    this.m_cubeDOs = allCubeList;
  }

  public void addCube(CubeDO newCubeDO) {
    m_cubeDOs.add(newCubeDO);
  }

  public void setConnectionString(String connectionString) {
    m_connectionString = connectionString;
  }

  public String getConnectionString() {
    return m_connectionString;
  }

  public int getDimensionCount() {
    return m_dimensionDOs.size();
  }

  public int getCubeCount() {
    return m_cubeDOs.size();
  }

  /**
   * Matches the name ignoring case and returns the first match, or null when nothing matches.
   */
  public DimensionDO getDimensionDO(String dimensionName) {
    DimensionDO dimDO = null;
    for (DimensionDO dimensionDO : m_dimensionDOs) {
      if (dimensionDO.getName().equalsIgnoreCase(dimensionName)) {
        dimDO = dimensionDO;
        break;
      }
    }
    return dimDO;
  }

  public CubeDO getCubeDOFromName(String cubeName) {
    CubeDO cubeDO = null;
    for(CubeDO nextCubeDO : m_cubeDOs) {
      if(nextCubeDO.getName().equalsIgnoreCase(cubeName)) {
        cubeDO = nextCubeDO;
        break;
      }
    }
    return cubeDO;
  }


  /**
   * Order matters. Each list is made unique first, and only then are attribute descriptions
   * compared with level names, so that last check sees the renamed descriptions. Dimensions and
   * cubes are separate lists, so a dimension and a cube may still share a description.
   */
  public void insureUniquenessOfDescriptions() {
    //sub routines for dimensions
    this.checkUniquenessOfDimensionDescriptions(m_dimensionDOs);

    for (DimensionDO dimensionDO : m_dimensionDOs) {
      ArrayList<AttributeDO> attributeList = dimensionDO.getAttributeDOs();
      this.checkUniquenessOfAttributeDescriptions(attributeList);
    }

    //sub routines for cubes
    this.checkUniquenessOfCubeDescriptions(m_cubeDOs);

    for (CubeDO cubeDO : m_cubeDOs) {
      ArrayList<MeasureDO> measureList = cubeDO.getMeasureDOs();
      this.checkUniquenessOfMeasureDescriptions(measureList);
    }


  // Check whether an attribute description matches a level name

    for (DimensionDO  dimensionDO: this.m_dimensionDOs) {
      ArrayList<AttributeDO> attributeList = dimensionDO.getAttributeDOs();
      ArrayList<LevelDO> levelList = dimensionDO.getLevelDOs();

      this.checkUniquenessOfAttributesAndLevels(attributeList, levelList);
    }
  }

  /**
   * The cube, measure and attribute versions follow the same pattern. A null or empty description
   * is replaced by the name for sorting. Objects are updated only when a duplicate was found, and
   * then every object gets its sorted description, so blanks become the name. Example: "Time",
   * null (name TIME2), "Time" end up as "Time", "TIME2", "Time#1".
   */
  private void checkUniquenessOfDimensionDescriptions(ArrayList<DimensionDO> dimensionList) {
    //track if a description has been used
    ArrayList<String> modelDescs = new ArrayList<String>();
    HashMap modelDescMap = new java.util.HashMap();
    boolean duplicateFound;
    int sizeModel = dimensionList.size();
    sortNode[] sortDescArray = new sortNode[sizeModel];

    int i = 0;
    for (DimensionDO dimensionDO : dimensionList) {
      String modelDescription = dimensionDO.getDescription();

      //build map from model name to the model Object. DimensionDO or CubeDO.
      modelDescMap.put(dimensionDO.getName(),dimensionDO);

      //build and sorted array of model names and descriptions, set name as initial
      if (modelDescription != null && modelDescription.length() > 0 ) {
        modelDescs.add(modelDescription);
        sortDescArray[i] = new sortNode(dimensionDO.getName(),modelDescription);
      } else {
        modelDescs.add(dimensionDO.getName());
        sortDescArray[i] = new sortNode(dimensionDO.getName(),dimensionDO.getName());
      }
      i++;
    }

    // Sorting puts equal descriptions next to each other, which is all the duplicate pass relies
    // on.
    duplicateFound = sortModelDescriptionArray(sizeModel, sortDescArray);

    //if duplicate descriptions were found, set the new description and have the dimensionDO updated.
    if (duplicateFound) {
      for(int j = 0; j < sizeModel; j ++) {
        DimensionDO dimensionDO = (DimensionDO)modelDescMap.get(sortDescArray[j].getObjectName());
        dimensionDO.setDescription(sortDescArray[j].getObjectDesc());
      }
    }
  }

  public void checkUniquenessOfCubeDescriptions(ArrayList<CubeDO> cubeList) {
    //track if a description has been used
    ArrayList<String> modelDescs = new ArrayList<String>();
    HashMap modelDescMap = new java.util.HashMap();
    boolean duplicateFound;
    int sizeModel = cubeList.size();
    sortNode[] sortDescArray = new sortNode[sizeModel];
    
    int i = 0;
    for (CubeDO cubeDO : cubeList) {
      String modelDescription = cubeDO.getDescription();

      //build map from model name to the model Object. DimensionDO or CubeDO.
      modelDescMap.put(cubeDO.getName(),cubeDO);

      //build and sorted array of model names and descriptions, set name as initial
      if (modelDescription != null && modelDescription.length() > 0 ) {
        modelDescs.add(modelDescription);
        sortDescArray[i] = new sortNode(cubeDO.getName(),modelDescription);
      } else {
        modelDescs.add(cubeDO.getName());
        sortDescArray[i] = new sortNode(cubeDO.getName(), cubeDO.getName());
      }
      i++;
    }

    duplicateFound = sortModelDescriptionArray(sizeModel, sortDescArray);

    //if duplicate descriptions were found, set the new description and have the cubeDO updated.
    if (duplicateFound) {
      for(int j = 0; j < sizeModel; j ++) {
        CubeDO cubeDO = (CubeDO)modelDescMap.get(sortDescArray[j].getObjectName());
        cubeDO.setDescription(sortDescArray[j].getObjectDesc());
      }
    }
  }

  public void checkUniquenessOfMeasureDescriptions(ArrayList<MeasureDO> measureList) {
    //track if a description has been used
    ArrayList<String> modelDescs = new ArrayList<String>();
    HashMap modelDescMap = new java.util.HashMap();
    boolean duplicateFound;
    int sizeModel = measureList.size();
    sortNode[] sortDescArray = new sortNode[sizeModel];

    int i = 0;
    for(MeasureDO measureDO : measureList) {
      String modelDescription = measureDO.getDescription();

      //build map from model name to the model Object.
      modelDescMap.put(measureDO.getName(), measureDO);

      //build and sorted array of model names and descriptions, set name as initial
      if (modelDescription != null && modelDescription.length() > 0) {
        modelDescs.add(modelDescription);
        sortDescArray[i] = new sortNode(measureDO.getName(), modelDescription);
      } else {
        modelDescs.add(measureDO.getName());
        sortDescArray[i] = new sortNode(measureDO.getName(), measureDO.getName());
      }
      i++;
    }

    duplicateFound = sortModelDescriptionArray(sizeModel, sortDescArray);

    //if duplicate descriptions were found, set the new description and have the measureDO updated.
    if (duplicateFound) {
      for (int j = 0; j < sizeModel; j++) {
        MeasureDO measureDO = (MeasureDO)modelDescMap.get(sortDescArray[j].getObjectName());
        measureDO.setDescription(sortDescArray[j].getObjectDesc());
      }
    }
  }

  public void checkUniquenessOfAttributeDescriptions(ArrayList<AttributeDO> attrList) {
    //track if a description has been used
    ArrayList<String> modelDescs = new ArrayList<String>();
    HashMap modelDescMap = new java.util.HashMap();
    boolean duplicateFound;
    int sizeModel = attrList.size();
    sortNode[] sortDescArray = new sortNode[sizeModel];

    int i = 0;
    for(AttributeDO attributeDO : attrList) {
      String modelDescription = attributeDO.getDescription();

      //build map from model name to the model Object.
      modelDescMap.put(attributeDO.getName(), attributeDO);

      //build and sorted array of model names and descriptions, set name as initial
      if (modelDescription != null && modelDescription.length() > 0) {
        modelDescs.add(modelDescription);
        sortDescArray[i] = new sortNode(attributeDO.getName(), modelDescription);
      } else {
        modelDescs.add(attributeDO.getName());
        sortDescArray[i] = new sortNode(attributeDO.getName(), attributeDO.getName());
      }
      i++;
    }

    duplicateFound = sortModelDescriptionArray(sizeModel, sortDescArray);

    //if duplicate descriptions were found, set the new description and have the attributeDO updated.
    if (duplicateFound) {
      for (int j = 0; j < sizeModel; j++) {
        AttributeDO attributeDO = (AttributeDO)modelDescMap.get(sortDescArray[j].getObjectName());
        attributeDO.setDescription(sortDescArray[j].getObjectDesc());
      }
    }
  }

  /**
   * Attributes with a null description are skipped, but an empty one is still compared. Both sides
   * pass through descriptiveName the same way before the case-insensitive compare.
   */
  private void checkUniquenessOfAttributesAndLevels(ArrayList<AttributeDO> attributeDOs, ArrayList<LevelDO> levelDOs) {
    for (AttributeDO attrDO : attributeDOs) {
      if (attrDO.getDescription() == null) {continue;}
      for (LevelDO levelDO : levelDOs) {
        String levelName = ObieeAWWriterDriver.descriptiveName(levelDO.getName(), true);
        String attributeDesc = ObieeAWWriterDriver.descriptiveName(attrDO.getDescription(), true);
        if (attributeDesc.equalsIgnoreCase(levelName)) {
          // The stored description becomes the converted form plus " Attr", not the original text
          // with the suffix.
          attributeDesc += " Attr";
          attrDO.setDescription(attributeDesc);
        }
      }
    }
  }

  /**
   * Sorts the nodes by description and numbers repeats in place. Returns true only if some
   * description was changed. Lists of 0 or 1 entries are left as they are and return false.
   */
  private boolean sortModelDescriptionArray(int sizeModel, sortNode[] sortDescArray) {
    //sort array for all unique descriptions
    if (sizeModel > 1) {
      int j;
      // Insertion sort, with k starting at j - 1 on each pass. The strict "< 0" test keeps equal
      // descriptions in their original order, so the first-listed object keeps the unsuffixed
      // text.
      for(j = 1; j < sizeModel; j++) {
        int k = j - 1;
        // The key is copied first because the first shift overwrites slot j.
        sortNode keyNode = new sortNode(sortDescArray[j].getObjectName(),sortDescArray[j].getObjectDesc());
        String keyStr = keyNode.getObjectDesc();
        boolean continueFlag = true;
        while(k >= 0 && continueFlag) {
          String compareStr = sortDescArray[k].getObjectDesc();
          // Ordering and the duplicate test below both respect case, so equal descriptions end up
          // adjacent; descriptions that differ only in case are not numbered.
          if(keyStr.compareTo(compareStr) < 0) {
            sortDescArray[k + 1].setObjectNameAndDesc(sortDescArray[k].getObjectName(),sortDescArray[k].getObjectDesc());
            k--;
          } else {
            continueFlag = false;
          }
        }
        sortDescArray[k + 1].setObjectNameAndDesc(keyNode.getObjectName(), keyNode.getObjectDesc());
      }

      //fix duplicates that appear on neighboring nodes of sorted list
      int currentDuplicateCount = 0;
      boolean duplicateFound = false;
      int firstIndex = 0;
      int secondIndex = 1;

      // firstIndex stays on the first entry of a run while secondIndex walks through it, so each
      // repeat is compared with the unsuffixed original. "Sales", "Sales", "Sales" becomes
      // "Sales", "Sales#1", "Sales#2", and the count restarts at the next run.
      for(j = 0; j < sizeModel - 1; j++) {
        String firstDesc = sortDescArray[firstIndex].getObjectDesc();
        String secondDesc = sortDescArray[secondIndex].getObjectDesc();
        if(firstDesc.equals(secondDesc)) {
          currentDuplicateCount++;
          sortDescArray[secondIndex].setDescription(secondDesc + "#" + currentDuplicateCount);
          secondIndex++;
          duplicateFound = true;
        } else {
          currentDuplicateCount = 0;
          firstIndex = secondIndex;
          secondIndex++;
        }
      }

      return duplicateFound;
    }
    return false;
  }



  /**
   * Every name must match a cube, ignoring case. An unknown name makes getCubeDOFromName return
   * null and throws NullPointerException. Each named cube's dimensions are selected too.
   */
  public void setAllCubesSelected(ArrayList<String> cubeNames){
    for (String cubeName : cubeNames) {
      CubeDO cubeDO = getCubeDOFromName(cubeName);
      cubeDO.setSelected(true);
      cubeDO.SetDimensionsSelected(true);
    }
  }



  /**
   * Only cube and dimension flags are cleared here.
   */
  public void resetAllUnSelected() {
    for(CubeDO cubeDO : m_cubeDOs) {
      cubeDO.setSelected(false);
    }

    for(DimensionDO dimensionDO : m_dimensionDOs) {
      dimensionDO.setSelected(false);
    }
  }

  /**
   * Applies one type to every dimension, attribute, level, cube and measure. Any value other than
   * OBJECT_DESCRIPTION is treated as the description type by getPreferredDescription.
   */
  public void setAllModelDescriptionType(int descriptionType) {
    for (DimensionDO dimensionDO : m_dimensionDOs) {
      dimensionDO.setPreferredDescriptionType(descriptionType);
      ArrayList<AttributeDO> attrList = dimensionDO.getAttributeDOs();

      for (AttributeDO attributeDO : attrList) {
        attributeDO.setPreferredDescriptionType(descriptionType);
      }

      ArrayList<LevelDO> levelList = dimensionDO.getLevelDOs();
      for (LevelDO levelDO : levelList) {
        levelDO.setPreferredDescriptionType(descriptionType);
      }
    }

    for (CubeDO cubeDO : m_cubeDOs) {
      cubeDO.setPreferredDescriptionType(descriptionType);
      ArrayList<MeasureDO> measureList = cubeDO.getMeasureDOs();
      for(MeasureDO measureDO : measureList) {
        measureDO.setPreferredDescriptionType(descriptionType);
      }
    }
  }

  /**
   * A cube counts only if its own flag and all of its dimensions are valid, as
   * CubeDO.getValidState decides.
   */
  public boolean isOneCubeValid() {
    boolean validFlag = false;

    //check if at least one cube is valid for proceeding
    for(CubeDO cubeDO : m_cubeDOs) {
      if (cubeDO.getValidState()) {
        validFlag = true;
        break;
      }
    }

    return validFlag;
  }


  /**
   * Builds one numbered line per invalid cube, e.g. "\n  1.  SALES\n  2.  COSTS". Returns an empty
   * string when no cube is invalid.
   */
  public String getInvalidCubeNames() {
    StringBuffer invalidCubeNamesBuffer = new StringBuffer("");
    int invalidCount = 0;

    //add up list of all invalid cubes and return in the form of a string messageString
    for(CubeDO cubeDO : m_cubeDOs) {
      if (!cubeDO.getValidState()) {
        invalidCount++;
        invalidCubeNamesBuffer.append("\n  " + invalidCount + ".  " + cubeDO.getName());
      }
    }

    return invalidCubeNamesBuffer.toString();
  }


  private ArrayList<DimensionDO> m_dimensionDOs = new ArrayList<DimensionDO>();
  private ArrayList<CubeDO> m_cubeDOs = new ArrayList<CubeDO>();
  private String m_userName;
  private String m_awName;
  private String m_connectionString;
}
