/*
 * Applet whose protected fields of primitive, array and object types are exposed to page
 * JavaScript through public getters and a few setters. init builds a text area and fills iarr.
 * start launches a thread that checks testFinalStatusSet once a second for up to 100 seconds.
 * writeOut, called by the script, either buffers a log line or, on a STATUS message with PASSED or
 * FAILED, prints the buffer and fixes the final status. The thread then reports false on timeout
 * or failure and true otherwise through setResult.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.TextArea;

public class fieldprotected extends AbstractApplet {

	/**
	 * Built in init; cleartextarea, WriteTextArea and printvalues depend on init having run.
	 */
	TextArea textarea;
	String tempstr;
	
	protected String strvalue= null;
	protected short sintvalue=0;
	protected long lintvalue=0;
	protected byte bytevalue=0;
	protected int intvalue=0 ;
  	/**
  	 * Near the top of the float range; Float.MAX_VALUE is about 3.4028235E38.
  	 */
  	protected float floatvalue=3.40282E38f;
	protected char charvalue='a';
	protected boolean booleanvalue=false;
	protected double dintvalue=0.0;
	/**
	 * Never assigned in this class, so getObject and printvalues see null.
	 */
	protected  java.awt.Dimension dim ;
	protected Object obj;
	/**
	 * getStringArray hands out this array itself, not a copy.
	 */
	protected String[] sarr = { "hello", "world"};
    /**
     * Stays null until init stores two Integer zeros.
     */
    protected Integer[] iarr;

    String testName = null;
    // the string to show in the HTML logs
    String stringToWriteOut = "";

    // var for storing/returning the final status of test execution
    final int finalStatusPassed = 0; // 0 stands for PASSED
    /**
     * The status only moves from passed to failed, through init's catch or a FAILED message in
     * writeOut.
     */
    final int finalStatusFailed = 1; // 1 stands for FAILED
    int testFinalStatus = finalStatusPassed; // initialize it
    /**
     * Set only by writeOut; the polling thread stops waiting as soon as it sees true.
     */
    boolean testFinalStatusSet = false; // flag to check if actual setting actually took place

    // object to be used for waiting until writeOut() is eventually called by JS
    Object objForWait = new Object();

    // method of waiting using obj.wait()
    void waitTimeMlsecs(long mlsecsToWait) {
        // A timed wait used as a sleep; no notify on objForWait appears in this class, so each
        // call runs its full timeout unless interrupted.
        synchronized(objForWait) {
            try {
                objForWait.wait(mlsecsToWait);
            } catch (InterruptedException interrupExcept) {}
        }
    }

	public void init(){
	
        try {
		    setLayout(new BorderLayout());
		    textarea = new TextArea();
		    add(textarea,BorderLayout.CENTER);
		    show();
		    WriteTextArea("For PASS/FAIL status details, see HTML text area below");
            WriteTextArea("Wait 10 seconds for test result to show up");  
    
            // getIntegerArray returns this array by reference, so the script can change its
            // elements.
            iarr = new Integer[2];
            iarr[0] = new Integer(0);
            iarr[1] = new Integer(0);
        } catch (Exception e) {
                MsgPrinter.printMsg("Exception init()" + e);
                // Marks the result failed, yet the thread still waits for a STATUS message,
                // because testFinalStatusSet stays false.
                testFinalStatus = finalStatusFailed;
        }

	}

	public void start() {
	
        try {
            // thread waiting for the final status to be set from JS
            Thread checkStatus = new Thread() {
                public void run() {
                    // Read in the thread; used only in the log messages.
                    testName = getParameter("TEST_NAME");
                    MsgPrinter.printMsg(">> fieldprotected Applet: Test case '" + testName + "': STARTING...");

                    // start the cycle of waiting for proper status setting from JS else marking the test as failed after given timeout
                    int waitCounter = 0;
                    // Polled once per second, giving a limit of about 100 seconds; a status seen
                    // on the 5th check logs waitCounter = 4.
                    int waitCounterLimit = 100; // sec.

                    MsgPrinter.printMsg(">> fieldprotected Applet: WAIT for final status setting (time limit = " + waitCounterLimit + " secs)...");

                    for ( ; waitCounter < waitCounterLimit; waitCounter++) {
                        if (testFinalStatusSet) {
                            MsgPrinter.printMsg(">> fieldprotected Applet: final status set! waitCounter = " + waitCounter);
                            break;
                        }
                        waitTimeMlsecs(1000); // sleep...
                    }

                    // With no STATUS message in time, this timeout branch wins even when init had
                    // already failed.
                    if (!testFinalStatusSet) {
                        MsgPrinter.printMsg(">> fieldprotected Applet: final status is NOT set in time!");
                        MsgPrinter.printMsg("STATUS: " + testName + " FAILED");
                        setResult(false);
                    } else if (testFinalStatus == finalStatusFailed) {
                        setResult(false);
                    } else {
                        setResult(true);
                    }
                } // run
            }; //Thread
                            
            // start returns immediately, and setResult is called later from this thread.
            checkStatus.start();
        } catch (Exception e) {
            MsgPrinter.printMsg("Exception start()" + e);
            setResult(false);
        }

	}

    // method called by JS to write out test result msg and status set: PASSED/FAILED
    public void writeOut(String msg) {

        // Every call is echoed to standard output before filtering, null included.
        System.out.println("%%%%%"+"Raw String from JS: "+msg);
        if (msg != null) {

            // PASSED must sit past index 0 and STATUS anywhere; "STATUS: t1 PASSED" matches.
            // Having PASSED checked first means a message naming both outcomes counts as a pass.
            if ((msg.indexOf("STATUS") >= 0) && (msg.indexOf("PASSED") > 0)) {
                MsgPrinter.printMsg(">> fieldprotected Applet: output from javascript:");
                if (!stringToWriteOut.equals("")) {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);
                testFinalStatusSet = true;
            } else if ((msg.indexOf("STATUS") >= 0) && (msg.indexOf("FAILED") > 0)) {
                MsgPrinter.printMsg(">> fieldprotected Applet: output from javascript:");
                if (!stringToWriteOut.equals("")) {
                    MsgPrinter.printMsg(stringToWriteOut);
                }
                MsgPrinter.printMsg(msg);
                testFinalStatus = finalStatusFailed;
                testFinalStatusSet = true;
            } else {
                // Other messages accumulate, newline-separated, and are printed as one block
                // before the status line; the buffer is not cleared afterwards.
                stringToWriteOut += msg + "\n";
            }
        }
    } // writeOut


	public void setString(String value) 
        { strvalue= value;} 
	/**
	 * Only intvalue, strvalue and obj have setters; the other primitive fields keep their initial
	 * values.
	 */
	public void setinteger(int value)
        { intvalue= value;}
	public String getString()
        { return strvalue; }
	public byte getbyte()
        {return bytevalue;}
	public String[] getStringArray()
        {return sarr;}
	public Integer[] getIntegerArray()
	{return iarr;}
	public boolean getboolean()
        { return booleanvalue; }
	public int getinteger() 
        { return intvalue; } 
	public long getlong() 
        { return lintvalue;} 
	public short getshort() 
        { return sintvalue;} 
	public double getdouble()
        { return dintvalue;}
	public float getfloat() 
        { return floatvalue;} 
	public char getchar()
        { return charvalue;} 
	public java.awt.Dimension getObject() 
	{ return dim;}

	public void setArrayElementObject(Object aobj) 
	{ obj=aobj;} 
	
	public Object getArrayElementObject()
        { return obj; }

	/**
	 * validate re-lays out the applet after the text area is cleared.
	 */
	public void cleartextarea()
	{ textarea.setText("");
	  validate(); }

	public void WriteTextArea(String message) 
	{  textarea.append("\n"+message+"\n");
	   MsgPrinter.printMsg("\n" + message + "\n");
	}

	/**
	 * Sends each scalar field and dim to both the text area and MsgPrinter; the array fields and
	 * obj are not printed.
	 */
	public void printvalues() {

		textarea.append("\nVariable's values are ...\n");
        MsgPrinter.printMsg("\nVariable's values are ...\n");

        textarea.append("\nString strvalue is :"+strvalue+"\n");
        MsgPrinter.printMsg("\nString strvalue is :" + strvalue + "\n");

   	    textarea.append("\nCharacter charvalue is :"+charvalue+"\n");
        MsgPrinter.printMsg("\nCharater charvalue is :" + charvalue + "\n");

	    textarea.append("\nBoolean booleanvalue is :"+booleanvalue+"\n");
        MsgPrinter.printMsg("\nBoolean booleanvalue is :" + booleanvalue + "\n");

	    textarea.append("\nInteger intvalue is :"+ intvalue+"\n");	
        MsgPrinter.printMsg("\nInteger intvalue is :" + intvalue + "\n");

   	    textarea.append("\nLongInetegr lintvalue is :"+lintvalue+"\n");
        MsgPrinter.printMsg("\nLongInetegr lintvalue is :" + lintvalue + "\n");

	    textarea.append("\nShortInetegr sintvalue is :"+ sintvalue+"\n");	
        MsgPrinter.printMsg("\nShortInetegr sintvalue is :" + sintvalue + "\n");

   	    textarea.append("\nFloat floatvalue is :"+floatvalue+"\n");	
        MsgPrinter.printMsg("\nFloat floatvalue is :" + floatvalue + "\n");

	    textarea.append("\nDouble dintvalue is :"+ dintvalue+"\n");
        MsgPrinter.printMsg("\nDouble dintvalue is :" + dintvalue + "\n");
 
	    textarea.append("\nDimention Object  is :"+dim+"\n");
        MsgPrinter.printMsg("\nDimention Object  is :" + dim + "\n");
	}

}
