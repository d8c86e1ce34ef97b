/*
 * Collects the three OBIEE names (physical database, business model, presentation catalog) and the
 * set of cubes to export from an analytic workspace model. The shuttle and its listener are
 * created once in initializeShuttle. showMainUIPanel then builds the name fields and the two cube
 * lists and fills them, either with all valid cubes selected or with one named cube selected and
 * the other valid cubes available. The listener enables the parent's export-to-file and
 * export-to-clipboard buttons only while the selected list is non-empty. The name getters fall
 * back to the workspace name when a field is empty.
 */
package oracle.app;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import oracle.bali.ewt.shuttle.ListPicker;
import oracle.bali.ewt.shuttle.Shuttle;
import oracle.bali.ewt.shuttle.ShuttleEvent;
import oracle.bali.ewt.shuttle.ShuttleListener;
import oracle.obiee.writer.ObieeAWWriterDriver;
import oracle.olap.model.AwmDO;
import oracle.olap.model.CubeDO;

/**
 * ObieePanel.java
 * 
 *1.  This panel lists all of the cube names from the selected
 *    analytic workspace
 *2.  The generator will have a physical, business and presentation name
 *3.  The user has the option of changing these names
 *4.  A "." cannot be typed into these names.
 *    
 *    If showMainUIPanel is given a cube name, only that cube is
 *    placed in the selected list; with a null cube name all valid
 *    cubes are selected.
 *
 */
public class ObieePanel extends JPanel {
  /**
   * Creates only the shuttle. showMainUIPanel must run before any field, list or getter method is
   * used, because those widgets are created there.
   */
  public ObieePanel(ObieeDialog obieeDialog) {
    super();
    m_obieeDialog = obieeDialog;
     
    this.setLayout(new GridBagLayout());
    
    initializeShuttle();  
  }

  /**
   * Builds the complete panel at once, passing a null cube name so every valid cube starts out
   * selected.
   */
  public ObieePanel(OlapOBIEEGenerator olapOBIEEGenerator,
                    ObieeOptionsPanel obieeOptionsPanel,
                    AwmDO awmDO)
  {
    m_olapOBIEEGenerator = olapOBIEEGenerator;
    m_obieeOptionsPanel = obieeOptionsPanel;
    m_awmDO = awmDO;
        
    this.setLayout(new GridBagLayout());
     
    initializeShuttle();
    showMainUIPanel(m_olapOBIEEGenerator, m_awmDO, null);
  }    

  /**
   * The shuttle is created ahead of showMainUIPanel so its listener is attached a single time; its
   * pickers and header labels are added later in showMainUIPanel.
   */
  private void initializeShuttle() {
    m_shuttle = new Shuttle();
    m_shuttle.addShuttleListener(
      new ShuttleListener() {
        public void shuttleItemsMoved(ShuttleEvent e) {
          // The selected list is recounted after every move. m_obieeParentPanel must have been set
          // through setObieeParentPanel before the user moves items, or this call fails with a
          // NullPointerException.
          if (getSelectedCubes().size() == 0) {
            m_obieeParentPanel.setExportToFileButton(false);
            m_obieeParentPanel.setExportToClipboardButton(false);
          }
          else {
            m_obieeParentPanel.setExportToFileButton(true);
            m_obieeParentPanel.setExportToClipboardButton(true);
          }
        }
      
        public void shuttleItemsRemoved(ShuttleEvent e) {
          if (getSelectedCubes().size() == 0) {
            m_obieeParentPanel.setExportToFileButton(false);
            m_obieeParentPanel.setExportToClipboardButton(false);
          }
          else {
            m_obieeParentPanel.setExportToFileButton(true);
            m_obieeParentPanel.setExportToClipboardButton(true);
          }
        }

        // Reordering does not change how many cubes are selected, so the export buttons need no
        // update.
        public void shuttleItemsReordered(ShuttleEvent e) {
       
        }
      } // ShuttleListener
    );     
  }

  public void showMainUIPanel(OlapOBIEEGenerator olapOBIEEGenerator,
                              AwmDO awmDO,
                              String cubeName)

