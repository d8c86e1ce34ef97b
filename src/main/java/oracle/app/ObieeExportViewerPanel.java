/*
 * Shows a buffer's text in a read-only, wrapping, scrollable text area with a Close button that
 * disposes the owning dialog. The text is copied from the buffer once, in jbinit, so later changes
 * to the buffer do not appear.
 */
package oracle.app;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.bali.ewt.button.ButtonBar;

public class ObieeExportViewerPanel extends JPanel
{
    public ObieeExportViewerPanel(ObieeExportViewerDialog obieeExportViewerDialog, StringBuffer clipboardBuffer)
    {
        m_obieeExportViewerDialog = obieeExportViewerDialog;
        m_clipboardBuffer = clipboardBuffer;
        jbinit();
    }
    private void jbinit()
    {
        this.setLayout(new GridBagLayout());
        
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(5,5,5,5);
        c.fill = GridBagConstraints.HORIZONTAL;
        // Row 0 is skipped, so the heading label goes in row 1.
        c.gridy++;
        
        JLabel clipboardLabel = new JLabel("System Clipboard (Scroll to top to view instructions):");
        panel.add(clipboardLabel, c);
 
        JTextArea showClipboardContents = new JTextArea();
        // The buffer is converted to a string once here. Moving the caret to 0 keeps the view at
        // the top, where the heading says the instructions start.
        showClipboardContents.setText(m_clipboardBuffer.toString());
        showClipboardContents.setCaretPosition(0);
        showClipboardContents.setRows(30);
        showClipboardContents.setLineWrap(true);
        showClipboardContents.setWrapStyleWord(true);
        showClipboardContents.setEditable(false);
        
        JScrollPane descScrollPane = new JScrollPane();
        descScrollPane.getViewport().add(showClipboardContents);
        descScrollPane.getVerticalScrollBar().setValue(descScrollPane.getVerticalScrollBar().getMinimum());
        descScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The scroll pane asks for at least 550x450 in the layout.
        descScrollPane.setMinimumSize(new Dimension(550, 450));
        c.gridy++;
        // Only this row has a vertical weight and BOTH fill, so extra height goes to the text
        // area.
        c.weighty = 1.0;
        c.insets = new Insets(1,5,1,5);
        c.fill = GridBagConstraints.BOTH;
        panel.add(descScrollPane, c);
        
        c.gridy ++;
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.HORIZONTAL;
        JButton okButton = new JButton("Close");
        c.insets = new Insets(5,5,5,5);
        ButtonBar buttonBar = new ButtonBar();
        buttonBar.add(okButton);
        panel.add(buttonBar, c);

        c.insets = new Insets(5,5,5,5);
        // BOTH fill lets the inner panel grow with the dialog, which in turn lets the scroll pane
        // grow.
        c.fill = GridBagConstraints.BOTH;
        this.add(panel, c);
        

        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_obieeExportViewerDialog.dispose();
            }
        });

        

    }
    
    private ObieeExportViewerDialog m_obieeExportViewerDialog;
    private StringBuffer m_clipboardBuffer;

}
