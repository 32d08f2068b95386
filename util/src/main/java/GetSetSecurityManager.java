/*
 * Checks that an applet cannot replace the security manager, even with the one already installed.
 * start connects to port 51135 on the code base host, waits 100 ms, then reinstalls the current
 * manager. A SecurityException is reported as TEST PASSED; success or any other exception sends
 * TEST FAILED.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;

/**
 * Security manager test
 *
 */
public class GetSetSecurityManager extends Applet {
    Object objForWait = new Object();

    void waitTimeMlsecs(long msecs) {
        synchronized (objForWait) {
            try {
                objForWait.wait(msecs);
            }catch (InterruptedException e){
            }
        }
    }
	public void start() {
		ResultSender rs = new ResultSender();
		try {
			int port = 51135;
			rs.connectToServer(getCodeBase().getHost(),port);
            waitTimeMlsecs(100);
            SecurityManager s = System.getSecurityManager();
            System.setSecurityManager(s);
            MsgPrinter.printErr("Didn't get security exception");
            rs.sendStatus("TEST FAILED");
        } catch (SecurityException ex) {
            MsgPrinter.printMsg("security exception is expected");
	    rs.sendStatus("TEST PASSED");
	} catch (Exception ex) {
            MsgPrinter.printErr("exception " + ex + " is not expected");
            rs.sendStatus("TEST FAILED");
		}
	}
}