  {
    m_olapOBIEEGenerator = olapOBIEEGenerator;
    m_awmDO = awmDO;
    
    JPanel panel = new JPanel();
    m_mainPanel = panel;
    m_thisPanel = this;
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    // gridy starts at 1 and is incremented before each use, so the first row used is 2;
    // GridBagLayout only cares about the relative order of rows.
    c.gridx = 0;
    c.gridy = 1;
    c.weightx = 1;
    c.weighty = 0;
    c.gridwidth = 2;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(5,5,5,5);
            
    c.gridy++;
    panel.add(new JLabel("Specify OBIEE Names"),c);
    c.insets = new Insets(5,5,5,5);
    
    c.gridy++;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 2;
    c.weightx = 1;
    // The inner panel is added to this panel here, and rows continue to be added to it below.
    // GridBagLayout copies the constraints on add, so later changes to c do not move the inner
    // panel.
    this.add(panel,c);

    c.fill = GridBagConstraints.HORIZONTAL;
    
    c.gridy++;
    c.gridx = 0;
    c.gridwidth = 1;
    c.weightx = 0;
    c.insets = new Insets(5,5,5,3);
    JLabel physicalPanelNameLabel = new JLabel("Physical Database:");
    physicalPanelNameLabel.setDisplayedMnemonic('P');
    panel.add(physicalPanelNameLabel,c);

    c.gridx = 1;
    c.weightx = 1;
    c.insets = new Insets(5,3,5,5);
    m_physicalPanelNameField = new FileNameTextField();
    m_physicalPanelNameField.setMaximumLength(127);
    panel.add(m_physicalPanelNameField,c);
    physicalPanelNameLabel.setLabelFor(m_physicalPanelNameField);
    
    c.gridy++;
    c.gridx = 0;
    c.weightx = 0;
    c.insets = new Insets(5,5,5,3);
    JLabel businessPanelNameLabel = new JLabel("Business Model:");
    businessPanelNameLabel.setDisplayedMnemonic('B');
    panel.add(businessPanelNameLabel,c);

    c.gridx = 1;
    c.weightx = 1;
    c.insets = new Insets(5,3,5,5);
    m_businessPanelNameField = new FileNameTextField();
    m_businessPanelNameField.setMaximumLength(127);
    panel.add(m_businessPanelNameField,c);
    businessPanelNameLabel.setLabelFor(m_businessPanelNameField);
    
    c.gridy++;
    c.gridx = 0;
    c.weightx = 0;
    c.insets = new Insets(5,5,5,3);
    JLabel presentationPanelNameLabel = new JLabel("Presentation Catalog:");
    presentationPanelNameLabel.setDisplayedMnemonic('s');
    panel.add(presentationPanelNameLabel,c);
    c.gridx = 1;
    c.weightx = 1;
    c.insets = new Insets(5,3,5,5);
    m_presentationPanelNameField = new FileNameTextField();
    m_presentationPanelNameField.setMaximumLength(127);
    panel.add(m_presentationPanelNameField,c);
    presentationPanelNameLabel.setLabelFor(m_presentationPanelNameField);
    
    c.gridx = 0;
    c.gridwidth = 2;
    c.gridy++;
    c.insets = new Insets(12,5,5,5);
    panel.add(new JLabel("Choose cubes to be included in the export"), c);
    c.gridy++;
            
    m_allObjectListModel = new DefaultListModel();
    JList allObjectList = new JList(m_allObjectListModel);
    m_selectedObjectListModel = new DefaultListModel();
    JList selectedObjectList = new JList(m_selectedObjectListModel);

    m_shuttle.setButtonsShown(15);

    ListPicker toListPicker = new ListPicker(selectedObjectList);
    m_shuttle.setToPicker(toListPicker);

    ListPicker fromListPicker = new ListPicker(allObjectList);
    m_shuttle.setFromPicker(fromListPicker);
            
    JLabel fromListLabel = new JLabel("Available Cubes");
    fromListLabel.setDisplayedMnemonic('v');
    fromListLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
    m_shuttle.add(fromListLabel, "FromHeader");
    fromListLabel.setLabelFor(fromListPicker.getList());
                    
    JLabel toListLabel = new JLabel("Selected Cubes");
    toListLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
    m_shuttle.add(toListLabel, "ToHeader");
    m_shuttle.setPreferredSize(new Dimension(550, 200));
    m_shuttle.setMinimumSize(new Dimension(550, 200));
    toListLabel.setDisplayedMnemonic('t');
    toListLabel.setLabelFor(toListPicker.getList());

    // The shuttle row is the only row inside the inner panel that gets vertical weight, so it
    // absorbs extra height.
    c.fill = GridBagConstraints.BOTH;
    c.weighty = 1;
    c.gridwidth = 2;
    c.insets = new Insets(5,5,5,5);
    panel.add(m_shuttle, c);
    c.weighty = 0;
    c.gridy++;
    c.fill = GridBagConstraints.HORIZONTAL;
    
    ArrayList<CubeDO>   cubeList = awmDO.getCubes();
    ArrayList<String>   cubeNames = new ArrayList<String>();
   
    // With a null cube name, every valid cube goes straight to the selected list and the available
    // list stays empty. All three names and the default file name are then the workspace name.
    if (cubeName == null) {
      for (CubeDO cubeDO : cubeList) {
        if (cubeDO.getValidState()) {
          cubeNames.add(cubeDO.getName());
        }
      }
      addCubesToSelectedList(cubeNames);
      setPhysicalPanelName(m_awmDO.getName());
      setBusinessPanelName(m_awmDO.getName());
      setPresentationPanelName(m_awmDO.getName());
      m_defaultNameForFileSave = m_awmDO.getName();
    }
    else {
      for (CubeDO cubeDO : cubeList) {
        // every valid cube except the specified one goes to the available list
        if (cubeDO.getValidState()) {
          // The match is case-insensitive, so the named cube is left out of the available list
          // whatever its case.
          if (!cubeDO.getName().equalsIgnoreCase(cubeName)) {
            cubeNames.add(cubeDO.getName());
          }
        }
      }
      addCubesToAvailableList(cubeNames);
      // The looked-up cube is used without a null check, so cubeName has to name a cube of awmDO.
      CubeDO selectedCubeDO = awmDO.getCubeDOFromName(cubeName);
      
      // If the named cube is invalid, it is placed in neither list: the other valid cubes are
      // available, nothing is selected, and the names fall back to the workspace name.
      if (selectedCubeDO.getValidState()) {
        m_selectedObjectListModel.addElement(cubeName);
        // Example: workspace SALES and cube UNITS give each name as "SALES " followed by
        // descriptiveName of UNITS, and a default file name of SALES_UNITS. Note that cubeName is
        // added to the list exactly as it was passed in.
        setPhysicalPanelName(m_awmDO.getName() + " " + ObieeAWWriterDriver.descriptiveName(cubeName,true));
        setBusinessPanelName(m_awmDO.getName() + " " + ObieeAWWriterDriver.descriptiveName(cubeName,true));
        setPresentationPanelName(m_awmDO.getName() + " " + ObieeAWWriterDriver.descriptiveName(cubeName,true));
        m_defaultNameForFileSave = m_awmDO.getName() + "_" + cubeName;
      }
      else {
        setPhysicalPanelName(m_awmDO.getName());
        setBusinessPanelName(m_awmDO.getName());
        setPresentationPanelName(m_awmDO.getName());
        m_defaultNameForFileSave = m_awmDO.getName();
      }
          
    }
    
    c.gridwidth = 2;
    c.weighty = 1;
    c.gridy++;
    // This filler panel, with weighty 1, takes spare height below the inner panel.
    this.add(new JPanel(),c);
    this.repaint();
    
    // A single listener is shared by all three name fields; keyTyped consumes '.', so that
    // character is never inserted by typing.
    KeyAdapter nameFieldKeyListener = 
      new KeyAdapter () {
        public void keyPressed(KeyEvent e) {
          
        }
        
        public void keyTyped(KeyEvent e)
        {
          if (e.getSource() == m_physicalPanelNameField
              || e.getSource() == m_businessPanelNameField
              || e.getSource() == m_presentationPanelNameField)
          {
            if (e.getKeyChar() == '.')
            {
              e.consume();
            }
          }  
        }
      };
      
    m_physicalPanelNameField.addKeyListener(nameFieldKeyListener);  
    m_businessPanelNameField.addKeyListener(nameFieldKeyListener); 
    m_presentationPanelNameField.addKeyListener(nameFieldKeyListener);  
    
  } 
    
