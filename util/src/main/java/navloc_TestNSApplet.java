/*
 * Reads seven properties of the page's location object through the JSObject bridge, then reports a
 * pass or fail result. start does all the work: it gets the window, then its location member,
 * reads each property with getMember, calls checkStatus and turns testFinalStatus into setResult.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

/**
 * Reads location properties through the browser bridge. Any exception adds to errors before
 * checkStatus decides the status.
 */
public class navloc_TestNSApplet extends TestMainJsobjectNS
{

    public void start()
    {
        testname = "navloc_Test";
        MsgPrinter.printMsg(">> " + testname + ": in start()...");
        try
        {
            JSObject win = JSObject.getWindow(this);
            JSObject location = (JSObject) win.getMember("location");
            // The seven reads share one try, so a throw from hash, for example, skips every later
            // property.
            try
            {
                t.append("\nTesting Location object Default Properties.... \n");
                getMember(location, "hash");
                getMember(location, "host");
                getMember(location, "hostname");
                getMember(location, "href");
                getMember(location, "pathname");
                getMember(location, "port");
                getMember(location, "protocol");
            }
            catch (Throwable e)
            {
                handlException(e);
                errors++;
            }
        }
        catch (Throwable e)
        {
            // Covers a throw while getting the window or location object, so no property is read
            // in that case; only this path writes the extra text-area line.
            handlException(e);
            errors++;
            t.append("\n Exception Occured\n");
        }
        // The status check runs on every path, whether or not a read failed.
        t.append("\n Checking the STATUS....\n");
        MsgPrinter.printMsg(">> " + testname + ": Checking the status...");
        checkStatus();
        t.append("\n Test " + testname + ":" + teststatus);
        // Only testFinalStatus equal to 1 fails the applet, and any other value passes.
        if(testFinalStatus == finalStatusFailed) {
            MsgPrinter.printMsg("Test applet loaded with errors");
            setResult(false);
        } else {
            MsgPrinter.printMsg("Test applet loaded successfully without errors");
            setResult(true);
        }

    }


}
