/*
 * Applet checking that an unsigned applet cannot read java.home. test1 runs first, then start
 * connects to port 51135 on the code base host, pauses 100 ms and sends TEST PASSED only when the
 * read was denied.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.Graphics;

public class GetJavaHome extends Applet {

    private ResultSender rs = new ResultSender();

    public void init()
    {
        System.out.println("inside init");
    }

   Object objForWait = new Object();
   /**
    * Nothing in this class notifies objForWait, so wait returns after millis; an interruption just
    * ends the pause early.
    */
   void waitTimeMlsecs(long millis) {
       synchronized (objForWait) {
           try {
               objForWait.wait(millis);
          } catch (InterruptedException ex) {
           }
       }
   }

    public void start()
    {
        System.out.println("inside start");
        boolean testFlag = test1();
        // Any throwable from connecting or sending is swallowed, so in that case no status reaches
        // the server.
        try{
        rs.connectToServer(getCodeBase().getHost(), 51135);
	    waitTimeMlsecs(100);
        if (testFlag)
            rs.sendStatus("TEST PASSED");
        else
            rs.sendStatus("TEST FAILED");
        }
        catch (Throwable e) {}
    }

    public void paint(Graphics g)
    {
        g.drawString("test applet", 10, 10);
    }

    boolean test1(){
    try {
        System.getProperty("java.home");
        System.out.println("ERROR: unsigned applet is able to read java.home");
        return false;
    } catch(SecurityException e) {
        return true;
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
  }

}
