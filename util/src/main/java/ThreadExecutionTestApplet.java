/*
 * Compares thread names across Java and JavaScript calls. start records the name of its own thread
 * and calls the page's fromJava function; the page then calls JSToJava and printX. JSToJava
 * requires the same thread name as start, while printX requires a different one. Any mismatch or
 * exception clears testFlag, and only printX reports the final result through setStatus.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

/** Compares thread names across Java and JavaScript calls: a nested
 * Java -> JS -> Java call is expected to run on the calling Java thread,
 * a plain JS -> Java call on a different one.
*/

public class ThreadExecutionTestApplet extends AbstractApplet {

    /**
     * Set in init, so start depends on init having run; a null window throws, and the catch
     * records a failure.
     */
    JSObject thisWin = null;
    public String tJName = null;
    public String tJSName = null;
    boolean testFlag = true;

    public void init() {
         thisWin = JSObject.getWindow(this);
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

    public void start() {
        Object[] noArg = new Object[]{};
        try {
            Thread t = Thread.currentThread();
            // Both callbacks compare against this name. If start has not run, it is null, and the
            // comparison throws NullPointerException, which is caught as a failure.
            tJName = t.getName();
            MsgPrinter.printMsg("thread Java -> JS name is: "+tJName);
            thisWin.call("fromJava", noArg);
        }catch (Exception e) {
            e.printStackTrace();
            MsgPrinter.printMsg("STATUS: Test FAILED");
            testFlag = false;
        }
    }

    public void JSToJava() {
        try {
            Thread t = Thread.currentThread();
            tJSName = t.getName();
            MsgPrinter.printMsg("thread Java > JS > Java name is: "+tJSName);
            // Passes only when the nested call ran on the same thread that issued the JavaScript
            // call in start.
            if (tJName.equals(tJSName)) {
                MsgPrinter.printMsg("STATUS: testCase PASSED");
            } else {
                MsgPrinter.printMsg("STATUS: testCase FAILED");
                testFlag = false;
            }
        }catch (Exception e) {
            e.printStackTrace();
            MsgPrinter.printMsg("STATUS: Test FAILED");
            testFlag = false;
        }
    }

    public void printX() {
        try {
            Thread t = Thread.currentThread();
            tJSName = t.getName();
            MsgPrinter.printMsg("thread JS->Java name is: "+tJSName);
            // Equal names fail here, because this entry point is meant to run on a thread other
            // than start's.
            if (tJName.equals(tJSName)) {
                MsgPrinter.printMsg("STATUS: testcase FAILED");
                testFlag = false;
            }else
                MsgPrinter.printMsg("STATUS: testcase PASSED");
        }catch (Exception e) {
            e.printStackTrace();
            MsgPrinter.printMsg("STATUS: Test FAILED");
            testFlag = false;
        }
        // Reports after every printX call, so a JSToJava failure counts only if it happens before
        // printX.
        setStatus();
    }
}
