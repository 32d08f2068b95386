/*
 * Drives a separate test page. start shows the page named by the testCasePage parameter in the
 * frame called testframe. It then blocks in setFinalResult, which polls the TestAppletResult
 * system property for the page's outcome. Only the exact value PASS counts as success. The verdict
 * goes to the result server on port 51135 of the code base host. If that connection fails, the
 * verdict is only printed as a manual run.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.Graphics;
import java.net.URL;

public class ImageIOTestDriver extends Applet {
    private boolean testFlag;
    private String testFrame = "testframe";
    private String testCasePage;
    private String msg = "Driver Applet loaded! ";
    Object objForWait = new Object();

    /**
     * Static, so every instance of the driver shares this one sender.
     */
    static private ResultSender rs = new ResultSender();

    private void waitTimeMlsecs(long msecs) {
        synchronized (objForWait) {
            try {
                objForWait.wait(msecs);
            }catch (InterruptedException e){
            }
        }
    }

    public void init() {
        System.out.println("ImageIOTestDriver:> Inside init() method");
        // Starts false on every init; only a PASS read in setFinalResult sets it true.
        testFlag =  false;
        testCasePage = getParameter("testCasePage");
        System.out.println("ImageIOTestDriver testCasePage="+testCasePage);
    }

    public void start() {
        System.out.println("ImageIOTestDriver:> Inside start() method");
        try {
            System.out.println("ImageIOTestDriver:> Going to load the testcase Applet");
            // Load the testcase page into the test frame
            loadTestCaseClass(testCasePage, testFrame);
         } catch (Exception e) {
            System.out.println("EXCEPTION: " + e.getMessage());
            e.printStackTrace();
            testFlag = false;
        }
        // Runs even when loading fails, so a verdict is still polled for and sent.
        setFinalResult();
    }

    public void stop() {
        System.out.println("ImageIOTestDriver:> Inside stop() method");
    }

    public void paint(Graphics g) {
        g.drawString(msg, 20, 100);
    }

     private void loadTestCaseClass( String testCaseHtml, String target) {
        try {
            String newurl = getDocumentBase().toString();
            String selfName = getParameter("myHtmlName");
            int i=newurl.indexOf("/"+selfName);
            if (i != -1)
                newurl = newurl.substring(0,i);
            URL testurl = new URL(newurl+"/"+testCaseHtml);
            System.out.println("Going to load "+testurl+"on frame "+target);
            getAppletContext().showDocument(testurl,target);
        } catch (Exception e) {
            System.out.println("Exception: start() " + e );
            testFlag = false;
        }
    }

    private void setFinalResult() {
        try {
            System.out.println("ImageIOTestDriver:> Inside setFinalResult() method");
            String result = null;
            // Checks once a second for at most 50 tries, about 50 seconds, and stops as soon as
            // the property is set.
            for( int i = 0; i < 50; i++) {
                waitTimeMlsecs(1000);
                result = System.getProperty("TestAppletResult");
                System.out.println("result set or not? "+result);
                if (result != null)
                    break;
            }

            // If the property never appeared, result is null and this throws NullPointerException,
            // which the outer catch reports as TEST FAILED.
            testFlag = result.equals("PASS");

            try {
                int port = 51135;
                rs.connectToServer(getCodeBase().getHost(),port);
                System.out.print("Automated Run: ");
                if (testFlag) {
                    System.out.println("PASS");
                    rs.sendStatus("TEST PASSED");
                } else {
                    System.out.println("FAIL");
                    rs.sendStatus("TEST FAILED");
                }
            } catch (Exception ex) {
                System.out.print("Manual Run: ");
                if (testFlag) {
                    System.out.println("PASS!");
                } else {
                    System.out.println("FAIL!");
                }
            }

            } catch (Exception e) {
                // The failure path opens its own connection, because the null result above throws
                // before the normal connect is reached.
                rs.connectToServer(getCodeBase().getHost(), 51135);
                rs.sendStatus("TEST FAILED");
            e.printStackTrace();
        }
    }
}
