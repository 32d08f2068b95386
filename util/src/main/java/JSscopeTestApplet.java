import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class JSscopeTestApplet extends AbstractApplet {
    JSObject cached;
    public void init() {
        cached = JSObject.getWindow(this);
    }
    
    // Method is called from the Browser
    // Calls back into JS and executes the "check()"
    // function, a function that is expected to be defined 
    // in script below inside the applet tag in the applet HTML page.
    // If this call fails, then the test fails.
    public boolean passed() {
        // Only JSException is caught; any other exception, such as a null window when init has not
        // run, escapes to the calling script and no result is set.
        try {
            MsgPrinter.printMsg("passed() got called!");
            cached.eval("check()");
            // no exception means "check()" is visible from JSObject.eval() call,
            // meaning that JS scoping works.
            super.setResult(true);
            return true;
        } catch (JSException e) {
           	super.setResult(false);
            return false;
        }
    }
}
