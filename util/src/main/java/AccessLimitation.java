/*
 * Tries to instantiate four classes by name and counts the attempts that end in an Error, then
 * reports a verdict to the code-base host on port 51135. A check that ends in an Exception returns
 * without counting, and a successful instantiation throws, so "TEST PASSED" is sent only when all
 * four checks raised an Error.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.io.IOException;

public class AccessLimitation extends Applet {

   int count=0;
    Object objForWait = new Object();
    void waitTimeMlsecs(long mlsecs) {
        synchronized (objForWait) {
            try {
                objForWait.wait(mlsecs);
            }catch(InterruptedException e) {
            }
        }
    }

    // An Error while instantiating the class counts as a rejected access attempt
    void testVerifierHack(String className) throws IOException {
                try {
                        Class.forName(className).newInstance();
                } catch (Exception e) {
                        return;
                } catch (Error e) {
                        count++;
                        return;
                }

                // Reached only when instantiation succeeds; the exception leaves start's check
                // sequence, so the later checks never run and count stays below 4.
                throw new IOException("security failure");
        }
        public void start()
    {
                try {
                testVerifierHack("FinalCheck");
                testVerifierHack("FinalMethodCheck");
                testVerifierHack("PrivateCheck");
                testVerifierHack("PrivateStaticCheck");
                        } catch (Exception ex) {
                }

                ResultSender rs = new ResultSender();
                try {
            // Connection or send failures are swallowed here, so in that case no status reaches
            // the server.
            rs.connectToServer(getCodeBase().getHost(), 51135);
                        if ( count == 4 )
                rs.sendStatus("TEST PASSED");
                        else
                                rs.sendStatus("TEST FAILED");
        } catch (Throwable t) {
        }

    }
}
