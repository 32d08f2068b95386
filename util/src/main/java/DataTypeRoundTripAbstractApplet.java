/*
 * Base for the round-trip applets: start runs the subclass's test, which sends a value to the
 * page's echoFromJS function and checks what comes back.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

public abstract class DataTypeRoundTripAbstractApplet extends AbstractApplet {

public void start() {
        super.start();
        test();
    }

public abstract void test();

/**
 * Both arguments must be non-null, since getClass is called on each.
 */
void printValues(Object oldValue, Object newValue) {
    MsgPrinter.printMsg("Value passed in: "+oldValue+" ["+oldValue.getClass()+"]");
    MsgPrinter.printMsg("Value got back: "+newValue+" ["+newValue.getClass()+"]");
}

Object makeRoundtripCall(Object arg) {
    JSObject win = JSObject.getWindow(this);
    return win.call("echoFromJS", arg);
}

}
