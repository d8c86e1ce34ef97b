/*
 * Lays out a supplied tabbed pane above a button row and wires each button to an action: exporting
 * to a file through a modal save dialog, copying generated UDML to the system clipboard with an
 * optional viewer, showing the log, showing an about dialog, and closing. Collaborators come in
 * through the setters. The tabbed pane is added when jbInit runs, so it must be set before that
 * call. The other fields are read only when a button is clicked. Dialogs are owned by and placed
 * relative to m_obieeFrame when it is set, and by m_obieeDialog otherwise.
 */
package oracle.app;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.bali.ewt.button.ButtonBar;
import oracle.olap.model.AwmDO;

/**
 * Description:  Parent panel that contains the ObieeTabbedPane and the Export to File,
 *               Export to Clipboard, About, Log and Close buttons
 */

public class ObieeParentPanel
  extends JPanel
{
  public ObieeParentPanel()
  {
    // Lets the anonymous listeners use the panel as the parent for message dialogs and as the
    // source of the toolkit.
    m_thisPanel = this;
  }


  /*initialize the GUI*/
  public void jbInit()
  {

    // topPanel holds the tabs in row 0 and the button row in row 1; it is then added to this panel
    // with an empty, vertically weighted spacer below it, which keeps the content at the top.
    JPanel topPanel = new JPanel();
    topPanel.setLayout(new GridBagLayout());
    setLayout(new GridBagLayout());
    
    //add tabs to the top panel
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1; c.gridheight = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;
    // The tabs stretch horizontally but claim no extra vertical space; the spacer panel added at
    // the end takes that space.
    c.weightx = 1;
    c.weighty = 0;
    c.insets = new Insets(5, 5, 5, 5);
    topPanel.add(m_obieeTabbedPane, c);
    // One constraints object is reused for every add, so later adds inherit gridy 1 and the
    // 5-pixel insets unless a field is changed.
    c.gridy++;
    
    ButtonBar leftButtonBar = new ButtonBar();
    ButtonBar rightButtonBar = new ButtonBar(); 
    ButtonBar closeButtonBar = new ButtonBar(); 
    
    JButton exportToFileButton = new JButton("Export to File...");
    // Kept so setExportToFileButton can enable or disable the button after layout.
    m_exportToFileButton = exportToFileButton;
    exportToFileButton.setMnemonic('E');
    JButton aboutButton = new JButton("About...");
    aboutButton.setMnemonic('A');
    JButton appLogButton = new JButton("Log...");
    appLogButton.setMnemonic('g');
    JButton clipBoardButton = new JButton("Export to Clipboard...");
    clipBoardButton.setMnemonic('C');
    m_exportToClipboardButton = clipBoardButton;
    JButton closeButton = new JButton("Close");
    leftButtonBar.add(aboutButton);
    leftButtonBar.add(appLogButton);
    rightButtonBar.add(clipBoardButton);
    rightButtonBar.add(exportToFileButton);
    closeButtonBar.add(closeButton);

    JPanel buttonPanel = new JPanel();
    JPanel leftButtonPanel = new JPanel();
    JPanel rightButtonPanel = new JPanel();
      
    buttonPanel.setLayout(new GridBagLayout());
    leftButtonPanel.setLayout(new GridBagLayout());
    rightButtonPanel.setLayout(new GridBagLayout());
      
    // In the left group the button bar has no weight and the spacer has weight 1, so the About and
    // Log buttons stay at the left edge.
    c.gridx = 0; c.weightx = 0;
    c.anchor = GridBagConstraints.WEST;
    leftButtonPanel.add(leftButtonBar, c);
    c.gridx = 1; c.weightx = 1;
    JLabel spacerLabel = new JLabel("     ");
    leftButtonPanel.add(spacerLabel, c);
      
    // In the right group the weighted column 0 comes first, which pushes the export bar and the
    // Close bar to the right edge.
    c.gridx = 0; c.weightx = 1;
    c.anchor = GridBagConstraints.EAST;
    rightButtonPanel.add(spacerLabel, c);
    c.gridx = 1; c.weightx = 0;
    rightButtonPanel.add(rightButtonBar, c);
    c.gridx = 2;    
    rightButtonPanel.add(closeButtonBar,c);

    // The left group goes in column 0 and the right group in column 2, with the weighted spacer in
    // column 1 between them, so the two groups sit at opposite ends.
    c.gridx = 0; c.weightx = 0;
    c.anchor = GridBagConstraints.WEST;
    buttonPanel.add(leftButtonPanel, c);

    c.gridx = 1; c.weightx = 1;
    buttonPanel.add(spacerLabel, c);
    
    c.gridx = 2; c.weightx = 0;
    buttonPanel.add(rightButtonPanel, c);
    
    // gridy is still 1, so the button row lands under the tabs; HORIZONTAL fill makes it span the
    // full width, and fill goes back to BOTH for the next adds.
    c.gridx = 0; c.weightx = 1;      
    c.fill = GridBagConstraints.HORIZONTAL;
    topPanel.add(buttonPanel, c);
    c.fill = GridBagConstraints.BOTH;

    // weighty is still 0 here, so topPanel keeps its preferred height, and the spacer added next
    // with weighty 1 absorbs the remaining height.
    add(topPanel, c);
    c.gridwidth = 1; //*reset width to default
    c.weighty = 1.0;
    c.gridy++;
    c.insets = new Insets(5, 5, 5, 5);
    JPanel spacerPanel = new JPanel();
    add(spacerPanel, c);    

    repaint();

    //Export To File Button Listener
    exportToFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        ObieeSaveDialog obieeSaveDialog = null;
        // One of m_obieeFrame or m_obieeDialog must be set; the else branch reads m_obieeDialog
        // without a check.
        if (m_obieeFrame != null) {
          obieeSaveDialog = new ObieeSaveDialog(m_obieeFrame);
          Rectangle parentBounds = m_obieeFrame.getBounds();
          double cx = parentBounds.getX();
          double cy = parentBounds.getY();
          // The dialog is offset from the owner's top-left corner, e.g. an owner at (200, 100)
          // puts it at (225, 200), sized 600 by 225.
          obieeSaveDialog.setBounds((int)cx+25, (int)cy+100, 600, 225);
        }
        else { //m_obieeDialog != null
          obieeSaveDialog = new ObieeSaveDialog(m_obieeDialog);
          obieeSaveDialog.setMinimumSize(new Dimension(550, 250));
          Rectangle parentBounds = m_obieeDialog.getBounds();
          double cx = parentBounds.getX();
          double cy = parentBounds.getY();
          obieeSaveDialog.setBounds((int)cx+25, (int)cy+100, 600, 225);
        }

        // The model, panels, generator and plugin flag are handed over before showDialog installs
        // the save panel; the dialog is modal, so setVisible blocks until it closes.
        obieeSaveDialog.setAwmDO(m_awmDO);
        obieeSaveDialog.setObieePanel(m_obieePanel);
        obieeSaveDialog.setObieeOptionsPanel(m_obieeOptionsPanel);
        obieeSaveDialog.setOlapOBIEEGenerator(m_olapOBIEEGenerator);
        obieeSaveDialog.setIsPlugin(m_plugin);
        obieeSaveDialog.showDialog();
        obieeSaveDialog.setModal(true);
        obieeSaveDialog.setVisible(true);
      }
    });


    //Export To Clipboard Listener
    clipBoardButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The selected cube names go to the model before generation, and resetAllUnSelected runs
        // once the text has been produced.
        ArrayList<String> cubeNames = m_obieePanel.getSelectedCubes();
        m_awmDO.setAllCubesSelected(cubeNames);
        
        /*Generate the UDML*/
        StringBuffer generatedBuffer = 
          m_olapOBIEEGenerator.generateToClipboard(m_awmDO, 
                                                   m_olapOBIEEGenerator, 
                                                   m_obieePanel,
                                                   m_obieeOptionsPanel);

        // The generated text is wrapped for the clipboard; MyClipboardOwner ignores losing
        // ownership, so the panel is not told when another program replaces the contents.
        StringSelection myClipboardTransferable = new StringSelection(generatedBuffer.toString());
        MyClipboardOwner myClipboardOwner = new MyClipboardOwner();
        m_awmDO.resetAllUnSelected();
        Toolkit toolkit = m_thisPanel.getToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();
        clipboard.setContents(myClipboardTransferable, myClipboardOwner);

        // Only a Yes answer opens the viewer, which shows the same buffer that was copied.
        int viewClipboardResponse = JOptionPane.showConfirmDialog(m_thisPanel, 
                                                 "Successfully copied UDML for OBIEE to the system clipboard. Do you wish to view the system clipboard?", 
                                                 "Clipboard Copy Completed",
                                                 JOptionPane.YES_NO_OPTION); 
      
        //*View clipboard contents in a dialog*//
        if (viewClipboardResponse == JOptionPane.YES_OPTION) {
        
          ObieeExportViewerDialog obieeExportViewerDialog = null;
          if (m_obieeFrame != null) {
            obieeExportViewerDialog = new ObieeExportViewerDialog(m_obieeFrame, generatedBuffer);
            obieeExportViewerDialog.setMinimumSize(new Dimension(650, 550));
            Rectangle parentBounds = m_obieeFrame.getBounds();
            double cx = parentBounds.getX();
            double cy = parentBounds.getY();
            // The viewer is offset 20 right and 35 down from the owner and sized to its 650 by 550
            // minimum.
            obieeExportViewerDialog.setBounds((int)cx+20, (int)cy+35, 650, 550);
          }
          else { // m_obieeDialog != null
            obieeExportViewerDialog = new ObieeExportViewerDialog(m_obieeDialog, generatedBuffer);
            obieeExportViewerDialog.setMinimumSize(new Dimension(650, 550));
            Rectangle parentBounds = m_obieeDialog.getBounds();
            double cx = parentBounds.getX();
            double cy = parentBounds.getY();
            obieeExportViewerDialog.setBounds((int)cx+20, (int)cy+35, 650, 550);
          }

          obieeExportViewerDialog.setModal(true);
          obieeExportViewerDialog.setVisible(true);
        }
        // Focus goes back to the panel after the modal dialogs close.
        m_thisPanel.requestFocus();
      }
    });


    //Application Log Listener
    appLogButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The log is a shared instance, and its whole message buffer is shown in one information
        // dialog.
        AppLog appLog = AppLog.getInstance();
        StringBuffer appMessages = appLog.getMessageBuffer();
        JOptionPane.showMessageDialog(m_thisPanel, appMessages.toString(), "OBIEE Log", JOptionPane.INFORMATION_MESSAGE);
        m_thisPanel.requestFocus();
      }
    });

    
    //AboutButton Listener
    aboutButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ObieeAboutDialog obieeAboutDialog = null;
        if (m_obieeFrame != null) {
          obieeAboutDialog = new ObieeAboutDialog(m_obieeFrame);
          Rectangle parentBounds = m_obieeFrame.getBounds();
          double cx = parentBounds.getX();
          double cy = parentBounds.getY();
          // The About dialog is offset 25 right and 150 down from the owner, sized 600 by 275.
          obieeAboutDialog.setBounds((int)cx+25, (int)cy+150, 600, 275);
        }
        else { // m_obieeDialog != null
          obieeAboutDialog = new ObieeAboutDialog(m_obieeDialog);
          obieeAboutDialog.setMinimumSize(new Dimension(400, 275));
          Rectangle parentBounds = m_obieeDialog.getBounds();
          double cx = parentBounds.getX();
          double cy = parentBounds.getY();
          obieeAboutDialog.setBounds((int)cx+25, (int)cy+150, 600, 275);
        }
        obieeAboutDialog.setModal(true);
        obieeAboutDialog.setVisible(true);
        m_thisPanel.requestFocus();
      }
    });
     
    //CloseButton Listener
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // In plugin mode only the owning ObieeDialog is closed, so m_obieeDialog must be set.
        // Otherwise the generator is asked to close the whole application.
        if (m_plugin) 
          m_obieeDialog.closeDialog();
        else
          m_olapOBIEEGenerator.closeApplication(m_olapOBIEEGenerator);
      }
    });
  }

  /*Set whether the export button should be enabled or disabled*/
  public void setExportToFileButton(boolean enabledFlag) {
    // The button field is assigned in jbInit, so this must not be called before jbInit.
    m_exportToFileButton.setEnabled(enabledFlag);
  }

  /*Set whether the clipboard button should be enabled or disabled*/
  public void setExportToClipboardButton(boolean enabledFlag) {
    m_exportToClipboardButton.setEnabled(enabledFlag);
  }

  public void setObieeTabbedPane(ObieeTabbedPane obieeTabbedPane) {
    m_obieeTabbedPane = obieeTabbedPane;
  }

  public void setObieePanel(ObieePanel obieePanel) {
    m_obieePanel = obieePanel;
  }

  public void setObieeOptionsPanel(ObieeOptionsPanel obieeOptionsPanel) {
    m_obieeOptionsPanel = obieeOptionsPanel;
  }

  public void setObieeDialog(ObieeDialog obieeDialog) {
    m_obieeDialog = obieeDialog;
  }

  public void setObieeFrame(JFrame obieeFrame) {
    m_obieeFrame = obieeFrame;
  }

  public void setOlapOBIEEGenerator(OlapOBIEEGenerator olapOBIEEGenerator){
     m_olapOBIEEGenerator = olapOBIEEGenerator;
  }

  public void setAwmDO(AwmDO awmDO) {
    m_awmDO = awmDO;
  }

  public void setPlugin(boolean isPlugin) {
    m_plugin = isPlugin;
  }
  
  /**
   * Required by setContents; it takes no action when ownership is lost.
   */
  class MyClipboardOwner implements ClipboardOwner {
    public void lostOwnership(Clipboard clipboard, Transferable data) {
    }
  } // end of class MyClipboardOwner


  //***Class Variables***// 
  private ObieeParentPanel m_thisPanel = null; 
  private ObieeTabbedPane m_obieeTabbedPane = null;
  private ObieePanel m_obieePanel = null;
  private ObieeOptionsPanel m_obieeOptionsPanel = null;
  private OlapOBIEEGenerator m_olapOBIEEGenerator = null;
  private ObieeDialog m_obieeDialog = null;
  /**
   * When non-null, this frame takes precedence over m_obieeDialog as the owner and anchor for
   * every dialog opened here.
   */
  private JFrame m_obieeFrame = null;
  /**
   * Chooses what Close does and is passed on to the save dialog.
   */
  private boolean m_plugin = false;
  private JButton m_exportToFileButton;
  private JButton m_exportToClipboardButton;
  private AwmDO m_awmDO = null; 
  //***Class Variables***// 

}
