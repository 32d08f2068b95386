/*
 * Applet with a text area that logs a JavaScript member lookup. printJSObjectMember reads a member
 * of the given object and clears testFlag unless the resulting text equals "This is a Javascript
 * object", ignoring case.
 */
import java.awt.BorderLayout;
import java.awt.TextArea;

import netscape.javascript.JSObject;

public class GetMemberUD extends AppletMain{

    TextArea t;

    public void init() {
        setLayout(new BorderLayout());
        t = new TextArea();
        add(t, BorderLayout.CENTER);
        setVisible(true);
    }

    public void printJSObjectMember(JSObject jsObject, String member,
                                        String name) {
        try {
            if(jsObject != null) {
                Object jsmember = jsObject.getMember(member);
                System.out.println("jsmember ");
                System.out.println("jsObject.getMember(" + member + ") == "+
                                    jsmember);
                t.append("jsObject.getMember(" + member + ") == "+
                                    jsmember + "\n");

                // A String member is compared directly; otherwise it is cast to JSObject and its
                // member name is read. A null member throws NullPointerException and a
                // non-JSObject throws ClassCastException, both caught below as failure.
                if (jsmember instanceof String)
                {
                    System.out.println("jsObject = " + jsmember.toString());
                }
                else
                {
                    jsmember = ((JSObject)jsmember).getMember(name);
                    System.out.println("jsObject = " + jsmember.toString());
                }

                if (jsmember.toString().equalsIgnoreCase("This is a Javascript object"))
                    System.out.println("TEST PASSED");
                else{
                    System.out.println("TEST FAILED");
                    testFlag = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            testFlag = false;
        }
        // setStatus runs once per call, even when jsObject is null and nothing was checked.
        setStatus();
    }

}
