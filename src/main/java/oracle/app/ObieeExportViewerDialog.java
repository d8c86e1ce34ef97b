/*
 * A modal dialog titled "System Clipboard", owned by a dialog or a frame. It shows the given
 * buffer in an ObieeExportViewerPanel built during construction.
 */
package oracle.app;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ObieeExportViewerDialog extends JDialog
{
    public ObieeExportViewerDialog(JDialog parentDialog, StringBuffer clipboardBuffer)
    {
        super(parentDialog, true);
        this.setTitle("System Clipboard");
        // The buffer must be stored before showDialog, which passes it to the panel.
        m_clipboardBuffer = clipboardBuffer;
        showDialog();
    }
        
    public ObieeExportViewerDialog(JFrame parentFrame, StringBuffer clipboardBuffer)
    {
        super(parentFrame, true);
        this.setTitle("System Clipboard");
        m_clipboardBuffer = clipboardBuffer;
        showDialog();
    }
    
    public void showDialog()
    {
        ObieeExportViewerPanel obieeExportViewerPanel = new ObieeExportViewerPanel(this, m_clipboardBuffer);
        this.setContentPane(obieeExportViewerPanel);
    }
    
    private StringBuffer m_clipboardBuffer;
    
   
}
