/*
 * Reads a fixed list of properties of the page's document through JSObject and reports the outcome
 * with setResult. start does all the work on the calling thread: it fetches the window and then
 * the document, reads each property through the inherited getMember, and after checkStatus takes
 * the result from testFinalStatus.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

public class navdoc_TestNSApplet extends TestMainJsobjectNS
{
    public void start()
    {
        testname = "navdoc_Test";
        MsgPrinter.printMsg(">> " + testname + ": in start()...");
        try
        {
            // A failure getting the window or document lands in the outer catch, which alone adds
            // the 'Exception Occured' line; a failure while reading properties is caught by the
            // inner block.
            JSObject win = JSObject.getWindow(this);
            JSObject document = (JSObject) win.getMember("document");
            try
            {
                t.append("\nTesting Document Properties.... \n");
                // Properties are read in order, so the first one that throws skips the rest.
                getMember(document, "domain");
                getMember(document, "location");
                getMember(document, "title");
                getMember(document, "lastModified");
                getMember(document, "bgColor");
                getMember(document, "fgColor");
                getMember(document, "linkColor");
                t.append("\nTesting Document methods.... \n");
            }
            catch (Throwable e)
            {
                handlException(e);
                errors++;
            }
        }
        catch (Throwable e)
        {
            handlException(e);
            errors++;
            t.append("\n Exception Occured\n");
        }
        t.append("\n Checking the STATUS....\n");
        MsgPrinter.printMsg(">> " + testname + ": Checking the status...");
        checkStatus();
        t.append("\n Test " + testname + ":" + teststatus);
        // The verdict reads only testFinalStatus; errors is counted here but not consulted.
        if(testFinalStatus == finalStatusFailed) {
            MsgPrinter.printMsg("Test applet loaded with errors");
            setResult(false);
        } else {
            MsgPrinter.printMsg("Test applet loaded successfully without errors");
            setResult(true);
        }
    } // start()

} // navdoc_TestNSApplet
