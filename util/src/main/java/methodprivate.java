/*
 * A test applet whose data fields and accessor methods are private, while init, start, writeOut
 * and the text-area helpers stay public. init builds the text area and fills iarr. start runs a
 * thread that checks testFinalStatusSet once a second for up to 90 checks. writeOut buffers script
 * lines until a status line records the outcome, which the thread then turns into setResult.
 * testFinalStatusSet is volatile, so the polling thread sees writes made from other threads.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.TextArea;

/**
 * An applet for attacking the methods which got
 * default/private/protected/public access specifiers
 * this applet is to check methods can be called
 * from client side javascript
 */

public class methodprivate   extends AbstractApplet
{

    TextArea textarea;
    String tempstr;
    private String strvalue = null;
    private short sintvalue = 0;
    private long lintvalue = 0;
    private int intvalue = 0;
    private float floatvalue = 0.0F;
    private char charvalue = 'a';
    private boolean booleanvalue = false;
    private double dintvalue = 0;
    private Dimension dim;
    private Object obj;
    private byte bytevalue = 0;
    /**
     * Shared mutable array: setStringArray overwrites its two elements in place rather than
     * replacing it.
     */
    private String[] sarr = {"hello", "world"};
    private Integer[] iarr;

    String testName = null;
    String stringToWriteOut = "";
    final int finalStatusPassed = 0;
    final int finalStatusFailed = 1;
    int testFinalStatus = finalStatusPassed;
    /**
     * volatile makes a write from writeOut visible to the polling loop in start without locking.
     */
    volatile boolean testFinalStatusSet = false;

    Object objForWait = new Object();

    /**
     * Holds objForWait's lock, as Object.wait requires, and waits up to mlsecsToWait milliseconds;
     * an interrupt just ends the wait early.
     */
    void waitTimeMlsecs(long mlsecsToWait) {
        synchronized(objForWait) {
            try {
                objForWait.wait(mlsecsToWait);
            } catch (InterruptedException interrupExcept) {
                // don't need to do anything special
            }
        }
    }

    public void writeOut(String msg)
    {


        // Null is ignored. A message needs STATUS plus PASSED or FAILED past index 0, so "STATUS:
        // x FAILED" marks the test failed. PASSED is tested first, so a message containing both
        // words counts as passed.
        if (msg != null) {

            if ((msg.indexOf("STATUS") >= 0) && (msg.indexOf("PASSED") > 0)) {
                MsgPrinter.printMsg(">> methodprivate Applet: output from javascript:");

                if (!stringToWriteOut.equals("")) {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);

                testFinalStatusSet = true;
            } else if ((msg.indexOf("STATUS") >= 0) && (msg.indexOf("FAILED") > 0)) {
                MsgPrinter.printMsg(">> methodprivate Applet: output from javascript:");
                if (!stringToWriteOut.equals("")) {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);

                testFinalStatus = finalStatusFailed;
                testFinalStatusSet = true;
            } else {
                // Lines without a status accumulate and are printed only once a status line
                // arrives.
                stringToWriteOut = stringToWriteOut + msg + '\n';
            }
        }
    }

    public void init() {

        try {

            setLayout(new BorderLayout());
            textarea = new TextArea();
            add(textarea, "Center");
            show();
            WriteTextArea("For PASS/FAIL status details , see the HTML Textarea  below");
            WriteTextArea("Wait 10 seconds for test result to show up");


            // Two zero-valued Integers, so getIntegerArray returns a two-element array after init.
            iarr = new Integer[2];
            iarr[0] = new Integer(0);
            iarr[1] = new Integer(0);
        } catch (Exception e) {
            MsgPrinter.printMsg("Exception init()" + e);
            // Only recorded here; the thread started in start reports it through setResult.
            testFinalStatus = finalStatusFailed;
        }
    }

    public void start() {

        try {
            // A separate thread lets start return at once while page script runs and eventually
            // calls writeOut.
            Thread checkStatus = new Thread() {
                public void run() {

                    testName = getParameter("TEST_NAME");
                    MsgPrinter.printMsg(">> methodprivate Applet: Test case '" + testName +
                                        "': STARTING...");

                    int waitCounter = 0;
                    int waitCounterLimit = 90;

                    MsgPrinter.printMsg(">> methodprivate Applet: WAIT for final status setting (time limit = "
                                        + waitCounterLimit + " secs)...");


                    // One flag check, then about one second of waiting per pass: a flag first seen
                    // on pass 3 breaks with waitCounter 3, and after 90 passes the loop ends.
                    for (; (waitCounter < waitCounterLimit); waitCounter++) {
                        if (testFinalStatusSet) {
                            // will get out from for loop
                            MsgPrinter.printMsg(">> methodprivate Applet: final status set! waitCounter = " +
                                                waitCounter);
                            break;
                        }

                        waitTimeMlsecs(1000);
                    }

                    // A timeout reports false regardless of testFinalStatus.
                    if (!testFinalStatusSet) {
                        MsgPrinter.printMsg(">> fieldprotected Applet: final status is NOT set in time!");
                        MsgPrinter.printMsg("STATUS: " + testName + " FAILED");
                        setResult(false);
                    } else {
                        if (testFinalStatus == finalStatusFailed) {
                            setResult(false);
                        } else {
                            setResult(true);
                        }
                    }
                }
            };

            checkStatus.start();
        } catch (Exception e) {
            MsgPrinter.printMsg("Exception start()" + e);
            setResult(false);
        }

    }

