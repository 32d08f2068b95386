/*
 * Applet that passes only if constructing a CrackerLoader throws a SecurityException; a normal
 * return or any other exception sends TEST FAILED to the result server on its code-base host.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;

public class CustomizedClassloader 
        extends Applet {

    Object objForWait = new Object();

    void waitTimeMlsecs(long millis){
        synchronized(objForWait){
            try{
                objForWait.wait(millis);
            }catch(InterruptedException ie){}
        }
    }


    public void start() { 
        ResultSender rs = new ResultSender();
        try
        {
            rs.connectToServer(this.getCodeBase().getHost(), 51135);
            waitTimeMlsecs(100);
            // Only construction is exercised; the loader is discarded and none of its methods are
            // called.
            new CrackerLoader("foo");
            MsgPrinter.printErr("Didn't get security exception");
            rs.sendStatus("TEST FAILED");
        }
        catch(SecurityException ex)
        { 
            // correct behavior 
            MsgPrinter.printMsg("security exception is expected");
            rs.sendStatus("TEST PASSED");
        }
        catch (Exception ex) 
        {
            MsgPrinter.printErr("exception "+ ex +" is not expected");
            rs.sendStatus("TEST FAILED");
        }

    }

}
