package oracle.app;

import static oracle.app.SwingTestSupport.click;
import static oracle.app.SwingTestSupport.waitForDialog;
import static oracle.app.SwingTestSupport.waitForFrame;

/**
 * Child program of StandaloneWindowTest.closeEndsTheProgram: runs OlapOBIEEGenerator.main with
 * its arguments, dismisses the incompatible-cubes message and clicks Close. It never exits by
 * itself: the program must end the JVM.
 */
public class StandaloneCloseDriver
{
    public static void main(String[] args) throws Exception
    {
        new Thread(() -> OlapOBIEEGenerator.main(args)).start();
        click(waitForDialog("OBIEE Incompatible Cubes"), "OK");
        click(waitForFrame(StandaloneWindowTest.TITLE), "Close");
    }
}
