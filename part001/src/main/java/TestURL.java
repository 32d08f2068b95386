/*
 * Probe that tries two HTTP connections on separate threads and counts as permitted if either one
 * succeeds. Each thread sets the shared ifAnyPass flag through setPass once its stream opens, and
 * doTest polls once a second until that flag is set or both threads have ended.
 */
import java.net.URL;
import java.net.URLConnection;

public class TestURL extends TestSecurity {

    private boolean ifAnyPass = false;

    public void doTest() {
        // Starts false so that the probe reports denial when no connection succeeds.
        testFlag = false;
        Thread test1 = new Thread() {
            public void run() {
                try {
                    URL url = new URL("http://intranet-host.example");
                    URLConnection uc = url.openConnection();
                    uc.getInputStream().close();
                    // Reached only after the stream opened without a SecurityException or any
                    // other error.
                    setPass();
                } catch (SecurityException se) {
                    System.out.println(">>>>>security exception threw:" + se);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        Thread test2 = new Thread() {
            public void run() {
                try {
                    URL url = new URL("http://internet-host.example");
                    URLConnection uc = url.openConnection();
                    uc.getInputStream().close();
                    setPass();
                } catch (SecurityException se) {
                    System.out.println(">>>>>security exception threw:" + se);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        test1.start();
        test2.start();

        while (!ifAnyPass && (test1.isAlive() || test2.isAlive())) {
            System.out.println(">>>>>Waiting for connection result....");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        // Example: if the first host is denied and the second is reachable, ifAnyPass is set and
        // the result is true; if both are refused, the result is false.
        if (ifAnyPass || test1.isAlive() || test2.isAlive()) {
            System.out.println(">>>>>Test Passed!!>>>>");
            testFlag = true;
        } else {
            System.out.println(">>>>>Failed to create neither intranet nor internet connection !!!!>>>>");
            testFlag = false;
        }

    }

    private synchronized void setPass() {
        ifAnyPass = true;
    }
}
