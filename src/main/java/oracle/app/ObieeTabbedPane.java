package oracle.app;

import javax.swing.JTabbedPane;

/**
 * Description:  Tabs of the plug-in dialog (Export, Options) and of the standalone window
 *               (General, Options). The owners add the panels and select the first tab;
 *               ObieeParentPanel places the tabs above its buttons.
 */

public class ObieeTabbedPane extends JTabbedPane {

  public ObieeTabbedPane()
  {
    super();
  }
}
