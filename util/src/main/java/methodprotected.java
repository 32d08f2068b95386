/*
 * Holds protected fields of each primitive type, plus a String, a Dimension, an Object and two
 * arrays, each with a getter and setter, and reports a pass or fail result for the page that
 * drives it. init builds a TextArea and seeds iarr. start launches a thread that checks
 * testFinalStatusSet once a second for up to 90 seconds. writeOut is the other half of that
 * handshake: it buffers plain messages, and on a STATUS message it prints them and sets the flag,
 * and for a failure also testFinalStatus, which the polling thread turns into setResult.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.TextArea;

public class methodprotected extends AbstractApplet
{
    /**
     * Created in init; WriteTextArea, cleartextarea and printvalues dereference it, so they must
     * not run before init.
     */
    TextArea textarea;
    String tempstr;
    protected String strvalue = null;
    protected short sintvalue = 0;
    protected long lintvalue = 0;
    protected int intvalue = 0;
    protected float floatvalue = 0;
    protected char charvalue = 'a';
    protected boolean booleanvalue = false;
    protected double dintvalue = 0;
    protected Dimension dim;
    private Object obj;
    protected byte bytevalue = 0;
    /**
     * Starts with two elements; setStringArray writes into these two slots rather than replacing
     * the array, so its length stays two.
     */
    protected String sarr[] = {"hello", "world"};
    /**
     * Null until init fills it with two Integer zeros; setIntegerArray may later replace it with
     * any array, including null.
     */
    protected Integer iarr[];
    String testName = null;
    /**
     * Collects each non-status message from writeOut, one per line, and is printed as a block
     * ahead of the status line; nothing here ever clears it.
     */
    String stringToWriteOut = "";
    /**
     * Codes for testFinalStatus: 0 means passed and 1 means failed.
     */
    final int finalStatusPassed = 0, finalStatusFailed = 1;
    /**
     * Stays passed unless init throws or writeOut sees a FAILED status; once it is failed, nothing
     * here sets it back.
     */
    int testFinalStatus = finalStatusPassed;
    /**
     * Written by writeOut and read by the polling thread in start; it decides whether the result
     * comes from testFinalStatus or from the 90-second timeout.
     */
    boolean testFinalStatusSet = false;
    /**
     * Private monitor used only to time the waits in waitTimeMlsecs.
     */
    Object objForWait = new Object();

    /**
     * Sleeps by waiting on objForWait with a timeout. This class never notifies it, so each call
     * lasts about mlsecsToWait ms unless interrupted, and an interrupt is swallowed. A value of 0
     * waits until notified, and a negative value makes wait throw IllegalArgumentException.
     */
    void waitTimeMlsecs(long mlsecsToWait)
    {
        // wait requires the monitor to be held; without this block it throws
        // IllegalMonitorStateException.
        synchronized(objForWait) {
            try {
                objForWait.wait(mlsecsToWait);
            } catch(InterruptedException interrupExcept) {};
        }
    }

    /**
     * Sorts each message into one of three cases. For example, 'STATUS: t1 PASSED' ends a passing
     * test, 'STATUS: t1 FAILED' ends a failing one, and 'checking values' is appended to
     * stringToWriteOut. Null is ignored.
     */
    public void writeOut(String msg)
    {
        if(msg != null) {
            // PASSED must sit past index 0, but its position relative to STATUS is not checked,
            // and a message holding both PASSED and FAILED takes this branch.
            if(msg.indexOf("STATUS") >= 0 &&
               msg.indexOf("PASSED") > 0) {
                MsgPrinter.printMsg(">> methodprotected Applet: output from javascript:");
                if(!stringToWriteOut.equals("")) {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);
                // Only the flag is raised, so testFinalStatus keeps its current value, normally
                // passed, but still failed if init threw.
                testFinalStatusSet = true;
            } else if(msg.indexOf("STATUS") >= 0 &&
                      msg.indexOf("FAILED") > 0) {
                MsgPrinter.printMsg(">> methodprotected Applet: output from javascript:");
                if( !stringToWriteOut.equals("") )
                {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);
                // Marked failed ahead of raising the flag, matching the order in which the polling
                // thread reads them: flag first, then status.
                testFinalStatus = finalStatusFailed;
                testFinalStatusSet = true;
            } else {
                // Each non-status message is kept with a trailing newline until a status message
                // prints the whole buffer.
                stringToWriteOut = (stringToWriteOut + msg + "\n");
            }
        }
    } // writeOut()

    /**
     * Any exception here is logged and sets testFinalStatus to failed; the test still waits for a
     * status message or the timeout before it reports.
     */
    public void init()
    {
        try {
            //Create a TextArea object
            setLayout(new BorderLayout());
            textarea = new TextArea();
            add(textarea, BorderLayout.CENTER);
            
            show();
            WriteTextArea("For PASS/FAIL status see HTML text area below");
            WriteTextArea("Wait 10 seconds for test result to show up");
            // Two Integer zeros give getIntegerArray a non-null, two-element array before any
            // caller sets one.
            iarr = new Integer[2];
            iarr[0] = new Integer(0);
            iarr[1] = new Integer(0);
            
        } catch(Exception e) {
            MsgPrinter.printMsg("Exception init()" + e);
            testFinalStatus = finalStatusFailed;
        }
    } // init()

    /**
     * Returns at once; the verdict is reached on a separate thread, so this call does not block
     * for the wait of up to 90 seconds.
     */
    public void start()
    {
        try {
            Thread checkStatus = new Thread() {
                    public void run() {
                        // Read on the polling thread; if the page gives no TEST_NAME, the messages
                        // show null.
                        testName = getParameter("TEST_NAME");
                        MsgPrinter.printMsg(">> methodprotected Applet: Test case '" + testName + "': STARTING...");
                        // Wait until final test status is set:
                        int waitCounter = 0;
                        int waitCounterLimit = 90; // seconds
                        MsgPrinter.printMsg(">> methodprotected Applet: WAIT for final status setting (time limit = " + waitCounterLimit + " secs)...");
                        // The flag is checked before each one-second wait, so a status that has
                        // already arrived stops the loop at waitCounter 0; with no status the loop
                        // runs 90 times, about 90 seconds.
                        for(; waitCounter < waitCounterLimit; waitCounter++) {
                            if(testFinalStatusSet) {
                                MsgPrinter.printMsg(">> methodprotected Applet: final status set! waitCounter = " + waitCounter);
                                break;
                            }
                            waitTimeMlsecs(1000);
                        }
                        // Timeout path: prints a FAILED status line itself and reports false, even
                        // if testFinalStatus is still passed.
                        if(!testFinalStatusSet) {
                            MsgPrinter.printMsg(">> fieldprotected Applet: final status is NOT set in time!");
                            MsgPrinter.printMsg("STATUS: " + testName + " FAILED");
                            setResult(false);
                        } else {
                            // The flag was set, so the result follows testFinalStatus: failed from
                            // writeOut or init gives false, and anything else gives true.
                            if(testFinalStatus == finalStatusFailed) {
                                setResult(false);
                            } else {
                                setResult(true);
                            }
                        }
                    }
                };
            checkStatus.start();
        } catch(Exception e) {
            MsgPrinter.printMsg("Exception start()" + e);
            // Only creating or starting the thread can throw here; exceptions inside run are not
            // caught by this block.
            setResult(false);
        }
    } // start()

    //Method to set and return byte
    protected byte getbyte() {
        return(bytevalue);
    } // getbyte()

    protected void setbyte(byte b) {
        bytevalue = b;
    } // setbyte()

    //Method to set and get array of strings
    protected String[] getStringArray() {
        // Returns the live array, so a caller writing into it changes sarr.
        return(sarr);
    } // getStringArray()

    protected Integer[] getIntegerArray() {
        return(iarr);
    } // getIntegerArray()

    /**
     * Expects at least two elements, each a String. Fewer elements throw
     * ArrayIndexOutOfBoundsException, other types throw ClassCastException, and extra elements are
     * ignored. If parr[1] fails, sarr[0] has already been overwritten.
     */
    protected void setStringArray(Object []parr) {
        // Concatenating the array prints its default identity string, not its contents.
        MsgPrinter.printMsg("PAssed argument from JS is " + parr);
        sarr[0] = (String)parr[0];
        sarr[1] = (String)parr[1];
        MsgPrinter.printMsg("java String array[0] is " + sarr[0]);
        MsgPrinter.printMsg("java String array[1] is " + sarr[1]);
    } // setStringArray()

    /**
     * Keeps the caller's array itself, so getIntegerArray then returns that same array and later
     * changes by either side are shared.
     */
    protected void setIntegerArray(Integer []parr) {
        iarr = parr;
    } // setIntegerArray()

    // methods to pass an array as an argument.
    protected void setArrayElementObject(Object aobj) {
        // obj is private, so this pair of methods is its only access.
        obj = aobj;
    } // setArrayElementObject()

    protected Object getArrayElementObject() {
        return(obj);
    } // getArrayElementObject()

    //Method to get and set Objects
    protected void setObject(Dimension adim)
    {
        dim = adim;
    } // setObject()

    protected Dimension getObject()
    {
        return(dim);
    } // getObject()

    //Method to get Primitive Types
    //String
    protected void setstring(String value)
    {
        strvalue = value;
    } // setstring()

    protected String getstring()
    {
        return (strvalue);
    } // getstring()

    //Boolean
    protected void setboolean(boolean boolval)
    {
        booleanvalue = boolval;
    } // setboolean()

    protected boolean getboolean()
    {
        return(booleanvalue);
    } // getboolean()

    //Intergeter
    protected void setinteger(int value)
    {
        intvalue = value;
    } // setinteger()

    protected int getinteger()
    {
        return(intvalue);
    } // getinteger()

    //Long
    protected void setlong(long longval)
    {
        lintvalue = longval;
    } // setlong()

    protected long getlong()
    {
        return(lintvalue);
    } // getlong()

    //Short
    protected void setshort(short shortval)
    {
        sintvalue = shortval;
    } // setshort()

    protected short getshort() {
        return(sintvalue);
    } // getshort()

    //Double
    protected void setdouble(double doubleval)
    {
        dintvalue = doubleval;
    } // setdouble()

    protected double getdouble()
    {
        return(dintvalue);
    } // getdouble()

    //Float
    protected void setfloat(float floatval)
    {
        floatvalue = floatval;
    } // setfloat()

    protected float getfloat()
    {
        return(floatvalue);
    } // getfloat()

    //Charector
    protected void setchar(char charval)
    {
        charvalue = charval;
    } // setchar()

    protected char getchar()
    {
        return(charvalue);
    } // getchar()

    /**
     * Empties the TextArea and revalidates the layout; the field values are untouched.
     */
    public void cleartextarea()
    {
        textarea.setText("");
        this.validate();
    } // cleartextarea()

    /**
     * Each message goes both to the TextArea and to MsgPrinter, padded with a newline on each
     * side.
     */
    public void WriteTextArea(String message)
    {
        textarea.append("\n" + message + "\n");
        MsgPrinter.printMsg("\n" + message + "\n");
    } // WriteTextArea()

    /**
     * Writes each listed field to both outputs as currently stored; for example, strvalue shows
     * null before setstring is called. bytevalue, dim, obj and the arrays are not included.
     */
    public void printvalues()
    {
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
    } // printvalues()
}
