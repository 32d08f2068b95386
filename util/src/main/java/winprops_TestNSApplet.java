/*
 * Reads a fixed list of window properties from the page through JSObject when the applet starts,
 * passes any exception to handlException, then calls checkStatus and reports pass or fail through
 * setResult. Progress goes both to the text area t and to MsgPrinter. The inner try covers the
 * property reads, and the outer try covers getting the window and navigator, so both failure paths
 * end at the same status check.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/*
 * Net Scape navigator applet to test the netscape javascript feature from
 * html pages
 */
public
class winprops_TestNSApplet extends TestMainJsobjectNS {
  // Overridden Applet methods ----------------------------------------

  @Override
  public void start() {
    testname = "winprops_Test";
    MsgPrinter.printMsg(">> " + testname + ": in start()...");
    try {
      t.append("\nStarting Here Level I .... \n");
      // Get a reference to this window
      JSObject win = JSObject.getWindow(this);
      // If this lookup throws, control goes to the outer catch and none of the property reads
      // below run.
      JSObject nav = (JSObject) win.getMember("navigator");
      try {
        // Get Windows Properties
        t.append( "\nTesting Windows Properties .... \n");
        getMember(win, "defaultStatus");
        getMember(win, "length");
        getMember(win, "name");
        getMember(win, "status");
        getMember(win, "location");
        getMember(win, "history");
        getMember(win, "navigator");
        getMember(win, "document");
        getMember(win, "closed");
        // Only a JSException triggers the set-and-reread; if the second read also throws, the
        // inner catch takes it and opener through window are not read.
        try {
          getMember(win, "offscreenBuffering");
        } catch (JSException je)  {
          // If reading this Window property fails, set it and read it again
          win.setMember("offscreenBuffering", new Boolean(false));
          getMember(win, "offscreenBuffering");
        }
        getMember(win, "opener");
        getMember(win, "parent");
        getMember(win, "screenX");
        getMember(win, "screenY");
        getMember(win, "self");
        getMember(win, "window");
      } catch (Exception e) {
        handlException(e);
        e.printStackTrace();
      }
    } catch (Exception e) {
      handlException(e);
      t.append("\n Exception Occured\n");
    }

    t.append("\n Checking the STATUS....\n");
    MsgPrinter.printMsg(">> " + testname + ": Checking the status...");
    checkStatus();

    t.append("\n Test " + testname + ":" + teststatus);
    // The result depends only on testFinalStatus after checkStatus has run; teststatus is only
    // printed.
    if (testFinalStatus == finalStatusFailed) {
      MsgPrinter.printMsg("Test applet loaded with errors");
      setResult(false);
    } else {
      MsgPrinter.printMsg("Test applet loaded successfully without errors");
      setResult(true);
    }
  } // start
}
