/*
 * Evaluates the expression 1.1+1.1 in the page window and passes only when the returned object
 * equals the Double 2.2.
 */
import deploy.sqe.drivers.MsgPrinter;

public class Java2JSEval1dot1Plus1dot1Applet extends Java2JSAbstractApplet {

    void methodToCall() {
        Object ret = win.eval("1.1+1.1");
        MsgPrinter.printMsg("win.eval(\"1.1+1.1\") returns " + ret);
        if(ret.equals(new Double(2.2))) {
            setResult(true);
        } else {
            setResult(false, "JSObject.eval(1.1+1.1) should return 2.2 instead of " + ret); 
        }
    }

}
