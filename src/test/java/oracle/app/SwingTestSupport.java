package oracle.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Swing helpers shared by the GUI tests: finding components, windows and buttons, and running
 * code on the event thread.
 */
public class SwingTestSupport
{
    private SwingTestSupport()
    {
    }

    /** The component a label with this text is the label for. */
    public static Component labelled(Container root, String text)
    {
        return ((JLabel)find(root, c -> c instanceof JLabel && text.equals(((JLabel)c).getText()))).getLabelFor();
    }

    /** The first component below root, depth first, that passes the test; null if none. */
    public static Component find(Container root, Predicate<Component> test)
    {
        for (Component c : root.getComponents())
        {
            if (test.test(c))
                return c;
            if (c instanceof Container)
            {
                Component found = find((Container)c, test);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The button below root with this text. */
    public static AbstractButton button(Container root, String text)
    {
        return (AbstractButton)find(root, c -> c instanceof AbstractButton && text.equals(((AbstractButton)c).getText()));
    }

    /**
     * Clicks the button on the event thread without waiting, since a click may open a modal
     * dialog; a later onEdt call runs after the click.
     */
    public static void click(Container root, String text)
    {
        AbstractButton button = button(root, text);
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Clicks the dialog's button and waits until the dialog has closed; fails after ten seconds. */
    public static void answer(JDialog dialog, String text) throws InterruptedException
    {
        click(dialog, text);
        waitUntilClosed(dialog);
    }

    public static void waitUntilClosed(JDialog dialog) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 10000;
        while (dialog.isShowing())
            pause(end, "\"" + dialog.getTitle() + "\" to close");
    }

    /** The message of the option pane shown in the dialog. */
    public static String message(JDialog dialog) throws Exception
    {
        JOptionPane pane = (JOptionPane)find(dialog, c -> c instanceof JOptionPane);
        return onEdt(() -> String.valueOf(pane.getMessage()));
    }

    /** Waits for the showing dialog with this title; fails after a minute. */
    public static JDialog waitForDialog(String title) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 60000;
        JDialog dialog;
        while ((dialog = showingDialog(title)) == null)
            pause(end, "window \"" + title + "\"");
        return dialog;
    }

    public static JDialog showingDialog(String title)
    {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
                return (JDialog)w;
        return null;
    }

    /** Waits for the showing frame with this title; fails after a minute. */
    public static JFrame waitForFrame(String title) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 60000;
        while (true)
        {
            for (Window w : Window.getWindows())
                if (w instanceof JFrame && w.isShowing() && title.equals(((JFrame)w).getTitle()))
                    return (JFrame)w;
            pause(end, "window \"" + title + "\"");
        }
    }

    private static void pause(long end, String what) throws InterruptedException
    {
        if (System.currentTimeMillis() > end)
            throw new AssertionError("waited in vain for " + what);
        Thread.sleep(100);
    }

    public static <T> T onEdt(Callable<T> call) throws Exception
    {
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeLater(task);
        return task.get();
    }
}
