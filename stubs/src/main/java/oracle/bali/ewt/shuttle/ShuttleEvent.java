// Stand-in for the BALI shuttle event (oracle.bali.ewt.shuttle.ShuttleEvent): the Shuttle whose
// items were moved or removed.
package oracle.bali.ewt.shuttle;

import java.util.EventObject;

public class ShuttleEvent extends EventObject
{
    public ShuttleEvent(Shuttle source)
    {
        super(source);
    }
}
