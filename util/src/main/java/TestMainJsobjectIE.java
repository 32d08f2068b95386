/*
 * Wraps JSObject getMember, setMember and call for JavaScript-driven tests, echoing each step into
 * a TextArea and counting failures. A Throwable from these calls goes through handlException,
 * which logs it, marks the final status failed and reports a failed result at once; the wrapper
 * then increments errors. checkStatus turns the error count into PASSED or FAILED, writes the
 * report and resets the count. A test case is therefore a series of wrapper calls followed by one
 * checkStatus.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.TextArea;
import java.util.Date;

import netscape.javascript.JSObject;

public class TestMainJsobjectIE extends AbstractApplet {
	
	public TextArea t;
	public String teststatus;
	/**
	 * Static, so every instance of this class loaded by the same class loader shares one count,
	 * and only checkStatus resets it.
	 */
	public static int errors;
	private String TAB = "  ";
	public String testname;
        long filelength;
        Date today = new Date(System.currentTimeMillis());

	public final int finalStatusPassed = 0;
	public final int finalStatusFailed = 1;
	/**
	 * Once it is set to finalStatusFailed, nothing in this class sets it back.
	 */
	public int testFinalStatus = finalStatusPassed;
        
        /**
         * wait mlsecsToWait mlsecs
         */
        static Object objForWait = new Object();
        /**
         * Waits up to the given milliseconds on a static monitor that no code here notifies; 0
         * would wait until interrupted.
         */
        static void waitTimeMlsecs(long mlsecsToWait) {
            synchronized (objForWait) {
                try {
                objForWait.wait(mlsecsToWait);
                } catch (InterruptedException interrupExcept) {}
            }
        }

	public void init() {		
            try {			
                // If building the text area fails, the only effect is that the final status is
                // marked failed.
                setLayout (new BorderLayout ());
                t = new TextArea ();
                add (t, BorderLayout.CENTER);
                show();						
            } catch(Exception e) {
                MsgPrinter.printMsg("Exception init()"+e);
                testFinalStatus=finalStatusFailed;
            }					
	}	

        public Object getMember (JSObject jobj, String member) {
            try {
            	t.append("\nStarting getMember Function .... \n");
                t.append ("Getting: " + jobj.toString() + "." + member  + ": ");
                // The value is returned as obtained. A null value is shown as "null", and a
                // newline is added unless the text already contains one.
                Object value = jobj.getMember(member);
                if (value != null) {
                    t.append(value.toString());
                    if (value.toString().indexOf("\n") == -1)
                        t.append("\n");
                } else
                    t.append ("null\n");
                return value;
            } catch (Throwable e) {
                handlException(e);
              errors++;
                t.append (e.toString()+"\n");
                return null;
            }	
        }

        public void setMember (JSObject jobj, String member, Object value) {
            try {
            	t.append("\nStarting setMember Function .... \n");
                t.append ("Setting: " 
                        + jobj.toString() + "." 
                        + member + "= " + value.toString());
                // After the set, the member is read back through getMember so the stored value
                // gets displayed; a failure on that read is counted inside getMember. A null value
                // already throws on value.toString() above, which counts as an error.
                jobj.setMember(member, value);
                getMember(jobj, member);
            } catch (Throwable e) {
            	handlException(e);
                errors++;
                MsgPrinter.printMsg(e.toString());
                t.append (e.toString()+"\n");
            }	
        }

        public void call (JSObject jobj, String method, Object[] args) {
            try {
            	t.append("\nStarting call Function .... \n");
                t.append ("Calling: " + jobj.toString() + "." + method  + ": ");
                // The result is only displayed, not returned to the caller.
                Object result = jobj.call(method, args);
                if (result != null) {
                    t.append(result.toString());
                    if (result.toString().indexOf("\n") == -1)
                        t.append("\n");
                } else
                    t.append ("null\n");
            } catch (Throwable e) {
            	handlException(e);
                errors++;
                MsgPrinter.printMsg(e.toString());
                t.append (e.toString()+"\n");
            }	
        }

        public void writeReport() {
        	MsgPrinter.printMsg("STATUS:" + TAB + testname + TAB + teststatus + TAB);
                // Any status other than PASSED marks the final status failed, "EXCEPTION"
                // included. teststatus must already be set, as checkStatus ensures.
                if (!teststatus.equals("PASSED")) {
                    MsgPrinter.printMsg("STATUS:" + TAB + testname + TAB + teststatus + TAB);
        	    testFinalStatus = finalStatusFailed;
        	  }
        }
	
        public void checkStatus() {
        // Example: two failed wrapper calls since the last check give FAILED, and errors drops
        // back to 0 for the next case.
        if (errors == 0) {
                teststatus = "PASSED"; 
        } else {
                teststatus = "FAILED";          
        }
        writeReport();       
        errors = 0;
        }
    public void handlException(Throwable e) {
        MsgPrinter.printMsg("Exception caught!");
        MsgPrinter.printMsg("Exception caught!");
        MsgPrinter.printMsg(e.toString());
        // checkStatus overwrites this with PASSED or FAILED the next time it runs.
        teststatus="EXCEPTION";
        testFinalStatus = finalStatusFailed;
        // The failure is reported right away, before the calling wrapper increments errors.
        setResult(false);
    }
}
