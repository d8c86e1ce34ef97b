/*
 * Lets the user choose whether logical table and column names are built from cube and dimension
 * descriptions or from object names; descriptions are selected at start. The two radio buttons are
 * not in a ButtonGroup. Instead, each button's action listener reselects its own button and clears
 * the other, so exactly one stays selected even when the selected button is clicked again. Callers
 * read the choice through getDescNameRadioButtonState.
 */
package oracle.app;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ObieeOptionsPanel extends JPanel {

  private JRadioButton  m_objectNameRadioButton;
  private JRadioButton  m_descNameRadioButton;
  private String        m_awName;
  
  public ObieeOptionsPanel(String awName) {
    super();
    m_awName = awName;
    jbInit();
  }
    
  private void jbInit() {
    this.setLayout(new GridBagLayout());

    JPanel optionPanel = new JPanel();
    optionPanel.setLayout(new GridBagLayout()); 
    GridBagConstraints c = new GridBagConstraints();

    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1;
    c.weighty = 0;
    c.gridwidth = 2;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(5,5,5,5);
    JLabel optionInstructions = new JLabel("Create logical table and column names using:");
    optionPanel.add(optionInstructions,c);
   
    c.gridx = 0;
    c.gridy++;
    c.gridwidth = 2;
    c.insets = new Insets(12,5,3,5);
    m_descNameRadioButton = new JRadioButton("Cube and Dimension Descriptions");
    m_descNameRadioButton.setMnemonic('D');
    m_descNameRadioButton.setSelected(true);
    optionPanel.add(m_descNameRadioButton,c);
    
    m_objectNameRadioButton = new JRadioButton("Cube and Dimension Object Names");     
    m_objectNameRadioButton.setMnemonic('n');
    m_objectNameRadioButton.setSelected(false);
    c.gridy++;
    c.insets = new Insets(3,5,5,5);
    optionPanel.add(m_objectNameRadioButton,c);
    
    c.gridy++;
    c.gridwidth = 2;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    this.add(optionPanel,c);
    c.gridy++;
    // This empty filler panel takes all spare height, so the options stay at the top of the panel.
    c.weighty = 1;
    this.add(new JPanel(),c);
    
    m_objectNameRadioButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Clicking a selected JRadioButton that is outside a ButtonGroup toggles it off, so it
          // is forced back on before the other button is cleared.
          m_objectNameRadioButton.setSelected(true);
          if (m_objectNameRadioButton.isSelected()) {
            m_descNameRadioButton.setSelected(false);  
          }
        }
      }
    );
    
    m_descNameRadioButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Same rule as the object-name listener: reselect this button, then clear the other.
          m_descNameRadioButton.setSelected(true);
          if (m_descNameRadioButton.isSelected()) {
            m_objectNameRadioButton.setSelected(false);  
          }
        }
      }
    );
        
  }
  
  /**
   * True means descriptions and false means object names, since the listeners keep exactly one
   * button selected.
   */
  public boolean getDescNameRadioButtonState() {
    return m_descNameRadioButton.isSelected();
  }
}
