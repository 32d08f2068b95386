/*
 * Tests how JavaScript objects travel through Java. echo stores the JS object, shows its string
 * form and hands it to an Echo object's echo method. setStatus later compares one named member of
 * the stored object with the same member of another object. Equal values pass; a JSException
 * passes only when the caller expected one and its text mentions "textPrivate"; anything else
 * fails.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.TextArea;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/*
 * Passes a JS object to a Java Echo object, then compares a member
 * of that JS object with the same member of a JS object passed later.
 */
public class UserDefinedTestApplet extends AbstractApplet {
    TextArea t;
    boolean testFlag = true;
    /**
     * Only echo sets this. If setStatus runs without it, a NullPointerException leads to the
     * generic failure branch.
     */
    JSObject jsObj = null;

    public void init() {
        setLayout (new BorderLayout ());
        t = new TextArea ();
        add (t, BorderLayout.CENTER);
        setVisible(true);
    }

    public void echo(JSObject jsObject, Object echoObj) {
        try{
            jsObj = jsObject;
            MsgPrinter.printMsg("Applet: jsObject == " + jsObject);

            // echoObj must be an Echo, such as one from getNewEchoObject. Any other type throws
            // ClassCastException after jsObj has already been stored, and the only effect is a
            // cleared testFlag.
            String jsObjectStr = jsObject.toString();
            MsgPrinter.printMsg("Applet: jsObject string == " + jsObjectStr);
            t.append("jsObject == " + jsObjectStr + "\n");

	       ((Echo) echoObj).echo(jsObject);
        }catch(Exception e) {
            MsgPrinter.printMsg("Applet: " + e);
            testFlag = false;
        }
    }

    public Echo getNewEchoObject() {
        MsgPrinter.printMsg("getting echo object");
        return new Echo();
    }

    public void setStatus(JSObject jobj, String name, boolean expected) {
        try{
            MsgPrinter.printMsg("Applet: jsObject == " + jobj);
            // toString is called on each member, so a null member throws NullPointerException and
            // ends in the generic failure branch.
            String member1 = jsObj.getMember(name).toString();
            MsgPrinter.printMsg("Member1: " + member1);
            String member2 = jobj.getMember(name).toString();
            MsgPrinter.printMsg("Member2: " + member2);

            // testFlag also carries any earlier failure from echo, so matching members alone do
            // not guarantee a pass.
            if (!member2.equals(member1)){
                testFlag = false;
            }

            if (testFlag){
                MsgPrinter.printMsg("TEST PASSED ");
                setResult(true);
            } else {
                MsgPrinter.printMsg("TEST FAILED ");
                setResult(false);
            }
        }catch (JSException jse) {
            jse.printStackTrace();
            // Example: expected true with a message containing "textPrivate" reports a pass, while
            // expected false fails on any JSException.
            if (expected) {
                 if (jse.toString().indexOf("textPrivate") != -1) {
                     System.out.println("TEST PASSED, scenario is meant to raise this exception");
                     setResult(true);
                 } else {
                     MsgPrinter.printMsg("TEST FAILED");
                     setResult(false);
                 }
            } else {
                MsgPrinter.printMsg("TEST FAILED ");
                setResult(false);
            }
        }catch (Exception e) {
            e.printStackTrace();
            MsgPrinter.printMsg("TEST FAILED ");
            setResult(false);
        }
    }
}
