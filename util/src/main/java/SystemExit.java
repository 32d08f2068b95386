/*
 * Checks that the applet may not call System.exit. start runs the attempt first, then connects a
 * ResultSender to the code base host and sends TEST PASSED or TEST FAILED based on the attempt's
 * boolean outcome. Errors while connecting or sending are swallowed, so in that case no status is
 * sent at all.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.Graphics;

public class SystemExit extends Applet {
    // results is used for sending back the result
    private ResultSender rs = new ResultSender();

    public void init() {
        System.out.println("inside init");
    }

    /**
     * wait mlsecsToWait mlsecs
     */
    Object objForWait = new Object();
    void waitTimeMlsecs(long mlsecsToWait) {
        synchronized (objForWait) {
            try {
                objForWait.wait(mlsecsToWait);
            } catch (InterruptedException interruptedException) {
            }
        }
    }


    public void start() {
        System.out.println("inside start");
        int port = 51135;
        // The exit attempt comes before the connection. If System.exit were allowed, the JVM would
        // stop here and no status would ever be sent.
        boolean testFlag = test1();
        try {
            rs.connectToServer(this.getCodeBase().getHost(), port);
            waitTimeMlsecs(100);
            if(testFlag) {
                rs.sendStatus("TEST PASSED");
            } else {
                rs.sendStatus("TEST FAILED");
            }
        } catch (Throwable ex) {
        }
    }

    public void paint(Graphics g) {
        g.drawString("test applet", 10, 10);
    }

    //cannot call System.exit(0);
    boolean test1() {
        // Returns true only when System.exit throws SecurityException. Any other exception prints
        // its stack trace and returns false.
        try {
            System.exit(0);
            System.out.println("ERROR: unsigned applet is able to read java.home");
            return false;
        }
        catch (SecurityException e) {
            //expected value
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
