package deploy.sqe.drivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import deploy.sqe.util.FileUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The UI driver as a launched JVM loads it: the harness writes the accessibility file of a JRE,
 * the driver reads it, runs the script's commands against this JVM's windows and reports. One
 * driver per JVM, as in a launched program.
 */
public class UIDriverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AbstractTestCase suite;
    private File jre;

    @Before
    public void harness() throws Exception {
        jre = tmp.newFolder("jre");
        new File(jre, "lib").mkdirs();
        // UIDriver reads <java.home>/lib/accessibility.properties: this JVM plays the one launched
        // from the JRE the harness wrote to.
        String javaHome = System.getProperty("java.home");
        System.setProperty("java.home", jre.getPath());
        Class.forName("deploy.sqe.drivers.UIDriver");
        System.setProperty("java.home", javaHome);
        suite = new AbstractTestCase("uidriver") {
        };
        suite.setUp();
    }

    @After
    public void stopServer() {
        suite.server.shutDown();
    }

    @Test
    public void scriptPushesTheDialogButtonAndReportsPassed() throws Exception {
        final boolean[] pushed = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JDialog dialog = new JDialog((java.awt.Frame) null, "Test Dialog");
                JButton run = new JButton("Run");
                run.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        pushed[0] = true;
                    }
                });
                dialog.add(run);
                dialog.pack();
                dialog.setVisible(true);
            }
        });
        File script = tmp.newFile("script.xml");
        FileUtil.saveStrToFile("<commands><command class=\"CheckWindowCommand\">"
                + "<param name=\"windowTitle\" value=\"Test Dialog\"/>"
                + "<param name=\"buttonToClick\" value=\"Run\"/>"
                + "<param name=\"timeout\" value=\"20000\"/>"
                + "</command></commands>", script);
        // what UIDriver.setAccessDriver writes in the harness's JVM
        Properties p = new Properties();
        p.setProperty("assistive_technologies", UIDriver.class.getName());
        p.setProperty("testConfigFile", script.getPath());
        FileWriter access = new FileWriter(new File(jre, "lib/accessibility.properties"));
        p.store(access, null);
        access.close();

        new UIDriver();

        assertEquals(ListenToApplet.TEST_PASSED, suite.listener.getStatus());
        assertTrue(pushed[0]);
        assertTrue(UIDriver.deleteAccessFile(jre.getPath()));
    }
}
