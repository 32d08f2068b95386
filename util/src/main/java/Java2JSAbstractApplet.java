/*
 * Base class for the Java-to-JavaScript applets. On start it fetches the page window as a JSObject
 * and then runs the subclass's methodToCall, which checks one JSObject operation. setResult then
 * sends a pass or fail status through a ResultSender connected to port 51135 on the codebase host.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;

import netscape.javascript.JSObject;

public abstract class Java2JSAbstractApplet extends Applet {

    JSObject win;

    void initJSObject() {
        win = JSObject.getWindow(this);
    }
    
    public void init() {
        MsgPrinter.printMsg("Applet inited.");
    }

    public void start() {
        MsgPrinter.printMsg("Applet started.");
        // The window must be fetched before methodToCall runs, because subclasses use win
        // directly.
        initJSObject();
        methodToCall();
    }

    abstract void methodToCall();
    
    public void setResult(boolean pass) {
        setResult(pass, "");
    }
    
    public void setResult(boolean pass, String cause) {
        // Any failure, including a refused connection, is swallowed, so a lost result shows up
        // only as no status reaching the server.
        try {
            ResultSender rs = new ResultSender();
            rs.connectToServer(getCodeBase().getHost(),
                                    51135);
            Thread.sleep(100);
            if (pass) {
                rs.sendStatus("TEST PASSED");
                MsgPrinter.printMsg(">>> TEST PASSED <<<");
            } else {
                rs.sendStatus("TEST FAILED");
                MsgPrinter.printMsg(">>> TEST FAILED <<<");
                MsgPrinter.printErr("Cause: " + cause);
            } 
        } catch (Throwable e) {
            // Ignore 
        }
    }
}
