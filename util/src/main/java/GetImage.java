/*
 * Applet that passes only when loading the image named by its imageURL parameter is refused with a
 * SecurityException. It then loads javalogo52x88.gif from its code base; a SecurityException there
 * turns the result into a failure. The status goes to port 51135 on the code base host.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.net.URL;

public class GetImage extends Applet {
   Object objForWait = new Object();
   void waitTimeMlsecs(long millis) {
       synchronized (objForWait) {
           try {
               objForWait.wait(millis);
           } catch (InterruptedException ex) {
           }
       }
   }

  public void start() {
   boolean status = false;


   try {
       // A missing or malformed imageURL ends in the generic catch, which leaves the status
       // failed.
       URL u = new URL(getParameter("imageURL"));
       getImage(u);
       status = false;
   } catch (SecurityException E) {
       status = true;
   } catch (Exception E) {
    status = false;
    E.printStackTrace();
   }

  try {
   URL    u;
   if((u =new URL( getCodeBase(), "javalogo52x88.gif" ) ) == null) {
       System.out.println("imageSource is null");
   }
   getImage(u);
  } catch (SecurityException E) {
      status = false;
      System.out.println(" SecurityException in GetImageTest - bad imageSource ");
  } catch (Exception E) {
    E.printStackTrace();
  }
   ResultSender rs = new ResultSender();
   rs.connectToServer(getCodeBase().getHost(), 51135);
   waitTimeMlsecs(100);
   if(status)
      rs.sendStatus("TEST PASSED");
   else
      rs.sendStatus("TEST FAILED");
  }
}
