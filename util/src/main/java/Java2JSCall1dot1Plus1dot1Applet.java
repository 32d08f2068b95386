/*
 * Calls the page's plus function with two 1.1 values and passes only if the returned object equals
 * the Double 2.2.
 */
import deploy.sqe.drivers.MsgPrinter;

public class Java2JSCall1dot1Plus1dot1Applet extends Java2JSAbstractApplet {

    void methodToCall() {
        Object ret = win.call("plus", new Double[]{1.1, 1.1});
        MsgPrinter.printMsg("win.call(\"plus\", \"1.1+1.1\") returns " + ret);
        // Comparison uses ret's own equals, so a String "2.2" fails where a Double 2.2 passes.
        if(ret.equals(new Double(2.2))) {
            setResult(true);
        } else {
            setResult(false, "JSObject.call(\"plus\", \"1.1+1.1\") should return 2.2 instead of " + ret);
        }
    }
}
