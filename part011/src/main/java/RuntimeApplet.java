/*
 * Applet that checks whether the system property TestAppletRuntime equals "RuntimeTesting",
 * ignoring case, and reports the outcome to a result server. init reads the TESTNAME parameter and
 * builds a text area. start runs the check, then connects to port 51135 on the code base host and
 * sends "TEST PASSED" or "TEST FAILED". Any exception in either method clears testFlag, so the
 * report becomes a failure.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.TextArea;

public class RuntimeApplet extends Applet {
    TextArea textarea;
    public String testname;
    public String status;
    /**
     * Starts true and is only ever cleared; init and start both feed it into the single report
     * sent at the end of start.
     */
    boolean testFlag = true;

    @Override
    public void init() {

        try {
            testname = getParameter("TESTNAME");

            System.out.println("Testname is :" + testname);

            setLayout(new BorderLayout());

            textarea = new TextArea();
            add(textarea, "Center");
            setVisible(true);

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("STATUS: " + testname + " " + "FAILED");
            testFlag = false;
        }

    }

    @Override
    public void start() {
        try {

            status = "PASSED";

            String expectedTestRuntime = "RuntimeTesting";
            String actualTestRuntime;

            System.out.println("RuntimeApplet: " + System.getProperty("TestAppletRuntime"));

            WriteTextArea("Applet loaded");

            System.out.println("In the start method");

            actualTestRuntime = System.getProperty("TestAppletRuntime");

            // A missing property counts as a failure, just like a value that does not match.
            if (actualTestRuntime != null) {
                if (!actualTestRuntime.equalsIgnoreCase(expectedTestRuntime)) {
                    testFlag = false;
                }
            } else {
                testFlag = false;
            }



        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("STATUS: FAILED");
            testFlag = false;
        }

        //Connect To Server to Send results
        ResultSender rs = new ResultSender();
        rs.connectToServer(this.getCodeBase().getHost(), 51135);
        if (testFlag) {
            rs.sendStatus("TEST PASSED");
        } else {
            rs.sendStatus("TEST FAILED");
        }
    }

    public void WriteTextArea(String text) {
        textarea.append("\n" + text + "\n");
        System.out.println(text);
    }
}
