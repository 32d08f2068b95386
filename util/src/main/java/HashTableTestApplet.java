/*
 * Passes a Hashtable to page JavaScript through JSObject calls. start puts one StringBuffer under
 * a single key on each of tries rounds, records the stored buffer in hashVal and calls the
 * function named by the callback parameter with the table. passHashVal receives a value back and
 * compares it with hashVal. The function named by summary gets PASSED after the loop, or FAILED on
 * any exception. setStatus turns testFlag into the final setResult call.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.util.Hashtable;

import netscape.javascript.JSObject;

public class HashTableTestApplet extends AbstractApplet {
    static final String PARAM_INTERVAL = "interval";
    static final String PARAM_TRIES = "tries";
    static final String PARAM_CALLBACK= "callback";
    static final String PARAM_SUMMARY = "summary";
    JSObject window;
    boolean testFlag = true;
    StringBuffer hashVal;

    public HashTableTestApplet() {
    }

    public void init() {
        window = JSObject.getWindow(this);
    }

    /**
     * StringBuffer keeps Object's equals, so this is an identity check: it passes only for the
     * very buffer stored in hashVal. A null val throws NullPointerException.
     */
    public void passHashVal(StringBuffer val) {
        if (!val.equals(hashVal)) {
            MsgPrinter.printMsg("Hash values are not equal");
            testFlag = false;
        }
    }

    public void setStatus() {
        if (testFlag) {
            MsgPrinter.printMsg("Final status: TEST PASSED");
            setResult(true);
        }
        else {
            MsgPrinter.printMsg("Final status: TEST FAILED");
            setResult(false);
        }
    }

     public void start() {
         try {
             // A missing or non-numeric parameter throws NumberFormatException, which reaches the
             // catch below and reports FAILED.
             int interval = Integer.parseInt(getParameter(PARAM_INTERVAL));
             int tries = Integer.parseInt(getParameter(PARAM_TRIES));

             String key = "key";
             StringBuffer value = new StringBuffer("Value:");

             Hashtable h = new Hashtable();

             Object[] param = new Object[1];
             param[0] = h;

             for(int i=0; i<tries; i++) {
                 // The same buffer is stored every round, so on round 3 the entry reads "Value:3"
                 // until it is trimmed back below.
                 h.put(key, value.append(i) );

                 hashVal = (StringBuffer)h.get(key);

                 // pass the object back to Java script
                window.call(getParameter(PARAM_CALLBACK), param);

                 // reset the buffer to its "Value:" prefix
                 value.setLength(6);

                 // yield if interval > 0
                 if (interval >0)
                     Thread.yield();

             }
             window.call(getParameter(PARAM_SUMMARY), new String[]{"PASSED"});
         } catch (Exception e) {
             e.printStackTrace();
             window.call(getParameter(PARAM_SUMMARY), new String[]{"FAILED"});
             testFlag = false;
         }
     }
}
