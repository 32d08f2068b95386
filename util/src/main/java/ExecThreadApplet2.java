import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;

import netscape.javascript.JSObject;

public class ExecThreadApplet2 extends AbstractApplet {
    boolean testFlag= true;
    String testStatus = "Loading.....";

    public void init() {
    }

    public void start() {
	callJS("Java", 0); 
	// Read once the first callJS returns. Each callJS waits for the thread it spawns, so by then
	// every javaMethod callback has run and its failures are counted.
	if(testFlag) {
	    testStatus = "TEST PASSED";
	    MsgPrinter.printMsg(testStatus);
	    setResult(true);
	} else {
	    testStatus = "TEST FAILED";
	    MsgPrinter.printMsg(testStatus);
	    setResult(false);
	} 
    }
    
    public void javaMethod(String msg, int count) {
	msg = msg+"->Java";
	MsgPrinter.printMsg(msg+" ExecThreadApplet2 : "+ Thread.currentThread());
	// Recursion stops once count reaches 6.
	if(count < 6) {
	    count++;
	    callJS(msg, count);
	}
    }

    public void paint(Graphics g) {
	g.drawString("Status : "+testStatus , 10, 20);
    }

    public void callJS(final String msg, final int count) {
	try {
	    final String fullMsg = msg+"->JS";
	    final JSObject window = JSObject.getWindow(this);
	    Thread.sleep(100);
	    // Counts 0 to 3 call jsMethod2 from a new thread, 4 and above from the current thread.
	    if(count > 3) {
	        window.call("jsMethod2", new Object[] {fullMsg, new Integer(count)});
	    } else {
		Thread t1 = new Thread(new Runnable() {
		    public void run() {
			try {
			    window.call("jsMethod2", new Object[] {fullMsg, new Integer(count) });
			} catch(Exception e) {
			    MsgPrinter.printMsg("error: "+e);
			    testFlag = false;
			}
		    }
		});
		t1.start();
		t1.join();
	    }
	} catch(Exception e) {
	    MsgPrinter.printMsg("error: "+e);
	    testFlag = false;
	}
    }
   
}
