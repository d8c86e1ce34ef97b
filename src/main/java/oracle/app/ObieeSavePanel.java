package oracle.app;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.button.ButtonBar;
import oracle.olap.model.AwmDO;

/**
 * Description:  Content of the ObieeSaveDialog. Offers the directory and the name of the
 *               export file; Save writes the UDML of the selected cubes to that file and
 *               reports the result, Cancel closes the dialog.
 */

public class ObieeSavePanel extends JPanel {

  /**
   * The model, panels, generator and plug-in flag are read from the dialog here, so its setters
   * must have run before showDialog builds this panel.
   */
  public ObieeSavePanel(ObieeSaveDialog obieeSaveDialog)
  {
    m_obieeSaveDialog = obieeSaveDialog;
    m_awmDO = obieeSaveDialog.getAwmDO();
    m_obieePanel = obieeSaveDialog.getObieePanel();
    m_obieeOptionsPanel = obieeSaveDialog.getObieeOptionsPanel();
    m_olapOBIEEGenerator = obieeSaveDialog.getOlapOBIEEGenerator();
    m_isPlugin = obieeSaveDialog.getIsPlugin();
    // Kept so the anonymous listeners below can reach the panel, since inside them "this" is the
    // listener.
    m_thisPanel = this;
    jbInit();
  }

  /*initialize the GUI*/
  private void jbInit()
  {
    this.setLayout(new GridBagLayout());

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    // One constraints object is reused for every add; each row resets what it changes.
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(5,5,5,3);

    // Row 0: directory, with the chooser button at its end.
    JLabel directoryLabel = new JLabel("Directory:");
    directoryLabel.setDisplayedMnemonic('D');
    panel.add(directoryLabel, c);

    c.gridx = 1;
    c.weightx = 1;
    c.insets = new Insets(5,3,5,3);
    // The working directory is offered first; the standalone batch run writes there too.
    m_directoryField = new JTextField(System.getProperty("user.dir"));
    panel.add(m_directoryField, c);
    directoryLabel.setLabelFor(m_directoryField);

    c.gridx = 2;
    c.weightx = 0;
    c.insets = new Insets(5,3,5,5);
    JButton browseButton = new JButton("Browse...");
    browseButton.setMnemonic('B');
    panel.add(browseButton, c);

    // Row 1: file name, spanning the field and button columns.
    c.gridy++;
    c.gridx = 0;
    c.weightx = 0;
    c.insets = new Insets(5,5,5,3);
    JLabel fileNameLabel = new JLabel("File Name:");
    fileNameLabel.setDisplayedMnemonic('F');
    panel.add(fileNameLabel, c);

    c.gridx = 1;
    c.gridwidth = 2;
    c.weightx = 1;
    c.insets = new Insets(5,3,5,5);
    m_fileNameField = new FileNameTextField();
    // Example: workspace GLOBAL with every valid cube selected gives GLOBAL_OBIEE.txt, and with
    // only cube SALES given GLOBAL_SALES_OBIEE.txt.
    m_fileNameField.setText(m_obieePanel.getDefaultNameForFileSave() + "_OBIEE.txt");
    panel.add(m_fileNameField, c);
    fileNameLabel.setLabelFor(m_fileNameField);

    // Row 2: the buttons, at the right.
    c.gridy++;
    c.gridx = 0;
    c.gridwidth = 3;
    c.anchor = GridBagConstraints.EAST;
    c.insets = new Insets(15,5,5,5);
    JButton saveButton = new JButton("Save");
    saveButton.setMnemonic('S');
    JButton cancelButton = new JButton("Cancel");
    ButtonBar buttonBar = new ButtonBar();
    buttonBar.add(saveButton);
    buttonBar.add(cancelButton);
    panel.add(buttonBar, c);

    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.weightx = 1;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(5,5,5,5);
    this.add(panel, c);

    // The filler below takes all spare height, which keeps the content at the top.
    c.gridy++;
    c.weighty = 1.0;
    this.add(new JPanel(), c);

    //Browse Button Listener
    browseButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The chooser opens on the directory in the field and shows directories only.
        JFileChooser directoryChooser = new JFileChooser(m_directoryField.getText());
        directoryChooser.setDialogTitle("Choose Directory");
        directoryChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int chooserResponse = directoryChooser.showOpenDialog(m_thisPanel);
        if (chooserResponse == JFileChooser.APPROVE_OPTION) {
          m_directoryField.setText(directoryChooser.getSelectedFile().getPath());
        }
      }
    });

    //Save Button Listener
    saveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String fileName = m_fileNameField.getText();
        String directoryPath = m_directoryField.getText();
        String fullPathAndName = null;
        // The directory is passed on ending with a separator, as InstructionLog expects of a
        // directory path: "/tmp" and "GLOBAL_OBIEE.txt" give "/tmp/GLOBAL_OBIEE.txt". With an
        // empty directory both stay null and generate writes fileName to the working directory.
        if (directoryPath != null && directoryPath.length() > 0) {
          if (!directoryPath.endsWith(File.separator)) {
            directoryPath = directoryPath + File.separator;
          }
          fullPathAndName = directoryPath + fileName;
        }
        else {
          directoryPath = null;
        }

        // As for the clipboard, the chosen cubes are marked on the model for the generation and
        // the marks are cleared afterwards.
        ArrayList<String> cubeNames = m_obieePanel.getSelectedCubes();
        m_awmDO.setAllCubesSelected(cubeNames);

        /*Generate the UDML*/
        m_olapOBIEEGenerator.generate(m_awmDO,
                                      m_olapOBIEEGenerator,
                                      fullPathAndName,
                                      directoryPath,
                                      fileName,
                                      m_obieePanel,
                                      m_obieeOptionsPanel,
                                      m_isPlugin);
        m_awmDO.resetAllUnSelected();

        String savedFileName = (fullPathAndName != null) ? fullPathAndName : fileName;
        if (m_olapOBIEEGenerator.getGenerateResult()) {
          JOptionPane.showMessageDialog(m_thisPanel,
                                        "Successfully exported UDML for OBIEE to the file " + savedFileName + ".",
                                        "Export To File Completed",
                                        JOptionPane.INFORMATION_MESSAGE);
        }
        else {
          JOptionPane.showMessageDialog(m_thisPanel,
                                        "Failed to export UDML for OBIEE to the file " + savedFileName + ".",
                                        "Export To File Failed",
                                        JOptionPane.ERROR_MESSAGE);
        }
        m_obieeSaveDialog.dispose();
      }
    });

    //Cancel Button Listener
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_obieeSaveDialog.dispose();
      }
    });
  }

  //***Class Variables***//
  private ObieeSavePanel m_thisPanel = null;
  private ObieeSaveDialog m_obieeSaveDialog = null;
  private AwmDO m_awmDO = null;
  private ObieePanel m_obieePanel = null;
  private ObieeOptionsPanel m_obieeOptionsPanel = null;
  private OlapOBIEEGenerator m_olapOBIEEGenerator = null;
  private boolean m_isPlugin = false;
  private JTextField m_directoryField;
  private FileNameTextField m_fileNameField;
  //***Class Variables***//
}
