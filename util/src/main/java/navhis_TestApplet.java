/*
 * Runs the parent start and then reads the history length through JSObject. Any throwable is
 * printed and marks testFinalStatus failed, and setResult reports true only if testFinalStatus is
 * not failed, including a failure recorded before this method.
 */
import netscape.javascript.JSObject;

public class navhis_TestApplet extends TestMainJsobjectIE
{
    public void start()
    {
        super.start();
        try
        {
            JSObject win = JSObject.getWindow(this);
            JSObject history = (JSObject) win.getMember("history");
            try
            {
                getMember(history, "length");
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                testFinalStatus = finalStatusFailed;
            }
        }
        catch (Throwable e)
        {   e.printStackTrace();
            testFinalStatus = finalStatusFailed;
        }
        setResult(testFinalStatus != finalStatusFailed);
     }
}
