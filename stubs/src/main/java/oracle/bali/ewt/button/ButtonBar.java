// Stand-in for the BALI button bar (oracle.bali.ewt.button.ButtonBar): a row of the buttons added
// to it, aligned to its trailing edge.
package oracle.bali.ewt.button;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class ButtonBar extends JPanel
{
    public ButtonBar()
    {
        super(new FlowLayout(FlowLayout.TRAILING, 5, 0));
    }
}
