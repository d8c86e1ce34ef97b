/*
 * Shows a fixed heading, a status label and a 0–100 progress bar while the data dictionary is
 * read. Callers report progress through updateProgressLabel and updateProgressBar. Each of these
 * queues its widget change with SwingUtilities.invokeLater, so it can be called from a worker
 * thread, and then repaints both this panel and the owning dialog. The label and bar are created
 * in jbinit, which the constructor runs, so they exist before any update can be queued.
 */
package oracle.app;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ObieeLaunchPanel extends JPanel {

  public ObieeLaunchPanel(ObieeLaunchDialog launchDialog) {
    m_obieeLaunchDialog = launchDialog;
    // Kept as a field so the anonymous Runnables below can repaint this panel.
    m_thisPanel = this;
    jbinit();
  }
  
  public void updateProgressLabel(String progressMsg) {
    Runnable updateProgressMsg = new Runnable() {
      public void run() {
        m_progressLabel.setText(progressMsg);
        m_thisPanel.repaint();
        m_obieeLaunchDialog.repaint();
      }
    };
    SwingUtilities.invokeLater(updateProgressMsg);
  }
  
  /**
   * Maps progress onto 0–100, counting each dimension as two units and each cube as one.
   * Dimensions therefore fill the first part of the bar and cubes the rest. Example: 3 dimensions
   * and 4 cubes make 10 units. At dimension 2 the bar reads 2*2/10*100 = 40. With all dimensions
   * done and 1 cube read it reads (6+1)/10*100 = 70.
   */
  public void updateProgressBar(int totalDimensionCount, int currentDimensionCount, 
                                int totalCubeCount, int currentCubeCount) {
     int positionValue;
    
     // While dimensions remain, cube progress is ignored; after that, every dimension counts as
     // finished and cubes are added on top.
     if (currentDimensionCount < totalDimensionCount) {
      // each dimension is weighted twice as heavily as a cube
      double realPosition = ((double) 2 * (double) currentDimensionCount)
                            / (double)(2 * totalDimensionCount + totalCubeCount) * 100.0;
      positionValue = (int) realPosition;
    }
    else {
      // each dimension is weighted twice as heavily as a cube
      double realPosition = ((double) (2 * totalDimensionCount + currentCubeCount))
                           / (double) (2 * totalDimensionCount + totalCubeCount) * 100.0;
      positionValue = (int) realPosition;
    }

    // The cast truncates toward zero, and counts outside their totals can give values below 0 or
    // above 100, so the result is clamped to the bar's range.
    if (positionValue < 0) {
      positionValue = 0;
    }
    
    if (positionValue > 100) {
      positionValue = 100;
    }

    // update the progress bar later on the Swing event thread
    final int newPosition = positionValue;
    Runnable updateProgressBarStatus = new Runnable() {
      public void run() {
        m_progressBar.setValue(newPosition);
        m_thisPanel.repaint();
        m_obieeLaunchDialog.repaint();
      }
    };
      
     SwingUtilities.invokeLater(updateProgressBarStatus);
  }
  
  /**
   * Stacks the heading, the status label (with extra space above) and the bar in an inner panel.
   * An empty panel with weighty 1 is placed below it and takes the leftover height, which keeps
   * the content at the top.
   */
  private void jbinit() {
    this.setLayout(new GridBagLayout());
    
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(5,5,5,5);
        
    m_progressLabel = new JLabel();
    // Its 0–100 range matches the clamped percentage computed in updateProgressBar.
    m_progressBar = new JProgressBar(0,100);
    
    panel.add(new JLabel("Reading the Oracle data dictionary for analytic workspace export..."),c);
    c.gridy++;
    c.insets = new Insets(25,5,2,5);
    panel.add(m_progressLabel,c);
    c.gridy++;
    c.insets = new Insets(2,5,2,5);
    panel.add(m_progressBar,c);
    c.insets = new Insets(5,5,5,5);
    c.gridy++;
    this.add(panel,c);
    c.gridy++;
    c.weighty = 1;
    this.add(new JPanel(),c);
    
  }
 
  private JLabel m_progressLabel;
  private JProgressBar m_progressBar;
  private ObieeLaunchDialog m_obieeLaunchDialog;
  private ObieeLaunchPanel m_thisPanel;
}
