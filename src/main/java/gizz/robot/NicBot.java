package gizz.robot;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

/**
 * Desktop keyboard robot. Starts command lines and types keys into whichever window has the
 * focus, so it needs a display.
 */
public class NicBot extends Robot {

  public NicBot() throws AWTException {
    super();
  }
  
  /**
   * Starts the command line, split on white space, and returns its process without waiting.
   */
  public Process runCmd(String cmd) throws Exception {
    return Runtime.getRuntime().exec(cmd);
  }
  
  public void typeTab() {
    typeKey(KeyEvent.VK_TAB);
  }
  
  public void typeEnter() {
    typeKey(KeyEvent.VK_ENTER);
  }
  
  /**
   * Types each character as a key stroke, holding Shift for capitals.
   */
  public void keyType(String text) {
    for (char c : text.toCharArray()) {
      boolean shift = Character.isUpperCase(c);
      if (shift)
        keyPress(KeyEvent.VK_SHIFT);
      typeKey(KeyEvent.getExtendedKeyCodeForChar(c));
      if (shift)
        keyRelease(KeyEvent.VK_SHIFT);
    }
  }
  
  private void typeKey(int code) {
    keyPress(code);
    keyRelease(code);
  }
}
