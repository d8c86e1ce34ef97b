/*
 * Builds the about box content: a column of labels, a read-only text area and a Close button in an
 * inner grid-bag panel. The panel sits above an empty filler panel that takes the spare height.
 * The version label reads the constant held on ObieeDialog, and Close disposes the dialog passed
 * to the constructor.
 */
package oracle.app;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import oracle.bali.ewt.button.ButtonBar;

public class ObieeAboutPanel extends JPanel
{
    public ObieeAboutPanel(ObieeAboutDialog obieeAboutDialog)
    {
        m_obieeAboutDialog = obieeAboutDialog;
        // The dialog must be stored before jbinit, because the Close listener built there disposes
        // it.
        jbinit();

    }
    

    
    public void jbinit()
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
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5,5,5,5);
        
        JLabel aboutBoxLabel = new JLabel("OBIEE Export Plug-in for AWM 11.1 and 11.2");
        
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(5,5,5,5);
        // Incremented before the first add, so row 0 of the inner panel stays empty and the labels
        // start at row 1.
        c.gridy++;
        panel.add(aboutBoxLabel, c);
        
        
        JLabel supportLabel1 = new JLabel("To request enhancements, report a bug, or ask a question,");
        c.gridy ++;
        c.insets = new Insets(15,5,3,5);
        c.anchor = GridBagConstraints.WEST;

        panel.add(supportLabel1, c);
       
        JLabel supportLabel2 = new JLabel("use the OLAP Forum at: ");        
        c.insets = new Insets(2,5,5,5);
        c.gridy++;
        panel.add(supportLabel2, c);
        
        c.gridy++;
        // A wrapping, non-editable text area is used here instead of a label.
        JTextArea showURL = new JTextArea();
        showURL.setRows(2);
        showURL.setLineWrap(true);
        showURL.setWrapStyleWord(true);
        showURL.setEditable(false);
        

        showURL.setText("http://forums.oracle.com/forums/forum.jspa?forumID=16&start=0");
        panel.add(showURL, c);
        
        
        c.gridy++;
        c.insets = new Insets(20,5,5,5);
        c.anchor = GridBagConstraints.WEST;
        
        // Shows the same version string that ObieeDialog exposes publicly.
        JLabel versionLabel = new JLabel("Version " + ObieeDialog.obieeplugin_Version);
        
        panel.add(versionLabel, c);
        
        c.gridy++;
        c.insets = new Insets(10,5,5,5);
        c.anchor = GridBagConstraints.CENTER;
        JLabel copyrightLabel = new JLabel("Copyright (c) 2012 Oracle. All Rights Reserved.");
        
        panel.add(copyrightLabel, c);
        
        c.gridy ++;
        c.anchor = GridBagConstraints.EAST;
        JButton okButton = new JButton("Close");
        
        c.insets = new Insets(15,5,5,5);
        ButtonBar buttonBar = new ButtonBar();
        buttonBar.add(okButton);
        panel.add(buttonBar, c);

        c.insets = new Insets(5,5,5,5);
        // By this point gridy has reached 7, so the inner panel takes row 7 of the outer layout.
        this.add(panel, c);
        
        c.gridy++;
        // The filler in the next row takes all extra vertical space, which keeps the content at
        // the top when the dialog grows.
        c.weighty = 1.0;
        this.add(new JPanel(), c);
        

        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_obieeAboutDialog.dispose();
            }
        });

        
    }
    private ObieeAboutDialog m_obieeAboutDialog;

}
