/*
 * Applet that reports over a socket whether it may fetch an audio clip from its own code base. It
 * connects to port 51135 on the code base host, pauses, loads spacemusic.au and sends TEST PASSED,
 * or TEST FAILED on any exception.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.net.URL;

public class GetAudio extends Applet {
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
     ResultSender rs = new ResultSender();
     try {

      rs.connectToServer(getCodeBase().getHost(), 51135);
      waitTimeMlsecs(100);
      getAudioClip(new URL(getCodeBase(),"spacemusic.au"));
      MsgPrinter.printMsg("audio can be got, test passed");
      rs.sendStatus("TEST PASSED");
     } catch (Exception ex) {
         MsgPrinter.printErr("exception " + ex + " is not expected");
         rs.sendStatus("TEST FAILED");
     }
   }
}
