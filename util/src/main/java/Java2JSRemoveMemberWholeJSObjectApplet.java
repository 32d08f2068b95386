import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSException;

/*
 * This applet is used to test JShook
 * tested in this applet:
 * 1. removeMember and await JSException to be thrown
 */
public class Java2JSRemoveMemberWholeJSObjectApplet extends Java2JSAbstractApplet {

    void methodToCall() {
        String memberToBeRemoved = "userDefinedJSObject";
        try {
            // Here success is the failure case: only a JSException passes. Any other exception
            // escapes and sends no result.
            win.removeMember(memberToBeRemoved);
            // Exception expected here.
            setResult(false, "JS exception expected!");
        } catch (JSException jse) {
            MsgPrinter.printMsg("Get expected JSException: " + jse);
            setResult(true);
        }
    }
}
