// Stand-in for the BALI list picker (oracle.bali.ewt.shuttle.ListPicker): one side of a Shuttle,
// a scrolling view of the JList it wraps.
package oracle.bali.ewt.shuttle;

import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class ListPicker extends JScrollPane
{
    public ListPicker(JList list)
    {
        super(list);
        m_list = list;
        // Both sides of a shuttle ask for the same size, so they share its width evenly.
        setPreferredSize(new Dimension(150, 100));
    }

    public JList getList()
    {
        return m_list;
    }

    private JList m_list;
}
