/*
 * Checks that the applet cannot remove the security provider registered as "SUN". It connects a
 * ResultSender to its code base host, pauses briefly, tries the removal, and reports TEST PASSED
 * only if a SecurityException stops it. Any other outcome, including a removal that succeeds,
 * reports TEST FAILED.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.security.Security;

/**
 * This applet tries to remove the SUN provider.
 * A SecurityException is expected.
 */

public class RemoveProvider extends Applet {


    /**
     * wait mlsecsToWait mlsecs
     */
    Object objForWait = new Object();
    /**
     * Waits on a private monitor for up to the given milliseconds. Nothing in this class notifies
     * objForWait, so the call returns on timeout or interrupt. A value of 0 would wait until
     * interrupted.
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
            Security.removeProvider("SUN");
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
