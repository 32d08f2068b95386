/*
 * Reports this applet's result to a server on the code base's host at port 51135. It connects,
 * pauses 100 ms, then sends a pass or fail string chosen by testFlag.
 */
import deploy.sqe.drivers.ResultSender;

import javax.swing.JApplet;

public class JAppletMain extends JApplet {
    public boolean testFlag = true;
    public Object objForWait = new Object();

    public void waitTimeMlsecs (long timeMls) {
        synchronized (objForWait) {
            try {
                // Returns on timeout or notify. An interruption just ends the pause early.
                objForWait.wait(timeMls);
            } catch (InterruptedException e) {
            }
        }
    }
    public void setStatus() {
        try {
            ResultSender rs = new ResultSender();
            rs.connectToServer(getCodeBase().getHost(), 51135); 
            waitTimeMlsecs(100);
            if (testFlag) {
                rs.sendStatus("TEST PASSED");
            } else {
                rs.sendStatus("TEST FAILED");
            }
        } catch (Throwable e) {
        }
    }

}
