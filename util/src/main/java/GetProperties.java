/*
 * Checks that an applet is refused the whole system property set and reports the outcome to a
 * result server. start runs test1 first, then connects to port 51135 on the code base host, pauses
 * 100 ms and sends TEST PASSED or TEST FAILED. test1 counts a SecurityException from
 * System.getProperties as the pass case; a normal return or any other exception is a failure.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.Graphics;

public class GetProperties extends Applet {

    private ResultSender rs = new ResultSender();

    public void init () {
        System.out.println("inside init");
    }

    Object objForWait = new Object();

    /**
     * Pauses up to msecs by waiting on a private monitor; an interrupt just ends the wait early.
     */
    void waitTimeMlsecs(long msecs) {
        synchronized (objForWait) {
            try {
                objForWait.wait(msecs);
            }catch (InterruptedException e){
            }
        }
    }

    public void start () {
        System.out.println("inside start");
        int port = 51135;
		// Any Throwable from connecting or sending is swallowed, so a missing server leaves no
		// report.
		boolean testFlag = test1();
        try {
            rs.connectToServer(getCodeBase().getHost(),port);
            waitTimeMlsecs(100);
            if (testFlag) {
                rs.sendStatus("TEST PASSED");
            } else {
                rs.sendStatus("TEST FAILED");
            }
        } catch (Throwable t) {
        }
    }

    public void paint (Graphics g) {
        g.drawString("test applet", 10,10);
    }

	boolean test1() {
		try {
			System.getProperties();
			System.out.println("ERROR: unsigned applet is able to read all properties");
			return false;
		}
		catch (SecurityException se) {
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
