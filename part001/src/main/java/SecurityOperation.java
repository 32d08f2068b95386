/*
 * Applet that runs a fixed list of security probes, each a TestSecurity subclass loaded by name,
 * and checks each result against whether permission is expected. The expectation is set through
 * setHasPermission when run from main, and otherwise comes from the hasPermission applet parameter
 * read in start. A probe whose result disagrees, or that throws, clears testFlag, and start then
 * sends one overall pass or fail to a result server on the code base host.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SecurityOperation extends Applet {

    Color background;
    Color foreground;
    /**
     * Overall result; it starts true and is only ever cleared, so one mismatching probe fails the
     * whole run.
     */
    boolean testFlag = true;
    /**
     * Loaded by plain class name, so each must be a top-level class in the default package that
     * extends TestSecurity.
     */
    String[] testClassNames = {
        "TestProperties",
        "TestURL",
        "TestFile"
    };

    /**
     * Null means not set yet, and start then falls back to the applet parameter.
     */
    Boolean hasPermission = null;

    public SecurityOperation() {
        super();
        background = Color.RED;
        foreground = Color.GREEN;
    }

    public void paint(Graphics g) {
        g.setColor(foreground);
        g.drawString("Hello world!", 50, 25);
    }

    public void init() {
        System.out.println(">>>>>>>  SecurityOperationTest init()");
    }

    public void setHasPermission(Boolean b) {
        this.hasPermission = b;
    }

    public void start() {
        System.out.println(">>>>>>> SecurityOperationTest start()");
        if (hasPermission == null) {
            System.out.println(">>>>>>> SecurityOperationTest start(), Parameter value=" + getParameter("hasPermission"));
            // A missing parameter means permission is expected; otherwise parseBoolean gives true
            // only for "true" in any letter case, so any other text expects denial.
            hasPermission = (getParameter("hasPermission") == null) ? true : Boolean.parseBoolean(getParameter("hasPermission"));
        }
        System.out.println(">>>>>>> SecurityOperationTest start(), Should test hasPermission=" + hasPermission);
        boolean testStatus = true;
        for (int i = 0; i < testClassNames.length; i++) {
            try {
                // A missing class, or a class that does not extend TestSecurity, throws here and
                // fails the run through the catch below.
                TestSecurity testClass = (TestSecurity) Class.forName(testClassNames[i]).newInstance();
                testStatus = testClass.test();
                System.out.println(testClassNames[i] + " " + testStatus);
                /* the operation must succeed with permission and be denied without it, otherwise fail */
                if ((hasPermission && !testStatus) || (!hasPermission && testStatus)) {
                    testFlag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                testFlag = false;
            }
        }

        System.out.println("TEST FINISHED");
        // Any failure while connecting or sending is caught and ignored, which leaves the verdict
        // only in the printed output.
        try {
            ResultSender rs = new ResultSender();
            rs.connectToServer(this.getCodeBase().getHost(), 51135);
            if (testFlag) {
                rs.sendStatus("TEST PASSED");
            } else {
                rs.sendStatus("TEST FAILED");
            }
        } catch (Throwable t) {
        }
    }

    public void stop() {
        System.out.println(">>>>>>> SecurityOperationTest stop()");
    }

    public void destroy() {
        System.out.println(">>>>>>> SecurityOperationTest destroy()");
    }

    protected void finalize() throws Throwable {
        System.out.println(">>>>>>> SecurityOperationTest finalize()");
    }

    public static void main(String[] args) {
        final SecurityOperation obj = new SecurityOperation();
        //start parsing whether permission is expected
        if (args.length > 0) {
            boolean b = Boolean.parseBoolean(args[0]);
            obj.setHasPermission(b);
        } else {
            //default
            obj.setHasPermission(true);
        }

        Frame frame = new Frame("MyApplet");
        frame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent event) {
                obj.stop();
                obj.destroy();
                System.exit(0);
            }
        });

        frame.add("Center", obj);
        frame.setVisible(true);
        frame.setSize(400, 400);

        // Called directly because no browser drives the life cycle here; hasPermission is already
        // set, so start skips the parameter.
        obj.init();
        obj.start();
    }
}
