import netscape.javascript.JSObject;

public class navprops_TestApplet extends TestMainJsobjectIE
{


    public void start()
    {

        // The parent start runs first. Navigator properties are read in order; one that cannot be
        // read sets testFinalStatus to 1 (getMember's handlException), failing the result.
        super.start();
        try
        {
               JSObject win = JSObject.getWindow(this);
               JSObject nav = (JSObject) win.getMember("navigator");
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
                    e.printStackTrace();
                    testFinalStatus = finalStatusFailed;
                }
         }
         catch (Throwable e)
         {
                 e.printStackTrace();
                 testFinalStatus = finalStatusFailed;
         }
         setResult(testFinalStatus != finalStatusFailed);
    }
}
