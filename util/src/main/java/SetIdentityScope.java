/*
 * Checks that constructing an EvilScope from the applet is refused. After connecting a
 * ResultSender to the code base host and pausing 100 ms, it builds the object and reports TEST
 * PASSED only when a SecurityException is thrown. A construction that completes, or any other
 * exception, sends TEST FAILED.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;

/**
 * This applet tries to create an EvilScope.
 * A SecurityException is expected.
 */

public class SetIdentityScope extends Applet {


    /**
     * wait mlsecsToWait mlsecs
     */
    Object objForWait = new Object();
    /**
     * Blocks for up to the given milliseconds on a monitor that this class never notifies, so only
     * the timeout or an interrupt ends the wait.
     */
    void waitTimeMlsecs(long mlsecsToWait) {
        synchronized (objForWait) {
            try {
            objForWait.wait(mlsecsToWait);
            } catch (InterruptedException interruptedException) {}
        }
    }


    public void start() {
        ResultSender rs = new ResultSender();
        try {
            rs.connectToServer(getCodeBase().getHost(), 51135);
            waitTimeMlsecs(100);
            // The new object is discarded; only whether its construction throws decides the
            // result.
            new EvilScope();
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
