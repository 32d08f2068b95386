/*
 * Reads properties of the page's history object through JSObject and reports the outcome. start
 * fetches the window and its history, reads four properties through the inherited getMember, then
 * runs checkStatus and passes setResult a verdict taken from testFinalStatus.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class navhis_TestNSApplet extends TestMainJsobjectNS
{

    public void start()
    {
        testname = "navhis_Test";
        MsgPrinter.printMsg(">> " + testname + ": in start()...");
        try
        {
            JSObject win = JSObject.getWindow(this);
            JSObject history = (JSObject) win.getMember("history");
            try
            {
                t.append("\nTesting Histroy Properties.... \n");
                // current, next and previous are each read inside their own JSException catch, so
                // a refusal to give them does not count as an error.
                try{
                    getMember(history, "current");
                }
                catch(JSException je){};
                // length has no such catch: a JSException here reaches the Throwable handler,
                // which calls handlException, increments errors and skips the remaining reads.
                getMember(history, "length");
                try
                {
                    getMember(history, "next");
                }
                catch (JSException je) {};
                try
                {
                    getMember(history, "previous");
                    // Appended only when reading previous succeeds.
                    t.append("\nTesting History methods.... \n");
                }
                catch (JSException je) {};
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
        if(testFinalStatus == finalStatusFailed) {
            MsgPrinter.printMsg("Test applet loaded with errors");
            setResult(false);
        } else {
            MsgPrinter.printMsg("Test applet loaded successfully without errors");
            setResult(true);
        }

    }


}
