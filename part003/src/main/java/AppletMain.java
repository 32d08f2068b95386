/*
 * Reports a test result from an applet to a result server at port 51135 on its code-base host,
 * sending "TEST PASSED" or "TEST FAILED" according to testFlag.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;

public class AppletMain extends Applet {
    public boolean testFlag = true;
    public Object objForWait = new Object();

    public void waitTimeMlsecs(long timeoutMillis) {
       synchronized(objForWait) {
          try {
              // Returns after the timeout unless objForWait is notified first; an interrupt just
              // ends the wait early.
              objForWait.wait(timeoutMillis);
          } catch (InterruptedException e) {}
      }
    }
    public void setStatus() {
        try {
           ResultSender rs = new ResultSender();

           rs.connectToServer(getCodeBase().getHost(), 51135);
           waitTimeMlsecs(100);
           if (testFlag) rs.sendStatus("TEST PASSED");
           else rs.sendStatus("TEST FAILED");
        } catch (Throwable e) {
            // Any failure, including a refused connection, is only printed, so no status is sent.
            e.printStackTrace();
        }
    }
}
