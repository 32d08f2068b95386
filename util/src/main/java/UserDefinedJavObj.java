/*
 * start passes a UserObject named "Sample User" to the page's callJava function, and the page
 * answers through checkName and checkStatus. Each of those clears testFlag when its string
 * differs, ignoring case, from the expected text, and checkStatus then reports the flag as the
 * final result.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

public class UserDefinedJavObj extends AbstractApplet{
    JSObject win;
    boolean testFlag = true;

    public void init() {
    }

    public void setStatus() {
        if (testFlag){
            MsgPrinter.printMsg("Final status: TEST PASSED");
            setResult(true);
        }else{
            MsgPrinter.printMsg("Final status: TEST FAILED");
            setResult(false);
        }
    }

    public void checkName(String s){
        MsgPrinter.printMsg(s);
        // The comparison ignores case, so "sample user" passes as well.
        if (!s.equalsIgnoreCase("Sample User"))
            testFlag = false;
    }

    public void checkStatus(String s){
        MsgPrinter.printMsg(s);
        if (!s.equalsIgnoreCase("Test Passed"))
            testFlag = false;
        // Only checkStatus reports, so checkName must be called before it for its outcome to
        // count.
        setStatus();
    }

   public void start() {
        // The window is looked up in start rather than init, so win is null until start runs.
        win = JSObject.getWindow(this);
        Object[] args = new Object[1];
        args[0] = new UserObject("Sample User");
        win.call("callJava",args);
    }
}