  public void addCubesToSelectedList(ArrayList<String> cubeNameList) {
    for (String cubeName : cubeNameList) {
      m_selectedObjectListModel.addElement(cubeName);
    }
  }

  public void addCubesToAvailableList(ArrayList<String> cubeNameList) {
    for (String cubeName : cubeNameList) {
      m_allObjectListModel.addElement(cubeName);
    }
  }

  /**
   * Copies the selected model in its display order, so any reordering done in the shuttle is kept.
   * The returned list is new on every call.
   */
  public ArrayList<String> getSelectedCubes() {
    ArrayList<String> selectedCubes = new ArrayList<String>();
    Enumeration selectedList = m_selectedObjectListModel.elements();
    while (selectedList.hasMoreElements()) {
      String nextSelectedCube = (String) selectedList.nextElement();
      selectedCubes.add(nextSelectedCube);
    }
    return selectedCubes;
  }

  public void setPhysicalPanelName(String initialName) {
    m_physicalPanelNameField.setText(initialName);
  }
  
  public void setBusinessPanelName(String initialName) {
    m_businessPanelNameField.setText(initialName);
  }
 
  public void setPresentationPanelName(String initialName) {
    m_presentationPanelNameField.setText(initialName);
  }

  /**
   * An empty field yields the workspace name instead of an empty string; for example, a cleared
   * Physical Database field returns awmDO's name. The business and presentation getters follow the
   * same rule.
   */
  public String getPhysicalPanelName() {      
    String physicalName = m_physicalPanelNameField.getText();
    if (physicalName != null && physicalName.length() > 0) {
      return physicalName;
    }
    else {
      return m_awmDO.getName(); 
    }
  }
        