    //Private  methods

    private byte getbyte() {
        // No private accessor in this class is called by its own code; each reads or writes
        // exactly one field.
        return bytevalue;
    } //method getbyte() ends

    private void setbyte(byte b) {
        bytevalue = b;
    } //method setbyte() ends

    private String[] getStringArray() {
        return sarr;
    } //method getStringArray() ends


    private Integer[] getIntegerArray() {
        return iarr;
    } //method getIntegerArray() ends

    /**
     * Copies only parr[0] and parr[1], cast to String, into sarr. A shorter array throws
     * ArrayIndexOutOfBoundsException, and a non-String element throws ClassCastException, so
     * sarr[0] may already have changed. Printing parr shows the array's identity string, not its
     * contents.
     */
    private void setStringArray(Object[] parr) {
        MsgPrinter.printMsg("PAssed argument from JS is " + parr);
        sarr[0] = (String) parr[0];
        sarr[1] = (String) parr[1];
        MsgPrinter.printMsg("java String array[0] is " + sarr[0]);
        MsgPrinter.printMsg("java String array[1] is " + sarr[1]);
    } //method setStringArray() ends

    private void setIntegerArray(Integer[] parr) {
        // Stores the caller's array reference itself, so later changes through that reference show
        // up in getIntegerArray.
        iarr = parr;
    } //method setIntegerArray() ends


    private void setArrayElementObject(Object aobj) {
        obj = aobj;
    } //method setArrayElementObject() ends


    private Object getArrayElementObject() {
        return obj;
    } //method getArrayElementObject() ends


    private void setObject(Dimension adim) {
        dim = adim;
    } //method setObject() ends


    private Dimension getObject() {
        return dim;
    } //method getObject() ends


    private void setstring(String value) {
        strvalue = value;
    } //method setstring() ends


    private String getstring() {
        return strvalue;
    } //method getstring() ends


    private void setboolean(boolean boolval) {
        booleanvalue = boolval;
    } //method setboolean() ends


    private boolean getboolean() {
        return booleanvalue;
    } //method getboolean() ends


    private void setinteger(int value) {
        intvalue = value;
    } //method setinteger() ends


    private int getinteger() {
        return intvalue;
    } //method getinteger() ends


    private void setlong(long longval) {
        lintvalue = longval;
    } //method setlong() ends


    private long getlong() {
        return lintvalue;
    } //method getlong() ends


    private void setshort(short shortval) {
        sintvalue = shortval;
    } //method setshort() ends


    private short getshort() {
        return sintvalue;
    } //method getshort() ends


    private void setdouble(double doubleval) {
        dintvalue = doubleval;
    } //method setdouble() ends


    private double getdouble() {
        return dintvalue;
    } //method getdouble() ends


    private void setfloat(float floatval) {
        floatvalue = floatval;
    } //method setfloat() ends


    private float getfloat() {
        return floatvalue;
    } //method getfloat() ends


    private void setchar(char charval) {
        charvalue = charval;
    } //method setchar() ends


    private char getchar() {
        return charvalue;
    } //method getchar() ends

    public void cleartextarea() {
        // Needs init to have run, since textarea is created there.
        textarea.setText("");
        validate();
    }

    public void WriteTextArea(String message) {
        // Writes only to the text area, not to MsgPrinter.
        textarea.append("\n" + message + "\n");
    }


    public void printvalues() {
        // Prints strvalue and the scalar fields to both outputs; dim, bytevalue, obj and the
        // arrays are left out.
        textarea.append("\nVariable's values are ...\n");
        MsgPrinter.printMsg("\nVariable's values are ...\n");
        textarea.append("\nString strvalue is :" + strvalue + "\n");
        MsgPrinter.printMsg("\nString strvalue is :" + strvalue + "\n");
        textarea.append("\nCharacter charvalue is :" + charvalue + "\n");
        MsgPrinter.printMsg("\nCharater charvalue is :" + charvalue + "\n");
        textarea.append("\nBoolean booleanvalue is :" + booleanvalue + "\n");
        MsgPrinter.printMsg("\nBoolean booleanvalue is :" + booleanvalue + "\n");
        textarea.append("\nInteger intvalue is :" + intvalue + "\n");
        MsgPrinter.printMsg("\nInteger intvalue is :" + intvalue + "\n");
        textarea.append("\nLongInetegr lintvalue is :" + lintvalue + "\n");
        MsgPrinter.printMsg("\nLongInetegr lintvalue is :" + lintvalue + "\n");
        textarea.append("\nShortInetegr sintvalue is :" + sintvalue + "\n");
        MsgPrinter.printMsg("\nShortInetegr sintvalue is :" + sintvalue + "\n");
        textarea.append("\nFloat floatvalue is :" + floatvalue + "\n");
        MsgPrinter.printMsg("\nFloat floatvalue is :" + floatvalue + "\n");
        textarea.append("\nDouble dintvalue is :" + dintvalue + "\n");
        MsgPrinter.printMsg("\nDouble dintvalue is :" + dintvalue + "\n");
    }


} // class methodprivate ends
