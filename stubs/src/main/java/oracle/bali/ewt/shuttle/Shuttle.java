// Stand-in for the BALI shuttle (oracle.bali.ewt.shuttle.Shuttle): a "from" list and a "to" list
// with buttons between them that move items from one list's model to the other's, headers added
// under "FromHeader" and "ToHeader", and listeners told after each move and remove.
package oracle.bali.ewt.shuttle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * The lists' models must be DefaultListModels. setButtonsShown takes the sum of the buttons to
 * show: 1 move, 2 move all, 4 remove, 8 remove all (15 shows all four).
 */
public class Shuttle extends JPanel
{
    public Shuttle()
    {
        setLayout(new GridBagLayout());

        m_moveButton = new JButton(">");
        m_moveAllButton = new JButton(">>");
        m_removeButton = new JButton("<");
        m_removeAllButton = new JButton("<<");

        JPanel buttonPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 0, 2, 0);
        buttonPanel.add(m_moveButton, c);
        buttonPanel.add(m_moveAllButton, c);
        buttonPanel.add(m_removeButton, c);
        buttonPanel.add(m_removeAllButton, c);

        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.insets = new Insets(0, 5, 0, 5);
        add(buttonPanel, c);

        m_moveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (shuttle(m_fromPicker, m_toPicker, false))
                    fireMoved();
            }
        });
        m_moveAllButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (shuttle(m_fromPicker, m_toPicker, true))
                    fireMoved();
            }
        });
        m_removeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (shuttle(m_toPicker, m_fromPicker, false))
                    fireRemoved();
            }
        });
        m_removeAllButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (shuttle(m_toPicker, m_fromPicker, true))
                    fireRemoved();
            }
        });
    }

    public void setButtonsShown(int buttons)
    {
        m_moveButton.setVisible((buttons & MOVE) != 0);
        m_moveAllButton.setVisible((buttons & MOVE_ALL) != 0);
        m_removeButton.setVisible((buttons & REMOVE) != 0);
        m_removeAllButton.setVisible((buttons & REMOVE_ALL) != 0);
        revalidate();
    }

    public void setFromPicker(ListPicker picker)
    {
        if (m_fromPicker != null)
            remove(m_fromPicker);
        m_fromPicker = picker;
        add(picker, listConstraints(0));
        revalidate();
    }

    public void setToPicker(ListPicker picker)
    {
        if (m_toPicker != null)
            remove(m_toPicker);
        m_toPicker = picker;
        add(picker, listConstraints(2));
        revalidate();
    }

    public void addShuttleListener(ShuttleListener listener)
    {
        m_listeners.add(listener);
    }

    /**
     * A component added under "FromHeader" or "ToHeader" goes above the matching list, in place
     * of any header there before.
     */
    protected void addImpl(Component comp, Object constraints, int index)
    {
        if ("FromHeader".equals(constraints))
        {
            if (m_fromHeader != null)
                remove(m_fromHeader);
            m_fromHeader = comp;
            super.addImpl(comp, headerConstraints(0), index);
        }
        else if ("ToHeader".equals(constraints))
        {
            if (m_toHeader != null)
                remove(m_toHeader);
            m_toHeader = comp;
            super.addImpl(comp, headerConstraints(2), index);
        }
        else
            super.addImpl(comp, constraints, index);
    }

    /**
     * Moves the selected items (or all items) from one list's model to the end of the other's, in
     * list order. Returns whether any item moved.
     */
    private boolean shuttle(ListPicker from, ListPicker to, boolean all)
    {
        if (from == null || to == null)
            return false;
        JList fromList = from.getList();
        DefaultListModel fromModel = (DefaultListModel)fromList.getModel();
        DefaultListModel toModel = (DefaultListModel)to.getList().getModel();
        List items;
        if (all)
            items = Collections.list(fromModel.elements());
        else
            items = fromList.getSelectedValuesList();
        if (items.isEmpty())
            return false;
        for (Object item : items)
        {
            fromModel.removeElement(item);
            toModel.addElement(item);
        }
        return true;
    }

    private void fireMoved()
    {
        ShuttleEvent e = new ShuttleEvent(this);
        for (ShuttleListener listener : m_listeners)
            listener.shuttleItemsMoved(e);
    }

    private void fireRemoved()
    {
        ShuttleEvent e = new ShuttleEvent(this);
        for (ShuttleListener listener : m_listeners)
            listener.shuttleItemsRemoved(e);
    }

    private static GridBagConstraints headerConstraints(int column)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        return c;
    }

    private static GridBagConstraints listConstraints(int column)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        return c;
    }

    private static final int MOVE = 1;
    private static final int MOVE_ALL = 2;
    private static final int REMOVE = 4;
    private static final int REMOVE_ALL = 8;

    private JButton m_moveButton;
    private JButton m_moveAllButton;
    private JButton m_removeButton;
    private JButton m_removeAllButton;
    private ListPicker m_fromPicker;
    private ListPicker m_toPicker;
    private Component m_fromHeader;
    private Component m_toHeader;
    private List<ShuttleListener> m_listeners = new ArrayList<ShuttleListener>();
}
