/*
 * A test applet that exposes many public fields and accessors so page script can read and write
 * them, then reports pass or fail. init builds the text area and fills iarr. start launches a
 * thread that checks testFinalStatusSet once a second for up to 90 checks. writeOut buffers
 * ordinary script lines, and a status line sets testFinalStatus and testFinalStatusSet. The
 * polling thread turns those two fields into a setResult call, and a timeout counts as failure.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.TextArea;

public class fieldpublic extends    AbstractApplet
{
    TextArea textarea;
    String tempstr;
    public String strvalue = null;
    public short sintvalue = 0;
    public byte bytevalue = 0;
    public long lintvalue = 0;
    public int intvalue = 0;
    /**
     * 3.40282E38F is just below Float.MAX_VALUE (3.4028235E38), so the field starts near the top
     * of the float range.
     */
    public float floatvalue = 3.40282E38F;
    public char charvalue = 'a';
    public boolean booleanvalue = false;
    public double dintvalue = 0;
    public Dimension dim;
    public Object obj;
    /**
     * sarr has content from construction, while iarr stays null until init fills it.
     */
    public String[] sarr = {"hello", "world"};
    public Integer[] iarr;

    String testName = null;
    String stringToWriteOut = "";
    /**
     * testFinalStatus starts as passed and becomes failed only in writeOut or when init throws;
     * testFinalStatusSet is written by writeOut and read by the polling thread in start.
     */
    final int finalStatusPassed = 0;
    final int finalStatusFailed = 1;
    int testFinalStatus = finalStatusPassed;
    boolean testFinalStatusSet = false;

    /**
     * Used only as a monitor for timed waits; waitTimeMlsecs must hold its lock, because
     * Object.wait otherwise throws IllegalMonitorStateException.
     */
    Object objForWait = new Object();

    /**
     * Blocks for up to mlsecsToWait milliseconds; an interrupt ends the wait early and is
     * swallowed, so the caller simply continues its loop.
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


    public void init() {

        try {

                setLayout(new BorderLayout());
                textarea = new TextArea();
                add(textarea, "Center");
                show();
                WriteTextArea("For PASS/FAIL status details, see HTML text area below");
                WriteTextArea("Wait 10 seconds for test result to show up");

                // Two zero-valued Integers, so getIntegerArray returns a non-null two-element
                // array once init has run.
                iarr = new Integer[2];
                iarr[0] = new Integer(0);
                iarr[1] = new Integer(0);

        } catch (Exception e) {
            // A failure here is recorded only in testFinalStatus, and the thread in start reports
            // it later.
            MsgPrinter.printMsg("Exception init()" + e);
            testFinalStatus = finalStatusFailed;
        }
    }

    public void start() {

        try {
            // The check runs on its own thread, so start returns at once while page script runs
            // and calls writeOut.
            Thread checkStatus = new Thread() {
                public void run() {

                    testName = getParameter("TEST_NAME");
                    MsgPrinter.printMsg(">> fieldpublic Applet: Test case '" + testName +
                                        "': STARTING...");

                    int waitCounter = 0;
                    int waitCounterLimit = 90;

                    MsgPrinter.printMsg(">> fieldpublic Applet: WAIT for final status setting (time limit = "
                                        + waitCounterLimit + " secs)...");


                    // Each pass checks the flag and then waits about one second, so the thread
                    // gives up after about 90 seconds; if the flag is first seen on pass 5, it
                    // breaks with waitCounter 5.
                    for (; (waitCounter < waitCounterLimit); waitCounter++) {
                        if (testFinalStatusSet) {
                            // will get out from for loop
                            MsgPrinter.printMsg(">> fieldpublic Applet: final status set! waitCounter = " +
                                                waitCounter);
                            break;
                        }

                        waitTimeMlsecs(1000);
                    }

                    // A timeout reports false even when testFinalStatus still holds the passed
                    // value.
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

    // collects output from javascript and records the final status
    public void writeOut(String msg)
    {
        MsgPrinter.printMsg("writeOut() message is " + msg);
        // Null is ignored. Matching is by substring, and PASSED or FAILED must sit past index 0:
        // "STATUS: x PASSED" takes the first branch. A message that contains both PASSED and
        // FAILED counts as passed, because PASSED is tested first.
        if (msg != null) {
            if ((msg.indexOf("STATUS") >= 0) && (msg.indexOf("PASSED") > 0)) {
                MsgPrinter.printMsg(">> fieldpublic Applet: output from javascript:");

                // Buffered script lines are printed only if any arrived before this status line.
                if (!stringToWriteOut.equals("")) {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);

                testFinalStatusSet = true;
            } else if ((msg.indexOf("STATUS") >= 0) && (msg.indexOf("FAILED") > 0)) {
                MsgPrinter.printMsg(">> fieldpublic Applet: output from javascript:");
                if (!stringToWriteOut.equals("")) {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);

                testFinalStatus = finalStatusFailed;
                testFinalStatusSet = true;
            } else {
                // Non-status lines accumulate here with a newline each and are printed only when a
                // status line arrives.
                stringToWriteOut = stringToWriteOut + msg + '\n';
            }
        }
    }
    //Public  methods

    public String getString() {
        return strvalue;
    } //method getString() ends


    public byte getbyte() {
        return bytevalue;
    } //method getbyte() ends

    public String[] getStringArray() {
        return sarr;
    } //method getStringArray() ends


    public Integer[] getIntegerArray() {
        return iarr;
    } //method getIntegerArray() ends


    public boolean getboolean() {
        return booleanvalue;
    } //method getboolean() ends

    public void setString(String value) {
        strvalue = value;
    } //method setString() ends


    public int getinteger() {
        return intvalue;
    } //method getinteger() ends

    public void setinteger(int value) {
        intvalue = value;
    } //method setinteger() ends


    /**
     * Returns the public dim field, which this class only reads.
     */
    public Dimension getObject() {
        return dim;
    } //method getObject() ends


    public void setArrayElementObject(Object aobj) {
        obj = aobj;
    } //method setArrayElementObject() ends


    public Object getArrayElementObject() {
        return obj;
    } //method getArrayElementObject() ends
    /**
     * Needs init to have run first, since textarea is created there.
     */
    public void cleartextarea() {
        textarea.setText("");
        validate();
    }

    /**
     * Each message goes to both the on-page text area and MsgPrinter, framed by newlines.
     */
    public void WriteTextArea(String message) {
        textarea.append("\n" + message + "\n");
        MsgPrinter.printMsg("\n" + message + "\n");
    }

    /**
     * Prints the scalar fields, strvalue and dim; bytevalue, obj, sarr and iarr are not printed.
     */
    public void printvalues() {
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

        textarea.append("\nDimention Object  is :" + dim + "\n");
        MsgPrinter.printMsg("\nDimention Object  is :" + dim + "\n");
    }
} // class fieldpublic ends
