/*
 * Applet, driven from page script, that checks a Vector can round-trip between JavaScript and
 * Java. The constructor seeds vector with one string and getVector hands it out. passVector
 * receives a vector back, removes its first element, re-adds the seed string and checks every
 * element through setString. Any mismatch, a size above one or an exception clears testFlag, and
 * setStatus then reports the result.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.util.Vector;

public class VectorTestApplet extends AbstractApplet {

    /**
     * Seeded with "VectorElement 1" in the constructor and returned by reference from getVector.
     */
    Vector vector;
    /**
     * Starts true and is cleared only by passVector or setString, so setStatus reports PASSED
     * unless one of their checks fails.
     */
    boolean testFlag = true;

    public void setStatus() {
        if (testFlag) {
            MsgPrinter.printMsg("Final status: TEST PASSED");
            setResult(true);
        } else {
            MsgPrinter.printMsg("Final status: TEST FAILED");
            setResult(false);
        }
    }
    public VectorTestApplet() {

        vector = new Vector();
        vector.addElement("VectorElement 1");
    }

    public void init() {
    }

    public Vector getVector() {
        return vector;
    }

    public void passVector(Vector vect) {

        try {

            MsgPrinter.printMsg("vector passed to applet: "+ vect);

            // An empty incoming vector throws here, and the catch below records that as a failure.
            vect.removeElementAt(0);
            MsgPrinter.printMsg("vector size: " + vect.size());

            // After the removal at most one element may remain. For example, ["VectorElement 1",
            // "VectorElement JS"] leaves size 1 and passes.
            if (vect.size() > 1) {
                testFlag = false;
            }

            vect.addElement("VectorElement 1");

            for (int i = 0; i < vect.size(); i++) {
                setString((String)vect.elementAt(i));
            }
        } catch (Exception e) {
            testFlag = false;
            MsgPrinter.printMsg("exceptiont: "+ e);
        }

        setStatus();
    }

    public void setString(String s) {

        MsgPrinter.printMsg(s);
        // Strings without "VectorElement" are printed but never fail the test; matching strings
        // must equal one of the two accepted values, ignoring case.
        if (s.indexOf("VectorElement") != -1) {

            if (s.equalsIgnoreCase("VectorElement 1") ||
                s.equalsIgnoreCase("VectorElement JS")) {

                MsgPrinter.printMsg("Retrieved vector element successfully");
            } else {
                MsgPrinter.printMsg("Not able to retrieve vector element");
                testFlag = false;
            }
        }
    }

}
