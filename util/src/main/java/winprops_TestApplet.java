import netscape.javascript.JSObject;

/*
 * Applet that reads the window properties through the netscape javascript
 * bridge from html pages
 */
public class winprops_TestApplet extends TestMainJsobjectIE {
  // Overridden Applet methods ----------------------------------------

  @Override
  public void start() {
      super.start();
    try {
      // Get a reference to this window
      JSObject win = JSObject.getWindow(this);
      // A property that cannot be read fails the test (getMember's handlException); the later
      // properties are still read.
      try {
        // Get Windows Properties
        getMember(win, "defaultStatus");
        getMember(win, "length");
        getMember(win, "name");
        getMember(win, "status");
        getMember(win, "location");
        getMember(win, "history");
        getMember(win, "navigator");
        getMember(win, "document");
        getMember(win, "closed");
        getMember(win, "offscreenBuffering");
        getMember(win, "opener");
        getMember(win, "parent");
        getMember(win, "self");
        getMember(win, "window");
      } catch (Exception e) {
        e.printStackTrace();
        testFinalStatus = finalStatusFailed; // indicate the test failed
      }
    } catch (Exception e) {
      e.printStackTrace();
      testFinalStatus = finalStatusFailed;   // indicate the test failed
    }
    // Only the value 1 counts as failure, so any other value left by super.start() reports a pass.
    setResult(testFinalStatus != finalStatusFailed);
  } // start
}
