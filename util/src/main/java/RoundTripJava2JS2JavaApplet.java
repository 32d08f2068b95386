import deploy.sqe.drivers.MsgPrinter;

/**
 * A round trip Java to JavaScript to Java: the page's toJava(applet), reached through
 * JSObject.call or, with the parameter via=eval, through JSObject.eval, calls back echo and hands
 * its value back.
 */
public class RoundTripJava2JS2JavaApplet extends Java2JSAbstractApplet {

    void methodToCall() {
        Object ret = "eval".equals(getParameter("via")) ? win.eval("toJava(document.applets[0])")
                : win.call("toJava", new Object[] {this});
        MsgPrinter.printMsg("toJava returns " + ret);
        if ("Java2JS2Java".equals(ret)) {
            setResult(true);
        } else {
            setResult(false, "toJava should return Java2JS2Java instead of " + ret);
        }
    }

    public String echo(String s) {
        return s;
    }
}
