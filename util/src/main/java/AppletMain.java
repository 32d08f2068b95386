/*
 * Base applet that sends a pass or fail status to a result server on the host it was loaded from;
 * subclasses set testFlag and then call setStatus.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;

/**
 * Base applet driver for testing.
 */
public class AppletMain extends Applet 
{
 
    public Object objForWait = new Object();

    public boolean testFlag = true;
    
    public void waitTimeMlsecs(long millis){
        synchronized(objForWait){
            try{
                // Serves as a pause of up to millis; an interrupt ends it early and is ignored.
                objForWait.wait(millis);
            }catch(InterruptedException ie){}
        }
    }

    public void setStatus(boolean flag){
        testFlag = flag;
        setStatus();
       }
    
    public void setStatus(){
        
        try 
        {
            // Any failure while connecting or sending is swallowed by the catch below, so no
            // status is then sent.
            ResultSender rs = new ResultSender();
            rs.connectToServer(this.getCodeBase().getHost(), 51135);
            waitTimeMlsecs(100);       
            if (testFlag){
                rs.sendStatus("TEST PASSED");
            }else{
                rs.sendStatus("TEST FAILED");  
            }
        } 
        catch (Throwable e)
        {
        }    
    }

}
