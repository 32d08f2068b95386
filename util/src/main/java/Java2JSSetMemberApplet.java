/*
 * Sets the window member userDefinedJSObject to a string, reads it back with getMember, and passes
 * when the value read equals the value written.
 */
import deploy.sqe.drivers.MsgPrinter;

/*
 * This applet is used to test JShook
 * tested in this applet:
 * 1. SetMember 
 */
public class Java2JSSetMemberApplet extends Java2JSAbstractApplet {

    void methodToCall() {
        String userDefinedJSObject="userDefinedJSObject";
        String newValue = "new value";
        win.setMember(userDefinedJSObject, newValue);
        Object ret = win.getMember(userDefinedJSObject);
        MsgPrinter.printMsg("win.getMember(userDefinedJSObject) returns " + ret);
        // equals is called on newValue, so a null read fails instead of throwing.
        if( newValue.equals(ret) ) {
            setResult(true);
        } else {
            setResult(false, "win.getMember(userDefinedJSObject) should return " + newValue + " instead of " + ret);
        }

    }
    
}
