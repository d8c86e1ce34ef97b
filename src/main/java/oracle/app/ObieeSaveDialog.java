/*
 * A modal "Export To File" dialog that holds the model, panels, generator and plugin flag given by
 * its caller and returns them through getters. showDialog installs an ObieeSavePanel built with
 * this dialog, which gives that panel access to the getters; callers set the values before calling
 * it.
 */
package oracle.app;

import javax.swing.JDialog;
import javax.swing.JFrame;

import oracle.olap.model.AwmDO;

/**
 * Description:  Dialog that allows end user to pick an export
 *                            location
 */

public class ObieeSaveDialog extends JDialog {

  public ObieeSaveDialog(JDialog obieeDialog)
  {
   // The true argument makes the dialog modal to its owner.
   super(obieeDialog,true);
   setTitle("Export To File");
  }

  public ObieeSaveDialog(JFrame obieeFrame)
  {
    super(obieeFrame,true);
    setTitle("Export To File");
  }

  public void showDialog()
  {
    /*set content pane*/
    ObieeSavePanel savePanel = new ObieeSavePanel(this);
    // Each call builds a new panel and replaces the previous content pane.
    setContentPane(savePanel);
  }

  public void setObieePanel( ObieePanel obieePanel) {
    m_obieePanel = obieePanel;
  }

  public ObieePanel getObieePanel() {
    return m_obieePanel;
  }

  public void setObieeOptionsPanel( ObieeOptionsPanel obieeOptionsPanel) {
    m_obieeOptionsPanel = obieeOptionsPanel;
  }

  public ObieeOptionsPanel getObieeOptionsPanel() {
    return m_obieeOptionsPanel;
  }

  public void setOlapOBIEEGenerator(OlapOBIEEGenerator olapOBIEEGenerator){
     m_olapOBIEEGenerator = olapOBIEEGenerator;
  }

  public OlapOBIEEGenerator getOlapOBIEEGenerator() {
    return m_olapOBIEEGenerator;
  }

  public void setAwmDO(AwmDO awmDO){
     m_awmDO = awmDO;
  }

  public AwmDO getAwmDO() {
    return m_awmDO;
  }

  public void setIsPlugin(boolean isPlugin){
     m_isPlugin = isPlugin;
  }

  public boolean getIsPlugin() {
    return m_isPlugin;
  }

  // Member variables 
  private AwmDO m_awmDO;
  private boolean m_isPlugin;
  private ObieePanel m_obieePanel;
  private ObieeOptionsPanel m_obieeOptionsPanel;
  private OlapOBIEEGenerator m_olapOBIEEGenerator;
}
