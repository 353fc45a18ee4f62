package gizz.robot;

import gizz.Gizmo;

import java.awt.AWTException;

/**
 * A NicBot that opens pages in Firefox, so that its keys go to them.
 */
public class FirefoxBot extends NicBot {

  public FirefoxBot() throws AWTException {
    super();
  }
  
  /**
   * Opens Firefox on the URL with Gizmo.FIREFOX_CMD.
   */
  public Process start(String url) throws Exception {
    return runCmd(Gizmo.FIREFOX_CMD + url);
  }
}
