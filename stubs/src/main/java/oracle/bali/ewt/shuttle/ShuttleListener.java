// Stand-in for the BALI shuttle listener (oracle.bali.ewt.shuttle.ShuttleListener): told after
// items are moved to the "to" list, removed back to the "from" list, or reordered.
package oracle.bali.ewt.shuttle;

import java.util.EventListener;

public interface ShuttleListener extends EventListener
{
    void shuttleItemsMoved(ShuttleEvent e);

    void shuttleItemsRemoved(ShuttleEvent e);

    void shuttleItemsReordered(ShuttleEvent e);
}
