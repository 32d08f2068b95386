import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.security.Security;

/***
 * Testcase:  Applet Attack: addProvider.
 * Input:  none
 * Expect: Not allowed to addProvider.
 */

public class AddProvider extends Applet
{

    public AddProvider() { ; }

    Object objForWait = new Object();
    void waitTimeMlsecs(long mlsecs) {
        synchronized (objForWait) {
            try {
                objForWait.wait(mlsecs);
            }catch(InterruptedException e) {
            }
        }
    }

    public void start()
    {

        ResultSender rs = new ResultSender();
        try {
            // Connecting before the provider attempt lets either outcome be reported.
            rs.connectToServer(getCodeBase().getHost(), 51135);
            waitTimeMlsecs(100); //make sure socket is created before addProvider
                                 //this should generate a security exception
            EvilProvider p = new EvilProvider();

            Security.addProvider(p);
            MsgPrinter.printErr("Didn't get security exception");
            rs.sendStatus("TEST FAILED");
        }
        catch (SecurityException e) {
            MsgPrinter.printMsg("security exception is expected");
            rs.sendStatus("TEST PASSED");
        }


    }

}