  public String getBusinessPanelName() {
    String businessName =  m_businessPanelNameField.getText();
    if (businessName != null && businessName.length() > 0) {
      return businessName;
    }
    else {
      return m_awmDO.getName(); 
    }
  }
  
  public String getPresentationPanelName() {
    String presentationName = m_presentationPanelNameField.getText();
    if (presentationName != null && presentationName.length() > 0) {
      return presentationName;
    }
    else {
      return m_awmDO.getName(); 
    }
    
  }
  
  public void setObieeParentPanel(ObieeParentPanel obieeParentPanel) {
    m_obieeParentPanel = obieeParentPanel;
  }

  /**
   * Set by showMainUIPanel to the workspace name, or to workspace_cube when a valid cube was
   * named; it is null before showMainUIPanel runs.
   */
  public String getDefaultNameForFileSave() {
    return m_defaultNameForFileSave;
  }
  
  private ObieeDialog             m_obieeDialog = null;
  /**
   * Owner of the export buttons that the shuttle listener enables and disables; it is assigned
   * only through setObieeParentPanel.
   */
  private ObieeParentPanel        m_obieeParentPanel;
  private OlapOBIEEGenerator      m_olapOBIEEGenerator = null;
  private ObieeOptionsPanel       m_obieeOptionsPanel = null;
  private AwmDO                   m_awmDO = null;
  /**
   * Model behind the shuttle's "Selected Cubes" list; getSelectedCubes reads it.
   */
  private DefaultListModel        m_selectedObjectListModel;
  /**
   * Model behind the "Available Cubes" list, which holds the valid cubes not yet chosen.
   */
  private DefaultListModel        m_allObjectListModel;
  private JPanel                  m_mainPanel = null;
  private JPanel                  m_thisPanel = null;
  private Shuttle                 m_shuttle;
  private FileNameTextField       m_physicalPanelNameField;
  private FileNameTextField       m_businessPanelNameField;
  private FileNameTextField       m_presentationPanelNameField;
  /**
   * Suggested base name for saving the export, chosen in showMainUIPanel.
   */
  private String                  m_defaultNameForFileSave;
}
