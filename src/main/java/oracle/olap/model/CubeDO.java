/*
 * Cube model object that holds its measures, the dimensions it is built on, a map object with cube
 * views, a selection flag, a validity flag and an XML string. Validity is derived: the cube's own
 * flag must be set and each dimension in its dimensionality must report valid.
 * parseDerivedMeasureExpressionsFromXML must run before the three derived-measure lookups, since
 * it fills the list they search. It reads DerivedMeasure elements under Measure elements of the
 * XML and keeps those that carry both an object-name and a description classification expression.
 */
package oracle.olap.model;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CubeDO extends BaseModel {
  private String m_xmlString;

  public String getSparseType() {
    return m_sparse_type;
  }

    public void setSparseType(String sparseType) {
    this.m_sparse_type = sparseType;
  }

  public ArrayList<MeasureDO> getMeasureDOs() {
    return m_measureDOs;
  }

  public void setMeasureDOs(ArrayList<MeasureDO> measureDOs) {
    this.m_measureDOs = measureDOs;
  }

  /**
   * Linear search ignoring case; returns the first match or null when none matches.
   */
  public MeasureDO getMeasureDOFromName(String measureName) {
    MeasureDO measureDO = null;
    for(MeasureDO nextMeasureDO : m_measureDOs) {
      if(nextMeasureDO.getName().equalsIgnoreCase(measureName)) {
        measureDO = nextMeasureDO;
        break;
      }
    }
    return measureDO;
  }

  public ArrayList<DimensionDO> getCubeDimensionality() {
    return m_dimensionality;
  }

  public void setCubeDimensionality(ArrayList<DimensionDO> dimensionality) {
    this.m_dimensionality = dimensionality;
  }

  public void setCubeMapDO(CubeMapDO cubeMapDO) {
    this.m_cubeMapDO = cubeMapDO;
  }

  public CubeMapDO getCubeMapDO() {
    return m_cubeMapDO;
  }

  /**
   * Collects key column names from every cube view in order, so a name present in two views
   * appears twice; requires the cube map to have been set first.
   */
  public ArrayList<String> getCubeViewKeyColumnNames() {
    ArrayList<String> cubeViewKeyColumnNames = new ArrayList<String>();

    ArrayList<CubeViewDO> cubeViewList = m_cubeMapDO.getCubeViews();

    for(CubeViewDO cubeViewDO : cubeViewList) {
      ArrayList<ColumnDO> columnList = cubeViewDO.getColumns();
      for(ColumnDO columnDO : columnList) {
        // Column type is matched ignoring case, so "key" and "Key" count as key columns too.
        if(columnDO.getColumnType().equalsIgnoreCase("KEY")) {
          cubeViewKeyColumnNames.add(columnDO.getName());
        }
      }
    }

    return cubeViewKeyColumnNames;

  }



  /**
   * Only the first cube view is searched, and the loop has no break, so when several columns share
   * the object name the last one wins; an empty view list makes get(0) throw
   * IndexOutOfBoundsException.
   */
  public ColumnDO getColumnDOFromObjectName(String objectName) {
    ColumnDO columnDO = null;
    
    ArrayList<CubeViewDO> cubeViewList = m_cubeMapDO.getCubeViews();

    CubeViewDO cubeViewDO = cubeViewList.get(0);
    ArrayList<ColumnDO> columnList = cubeViewDO.getColumns();

    for(ColumnDO nextColumnDO : columnList) {
      if(nextColumnDO.getObjectName().equalsIgnoreCase(objectName)) {
        columnDO = nextColumnDO;
      }
    }

    return columnDO;
  }


  public void setSelected(boolean selectedState) {
    m_selected = selectedState;
  }

  public boolean isSelected() {
    return m_selected;
  }


  /**
   * Applies the same flag to every dimension of the cube's dimensionality, so it needs
   * setCubeDimensionality to have been called first.
   */
  public void SetDimensionsSelected(boolean bSelected) {
    for (DimensionDO dimensionDO : m_dimensionality) {    
      dimensionDO.setSelected(bSelected);
    }
  }

  public void setValidState(boolean validState) {
    this.m_valid = validState;
  }

  // Checks if all dimensions contained in a 
  // cube are valid.
  public boolean getValidState() {
    // Example: with the own flag true and dimensions A valid and B invalid, the loop stops at B
    // and returns false; with the own flag false, no dimension is checked at all.
    if(m_valid) {
      boolean validState = true;
      for (DimensionDO dimensionDO : m_dimensionality) {
        if (!dimensionDO.getValidState()) {
          validState = false;
          break;
        }
      }
      return validState;
    } else {
      return false;
    }
  }

  public void setXMLString(String xmlString) {
    this.m_xmlString = xmlString;
  }

  public String getXMLString() {
    return m_xmlString;
  }

  //Methods to parse information from the XML string
  public List<DerivedMeasureExpressionDO> parseDerivedMeasureExpressionsFromXML() throws SAXException, IOException, ParserConfigurationException {
    // Clearing first keeps repeated calls from adding each derived measure again.
    this.derivedMeasureList.clear();

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // keep the parser from resolving external entities and DTDs
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder parser = factory.newDocumentBuilder();

    Reader reader = new StringReader(m_xmlString);
    InputSource inputSource = new InputSource(reader);
    Document document = parser.parse(inputSource);
    // getElementsByTagName matches Measure elements at any depth in document order, not only
    // direct children of the root.
    NodeList measureNodeList = document.getElementsByTagName(MEASURE_NODE_NAME);

    for (int i = 0; i < measureNodeList.getLength(); i++) {
      Element measureNode = (Element)measureNodeList.item(i);
      NodeList measureChildNodeList = measureNode.getChildNodes();
      for (int j = 0; j < measureChildNodeList.getLength(); j++) {
        Node childMeasureNode = measureChildNodeList.item(j);
        // Only direct children of a Measure are checked, and the tag name is compared ignoring
        // case.
        if (childMeasureNode.getNodeName().equalsIgnoreCase(DERIVED_MEASURE_NODE_NAME)) {
          //get the cube name from the parent
          Node cubeNode = measureNode.getParentNode();
          // The cube name comes from the Name attribute of the Measure's parent element, so that
          // parent must carry a Name attribute.
          NamedNodeMap cubeNodeAttributes = cubeNode.getAttributes();
          Node cubeNameNode = cubeNodeAttributes.getNamedItem(NAME_NODE_NAME);
          String cubeName = cubeNameNode.getNodeValue();

          //get the name of the derived measure from current childMeasureNode
          NamedNodeMap derivedMeasureAttrs = childMeasureNode.getAttributes();
          Node derivedMeasureNameNode = derivedMeasureAttrs.getNamedItem(NAME_NODE_NAME);
          String derivedMeasureName = derivedMeasureNameNode.getNodeValue();

          NodeList derivedMeasureChildNodeList = childMeasureNode.getChildNodes();
          parseDerivedMeasureNode(cubeName, derivedMeasureName, derivedMeasureChildNodeList);
        }
      }
    }
    return derivedMeasureList;
  }

  /**
   * Scans the Classification children of one DerivedMeasure and records its object-name and
   * description expressions once both have been seen.
   */
  private void parseDerivedMeasureNode(String cubeName, String derivedMeasureName, NodeList derivedMeasureChildNodeList) {
    int classificationCount = 0;
    String objectNameCalculationExpression = null;
    String descriptionCalculationExpression = null;

    for (int k = 0; k < derivedMeasureChildNodeList.getLength(); k++) {
      Node nextDerivedMeasureChildNode = derivedMeasureChildNodeList.item(k);

      if (nextDerivedMeasureChildNode.getNodeName().equalsIgnoreCase(CLASSIFICATION_NODE_NAME)) {

        NamedNodeMap classificationDetails = nextDerivedMeasureChildNode.getAttributes();
        Node classificationValueNode = classificationDetails.getNamedItem(VALUE_NODE_NAME);
        String classificationExpression = classificationValueNode.getNodeValue();
        // Example: Value "ObjectQuotedExpression=X" splits into ["ObjectQuotedExpression", "X"],
        // and "X" is kept as the object-name expression; only the text between the first and
        // second '=' is kept.
        String[] calcExpression = classificationExpression.split("=");
        if (calcExpression[0].equalsIgnoreCase(OBIEE_DESCRIPTION_EXPRESSION)) {
          descriptionCalculationExpression = calcExpression[1];
          classificationCount++;
        } else {
          if (calcExpression[0].equalsIgnoreCase(OBIEE_OBJECT_EXPRESSION)) {
            objectNameCalculationExpression = calcExpression[1];
            classificationCount++;
          } else {
            // Classifications with any other key are skipped without counting toward the pair.
            continue;
          }
        }

        // The entry is added once, when the second recognized classification is read; any later
        // recognized one pushes the count past 2 and adds nothing.
        if (classificationCount == 2) {
          derivedMeasureList.add(new DerivedMeasureExpressionDO(cubeName, derivedMeasureName, objectNameCalculationExpression, descriptionCalculationExpression));
        }
      }
    }
  }

  /**
   * Returns the first parsed entry whose measure name matches ignoring case, or null if none
   * matches or parsing has not run.
   */
  public DerivedMeasureExpressionDO getDerivedMeasureExpressionDO(String measureName) {
    DerivedMeasureExpressionDO derivedExpressionObject = null;
    for (DerivedMeasureExpressionDO derivedMeasureExpression : derivedMeasureList) {
      if (derivedMeasureExpression.getDerivedMeasureName().equalsIgnoreCase(measureName)) {
        derivedExpressionObject = derivedMeasureExpression;
        break;
      }
    }
    return derivedExpressionObject;
  }

  /**
   * Same search as getDerivedMeasureExpressionDO, returning just the object-name expression, or
   * null.
   */
  public String getObjectNameDerivedMeasureExpressionString(String measureName) {
    String expression = null;
    for (DerivedMeasureExpressionDO derivedMeasureExpressionDO : derivedMeasureList) {
      if (derivedMeasureExpressionDO.getDerivedMeasureName().equalsIgnoreCase(measureName)) {
        expression = derivedMeasureExpressionDO.getObjectNameCalculationExpression();
        break;
      }
    }
    return expression;
  }

  public String getDescriptionDerivedMeasureExpressionString(String measureName) {
    String expression = null;
    for (DerivedMeasureExpressionDO derivedMeasureExpressionDO : derivedMeasureList) {
      if (derivedMeasureExpressionDO.getDerivedMeasureName().equalsIgnoreCase(measureName)) {
        expression = derivedMeasureExpressionDO.getDescriptionCalculationExpression();
        break;
      }
    }
    return expression;
  }

  /**
   * Filled only by parseDerivedMeasureExpressionsFromXML and read by the three lookups.
   */
  private List<DerivedMeasureExpressionDO> derivedMeasureList = new ArrayList<DerivedMeasureExpressionDO>();
  private String m_sparse_type;

  private ArrayList<MeasureDO> m_measureDOs = null;
  private ArrayList<DimensionDO> m_dimensionality = null;

  private CubeMapDO m_cubeMapDO = null;

  /**
   * A cube starts valid but unselected; getValidState still depends on the dimensions.
   */
  private boolean m_valid = true;
  private boolean m_selected = false;


  /**
   * These constants are the XML tag and attribute names and the classification keys the parser
   * looks for.
   */
  private static final String MEASURE_NODE_NAME = "Measure";
  private static final String DERIVED_MEASURE_NODE_NAME = "DerivedMeasure";
  private static final String NAME_NODE_NAME = "Name";
  private static final String CLASSIFICATION_NODE_NAME = "Classification";
  private static final String VALUE_NODE_NAME = "Value";
  private static final String OBIEE_OBJECT_EXPRESSION = "ObjectQuotedExpression";
  private static final String OBIEE_DESCRIPTION_EXPRESSION = "ObjectQuotedDescriptionExpression";
}
