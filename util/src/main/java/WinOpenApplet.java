/*
 * Applet that, on start, opens a 200 by 200 window through the page's JavaScript, writes a line of
 * HTML into it and closes it. It sets the inherited testFlag true only when window.open returned a
 * window object, then calls setStatus.
 */
import netscape.javascript.JSObject;

public class WinOpenApplet extends AppletMain {

    JSObject mainwin = null;
    JSObject subwin = null;

    public void start() {
        // Cleared first, so an exception or a null window leaves the result false.
        testFlag = false;
        doNewWindowTest();
    }


    void doNewWindowTest() {
        try {
            JSObject mainwin = JSObject.getWindow(this);
            subwin = (JSObject) mainwin.eval("window.open('','fromApplet','height=200,width=200')");
            if (subwin != null) {
                subwin.eval("document.write('<html><body bgcolor=black>Window invoked via an applet<body></html>')");
                subwin.eval("document.close()");
                subwin.eval("window.close()");
                testFlag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setStatus();
    }

}
