/*
 * Reads four navigator properties through the JSObject bridge inside start, then calls checkStatus
 * and turns testFinalStatus into setResult.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

/**
 * Reads navigator properties through the browser bridge. Exceptions add to errors before
 * checkStatus decides the status.
 */
public class navprops_TestNSApplet extends TestMainJsobjectNS
{

    public void start()
    {
        testname = "navprops_Test";
        MsgPrinter.printMsg(">> " + testname + ": in start()...");
        try
        {
            JSObject win = JSObject.getWindow(this);
            JSObject nav = (JSObject) win.getMember("navigator");
            // The four reads share one try, so a throw from appCodeName, for example, skips
            // appName, appVersion and userAgent.
            try
            {
                t.append("\nTesting Navigator3 Properties.... \n");
                getMember(nav, "appCodeName");
                getMember(nav, "appName");
                getMember(nav, "appVersion");
                getMember(nav, "userAgent");
            }
            catch (Throwable e)
            {
                handlException(e);
                errors++;
            }
        }
        catch (Throwable e)
        {
            // Covers a throw while getting the window or navigator object; the extra text-area
            // line is written only on this path.
            handlException(e);
            errors++;
            t.append("\n Exception Occured\n");
        }
        t.append("\n Checking the STATUS....\n");
        MsgPrinter.printMsg(">> " + testname + ": Checking the status...");
        // Called on every path after the reads, so the status is checked even when the bridge
        // itself failed.
        checkStatus();
        t.append("\n Test " + testname + ":" + teststatus);
        // Only the value 1 fails the applet.
        if(testFinalStatus == finalStatusFailed) {
            MsgPrinter.printMsg("Test applet loaded with errors");
            setResult(false);
        } else {
            MsgPrinter.printMsg("Test applet loaded successfully without errors");
            setResult(true);
        }

    }


}
