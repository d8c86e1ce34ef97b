// Stand-in for AWM's plug-in interface (oracle.olap.awm.plugin.AWMPlugin): the four methods that
// awm.plugin.OBIEEGenPlugin implements and the host calls for a node of its navigation tree.
package oracle.olap.awm.plugin;

import java.awt.Frame;
import java.sql.Connection;
import java.util.Map;

import oracle.AWXML.AW;

public interface AWMPlugin
{
    boolean isSupported(Connection conn, String s, Object obj, AW aw, Map map);

    String getMenu(Connection conn, String s, Object obj, AW aw, Map map);

    void handle(Frame parent, Connection conn, String s, Object obj, AW aw, Map map);

    boolean refreshTree(Connection conn, String s, Object obj, AW aw, Map map);
}
