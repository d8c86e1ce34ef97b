package oracle.app;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Description:  Text field that holds at most the length set with setMaximumLength. Input
 *               that would pass it is refused, whether typed, pasted or set with setText;
 *               an insert that fits only in part keeps its first characters. Which characters
 *               are allowed is left to the caller: ObieePanel refuses a typed "." itself.
 */

public class FileNameTextField extends JTextField {

  public FileNameTextField()
  {
    super();
  }

  /**
   * Applies to later input only; text already in the field is kept.
   */
  public void setMaximumLength(int maximumLength)
  {
    m_maximumLength = maximumLength;
  }

  /**
   * Called by the JTextField constructor, before the fields of this class are set, so the
   * document reads the maximum length on each insert instead of taking it here.
   */
  protected Document createDefaultModel()
  {
    return new MaximumLengthDocument();
  }

  /**
   * Every change of the text (typing, paste, setText) reaches insertString, with the replaced
   * text already removed.
   */
  class MaximumLengthDocument extends PlainDocument {

    public void insertString(int offset, String str, AttributeSet a)
      throws BadLocationException
    {
      if (str == null)
        return;

      // 0 means no maximum has been set.
      if (m_maximumLength > 0) {
        int room = m_maximumLength - getLength();
        if (room <= 0)
          return;
        // Example: a maximum of 127 with 125 characters in the field takes "ab" of "abc".
        if (str.length() > room)
          str = str.substring(0, room);
      }
      super.insertString(offset, str, a);
    }
  } // end of class MaximumLengthDocument

  // Member variables
  private int m_maximumLength;
}
