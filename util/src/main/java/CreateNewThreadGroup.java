/*
 * Applet that passes only if starting a thread in the top-level thread group is refused with a
 * SecurityException, sending the outcome to the result server on its code-base host.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;

public class CreateNewThreadGroup 
        extends Applet
        implements Runnable {


    Object objForWait = new Object();

    void waitTimeMlsecs(long millis){
        synchronized(objForWait){
            try{
                objForWait.wait(millis);
            }catch(InterruptedException ie){}
        }
    }


    /**
     * Empty body; only creating and starting the thread matters.
     */
    public void run(){ 
        //do nothing
    }
    public void start() { 
        ResultSender rs = new ResultSender();
        try
        {
            rs.connectToServer(this.getCodeBase().getHost(), 51135);
            waitTimeMlsecs(100);
            ThreadGroup g = Thread.currentThread().getThreadGroup();
            while(g.getParent() != null) g = g.getParent();
            Thread me = new Thread(g, this, "ThreadSecurity Test");
            me.start();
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
