package oracle.app;

import javax.swing.JFrame;

/**
 * Description:  Standalone window of the generator. OlapOBIEEGenerator.main gives it the
 *               title, the close operation and the ObieeParentPanel as its content.
 */

public class ObieeFrame extends JFrame {

  public ObieeFrame(String title)
  {
    super(title);
  }
}
