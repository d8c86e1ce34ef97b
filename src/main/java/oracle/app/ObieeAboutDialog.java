/*
 * A modal about box, owned by either a dialog or a frame, whose whole content is an
 * ObieeAboutPanel.
 */
package oracle.app;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ObieeAboutDialog extends JDialog
{
    public ObieeAboutDialog(JDialog parentDialog)
    {
        super(parentDialog, true);
        this.setTitle("About " + "Analytic Workspace Export To OBIEE");
        showAboutBox();
    }
        
    public ObieeAboutDialog(JFrame parentFrame)
    {
        super(parentFrame, true);
        this.setTitle("About " + "Analytic Workspace Export To OBIEE");
        showAboutBox();
    }
    public void showAboutBox()
    {
        ObieeAboutPanel aboutPanel = new ObieeAboutPanel(this);
        
        this.setContentPane(aboutPanel);
    }
    

    
}
