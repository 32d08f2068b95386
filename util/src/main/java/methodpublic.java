/*
 * Exposes public fields of each primitive type, plus a String, a Dimension, an Object and two
 * arrays, with a public getter and setter for each, and reports a pass or fail result. init builds
 * the TextArea and seeds iarr. start spawns a thread that checks testFinalStatusSet each second
 * for up to 90 seconds. writeOut buffers plain messages until a STATUS message arrives; it then
 * prints them and sets the flag, and testFinalStatus on a failure, from which the thread calls
 * setResult.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.TextArea;

public class methodpublic extends AbstractApplet{
    /**
     * Assigned in init and used by WriteTextArea, cleartextarea and printvalues, which all fail
     * with a NullPointerException before then.
     */
    TextArea textarea;
    String tempstr;
    public String strvalue = null;
    public short sintvalue = 0;
    public long lintvalue = 0;
    public int intvalue = 0;
    public byte bytevalue = 0;
    public float floatvalue = 0;
    public char charvalue = 'a';
    public boolean booleanvalue = false;
    public double dintvalue = 0;
    public Dimension dim;
    /**
     * Public here and also reachable through setArrayElementObject and getArrayElementObject.
     */
    public Object obj;
    /**
     * setStringArray overwrites these two slots in place, so the array keeps length two.
     */
    public String sarr[] = {"hello", "world"};
    /**
     * Null until init stores two Integer zeros; setIntegerArray can swap in any array or null.
     */
    public Integer iarr[];
    String testName = null;
    /**
     * Buffer of non-status messages, each ending in a newline, flushed to MsgPrinter when a status
     * message arrives and never reset.
     */
    String stringToWriteOut = "";
    /**
     * testFinalStatus codes: 0 is passed and 1 is failed.
     */
    final int finalStatusPassed = 0, finalStatusFailed = 1;
    int testFinalStatus = finalStatusPassed;
    /**
     * Volatile, so a write by writeOut on one thread is seen by the polling thread, and the
     * testFinalStatus value written just before it is visible too.
     */
    volatile boolean testFinalStatusSet = false;
    Object objForWait = new Object();

    /**
     * Waits on objForWait for about mlsecsToWait ms; no code in this class notifies it, so the
     * timeout ends the wait. A value of 0 would wait until notified, a negative value throws
     * IllegalArgumentException, and an interrupt is swallowed.
     */
    void waitTimeMlsecs(long mlsecsToWait) {
        synchronized(objForWait) {
            try {
                objForWait.wait(mlsecsToWait);
            } catch(InterruptedException interrupExcept) {};
        }
    }

    /**
     * Null is ignored. A message with STATUS and PASSED ends the test as passed, one with STATUS
     * and FAILED ends it as failed, and any other message, such as 'value is 5', is appended to
     * the buffer.
     */
    public void writeOut(String msg)
    {
        if(msg != null) {
            // PASSED must not be at index 0; 'PASSED STATUS' fails this test and, lacking FAILED,
            // is buffered.
            if(msg.indexOf("STATUS") >= 0 &&
               msg.indexOf("PASSED") > 0) {
                MsgPrinter.printMsg(">> methodpublic Applet: output from javascript:");
                if(!stringToWriteOut.equals("")) {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);
                testFinalStatusSet = true;
            } else if(msg.indexOf("STATUS") >= 0 &&
                      msg.indexOf("FAILED") > 0) {
                MsgPrinter.printMsg(">> methodpublic Applet: output from javascript:");
                if( !stringToWriteOut.equals("") )
                {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);
                // Set before the volatile flag so the poller, once it sees the flag, also sees the
                // failure.
                testFinalStatus = finalStatusFailed;
                testFinalStatusSet = true;
            } else {
                // Kept until a status message flushes the buffer together with the status line.
                stringToWriteOut = (stringToWriteOut + msg + "\n");
            }
        }
    }

    /**
     * An exception here only marks testFinalStatus failed; the verdict still waits for the flag or
     * the timeout in start.
     */
    public void init()
    {
        try {
            //Create a TextArea object
            setLayout(new BorderLayout());
            textarea = new TextArea();
            add(textarea, BorderLayout.CENTER);
            
            this.show();
            WriteTextArea("For PASS/FAIL status details, see HTML text area below");
            WriteTextArea("Wait 10 seconds for test result to show up");
            // Seeds two Integer zeros so getIntegerArray returns a usable array before any setter
            // call.
            iarr = new Integer[2];
            iarr[0] = new Integer(0);
            iarr[1] = new Integer(0);
            
        } catch(Exception e) {
            MsgPrinter.printMsg("Exception init()" + e);
            testFinalStatus = finalStatusFailed;
        }

    } // init()

    /**
     * Starts the checking thread and returns; a failure to create or start it reports false at
     * once.
     */
    public void start()
    {
        try {
            Thread checkStatus = new Thread() {
                    public void run() {
                        // Fetched on the new thread; a missing TEST_NAME parameter shows as null
                        // in the messages.
                        testName = getParameter("TEST_NAME");
                        MsgPrinter.printMsg(">> methodpublic Applet: Test case '" + testName + "': STARTING...");
                        // Wait until final test status is set:
                        int waitCounter = 0;
                        int waitCounterLimit = 90; // seconds
                        MsgPrinter.printMsg(">> methodpublic Applet: WAIT for final status setting (time limit = " + waitCounterLimit + " secs)...");
                        // One check per second: if the flag was set before start, the loop exits
                        // with waitCounter 0, and otherwise it gives up after 90 checks.
                        for(; waitCounter < waitCounterLimit; waitCounter++) {
                            if(testFinalStatusSet) {
                                MsgPrinter.printMsg(">> methodpublic Applet: final status set! waitCounter = " + waitCounter);
                                break;
                            }
                            waitTimeMlsecs(1000);
                        }
                        // Not set in time: prints its own FAILED status line and reports false
                        // whatever testFinalStatus holds.
                        if(!testFinalStatusSet) {
                            MsgPrinter.printMsg(">> fieldprotected Applet: final status is NOT set in time!");
                            MsgPrinter.printMsg("STATUS: " + testName + " FAILED");
                            setResult(false);
                        } else {
                            // The flag was set, so failed from writeOut or init gives false and
                            // passed gives true.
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
            setResult(false);
        }
    } // start()

    // methods to pass an array as an argument.

    public void setArrayElementObject(Object aobj)
    {
        // Stores the reference as given, including null; getArrayElementObject returns the same
        // object.
        obj = aobj;
    }

    public Object getArrayElementObject()
    {
        return(obj);
    }

    //Method to get and set Objects
    public void setObject(Dimension adim)
    {
        // Stores the caller's Dimension itself, so later changes to it show through getObject.
        dim = adim;
    }

    public Dimension getObject()
    {
        return (dim);
    }

    //Method to set and return byte
    public byte getbyte() {
        return(bytevalue);
    } // getbyte()

    public void setbyte(byte b) {
        bytevalue = b;
    } // setbyte()

    //Method to set and get array of strings
    public String[] getStringArray() {
        return(sarr);
    } // getStringArray()

    public Integer[] getIntegerArray() {
        return(iarr);
    } // getIntegerArray()

    /**
     * Needs two String elements: fewer throw ArrayIndexOutOfBoundsException, a non-String throws
     * ClassCastException, and extras are ignored. sarr is updated in place, so arrays returned
     * earlier by getStringArray change too.
     */
    public void setStringArray(Object []parr) {
        // Printing the array this way shows its type and identity hash, not its elements.
        MsgPrinter.printMsg("PAssed argument from JS is " + parr);
        sarr[0] = (String)parr[0];
        sarr[1] = (String)parr[1];
        MsgPrinter.printMsg("java String array[0] is " + sarr[0]);
        MsgPrinter.printMsg("java String array[1] is " + sarr[1]);
    } // setStringArray()

    public void setIntegerArray(Integer []parr)
    {
        // Shares the caller's array rather than copying it.
        iarr = parr;
    }

    //Method to get Primitive Types
    //String
    public void setstring(String value)
    {
        strvalue = value;
    }

    public String getstring()
    {
        return (strvalue);
    }

    //Boolean
    public void setboolean(boolean boolval)
    {
        booleanvalue = boolval;
    }
    public boolean getboolean()
    {
        return(booleanvalue);
    }

    //Intergeter
    public void setinteger(int value)
    {
        intvalue = value;
    }

    public int getinteger()
    {
        return(intvalue);
    }

    //Long
    public void setlong(long longval)
    {
        lintvalue = longval;
    }

    public long getlong()
    {
        return(lintvalue);
    }

    //Short
    public void setshort(short shortval)
    {
        sintvalue = shortval;
    }
    public short getshort() {
        return(sintvalue);
    }

    //Double
    public void setdouble(double doubleval)
    {
        dintvalue = doubleval;
    }
    public double getdouble()
    {
        return(dintvalue);
    }


    //Float
    public void setfloat(float floatval)
    {
        floatvalue = floatval;
    }
    public float getfloat()
    {
        return(floatvalue);
    }

    //Charector
    public void setchar(char charval)
    {
        charvalue = charval;
    }
    public char getchar()
    {
        return(charvalue);
    }

    /**
     * Clears the display and revalidates the layout; no field is reset.
     */
    public void cleartextarea()
    {
        this.textarea.setText("");
        this.validate();
    }

    /**
     * Mirrors each message to the TextArea and to MsgPrinter, each wrapped in newlines.
     */
    public void WriteTextArea(String message)
    {
        this.textarea.append("\n" + message + "\n");
        MsgPrinter.printMsg("\n" + message + "\n");
    }

    /**
     * Prints the listed fields to both outputs; bytevalue, dim, obj and the arrays are left out.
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
    }

}
