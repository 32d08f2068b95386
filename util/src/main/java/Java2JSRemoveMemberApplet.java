import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/*
 * This applet is used to test JShook
 * tested in this applet:
 * 1. removeMember, then getMember must return null or throw JSException
 */
public class Java2JSRemoveMemberApplet extends Java2JSAbstractApplet {

    void methodToCall() {
        String containerObject = "userDefinedJSObject";
        String memberToBeRemoved = "text";
        // The page must define userDefinedJSObject as an object with a text member.
        JSObject container = (JSObject) win.getMember(containerObject);
        container.removeMember(memberToBeRemoved);

        Object ret = null;
        try {
            // Either a null return or a JSException counts as removed; only a non-null value
            // fails.
            ret = container.getMember(memberToBeRemoved);
            if (ret != null) {
                // exception expected here
                setResult(false, "container.getMember(memberToBeRemoved) should return null instead of " + ret);
                return;
            }
        } catch (JSException jse) {
            MsgPrinter.printMsg("Get expected JSException: " + jse);
            // if jse is thrown, we are good to go.
        }

        // Also reached after the catch, where ret is still null.
        MsgPrinter.printMsg("win.getMember(memberToBeRemoved) returns " + ret);
        setResult(true);
    }

}
