import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

public class ExecThreadApplet1 extends AbstractApplet {

    public void start() {
	callJS("Java", 0);
    }
    
    public void javaMethod(String msg, int count) {
	msg = msg+"->Java";
	MsgPrinter.printMsg(msg+" ExecThreadApplet1:"+ Thread.currentThread());
	// Recursion stops once count reaches 2.
	if(count < 2) {
	    count++;
    	    callJS(msg, count);
	}
    }

    /**
     * Only count 0 calls jsMethod1 from a new thread; later counts call from the current thread.
     * Every exception, including an interrupted sleep, is printed.
     */
    public void callJS(final String msg, final int count) {
	try {
	    final String fullMsg = msg+"->JS";
	    final JSObject window = JSObject.getWindow(this);
	    Thread.sleep(100);
	    if(count > 0) {
	        window.call("jsMethod1", new Object[] {fullMsg, new Integer(count)});
	    } else {
		Thread t1 = new Thread(new Runnable() {
		    public void run() {
			try {
			    window.call("jsMethod1", new Object[] {fullMsg, new Integer(count) });
			} catch(Exception e) {
			    MsgPrinter.printMsg("error: "+e);
			}
		    }
		});
		t1.start();
	    }
	} catch(Exception e) {
	    MsgPrinter.printMsg("error: "+e);
	}
    }
   
}
