import netscape.javascript.JSObject;

public class navloc_TestApplet extends TestMainJsobjectIE
{
    public void start()
    {
        // The parent start runs first. Location properties are read in order; one that cannot be
        // read sets testFinalStatus to 1 (getMember's handlException), failing the result.
        super.start();
        try
        {
            JSObject win = JSObject.getWindow(this);
            JSObject location = (JSObject) win.getMember("location");
            try
            {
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
