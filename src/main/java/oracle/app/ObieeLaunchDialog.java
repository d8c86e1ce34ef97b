/*
 * Modal dialog owned by an ObieeDialog; initializeDialogPanel builds the progress panel, gives it
 * to the parent dialog so progress can be reported there, and makes it this dialog's content.
 */
package oracle.app;

import javax.swing.JDialog;

public class ObieeLaunchDialog extends JDialog {
  private ObieeDialog m_obieeDialog;

  public ObieeLaunchDialog(ObieeDialog parentDialog) {
    // we'll use this as a modal dialog
    super(parentDialog,true);
    m_obieeDialog = parentDialog;
    this.setTitle("Reading Oracle Data Dictionary For Export To OBIEE");
  }

  public void initializeDialogPanel()  {
    ObieeLaunchPanel dialogPanel = new ObieeLaunchPanel(this);
    m_obieeDialog.setObieeLaunchPanel(dialogPanel);
    this.setContentPane(dialogPanel);
  }
}
