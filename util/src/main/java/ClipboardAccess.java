/*
 * Applet that passes only if asking the toolkit for the system clipboard throws a
 * SecurityException. It connects to the result server on its code-base host first, so either
 * outcome can be sent as TEST PASSED or TEST FAILED.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

public class ClipboardAccess extends Applet
        implements ClipboardOwner {


    Object objForWait = new Object();

    void waitTimeMlsecs(long millis){
        synchronized(objForWait){
            try{
                objForWait.wait(millis);
            }catch(InterruptedException ie){}
        }
    }


  /**
   * Required by ClipboardOwner; nothing here sets clipboard contents, so it stays empty.
   */
  public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    //do nothing
  }
    public void start() { 
        ResultSender rs = new ResultSender();
        try
        {
            rs.connectToServer(this.getCodeBase().getHost(), 51135);
            waitTimeMlsecs(100);
            // If this returns normally, clipboard access was allowed and the next lines report
            // failure.
            this.getToolkit().getSystemClipboard();
            MsgPrinter.printErr("Didn't get security exception");
            rs.sendStatus("TEST FAILED");
        }
        catch(SecurityException ex)
        { 
            // correct behavior 
            MsgPrinter.printMsg("security exception is expected");
            rs.sendStatus("TEST PASSED");
        }
    }

}
