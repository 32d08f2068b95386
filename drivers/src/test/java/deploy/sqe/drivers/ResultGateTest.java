package deploy.sqe.drivers;

import static org.junit.Assert.assertEquals;

import deploy.sqe.drivers.command.Command;
import deploy.sqe.util.FileUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * In a JVM driven by a UI script, the program's own verdict counts only while the driver waits in
 * its last command, a WaitCommand.
 */
public class ResultGateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AbstractTestCase suite;
    private Command[] commands;

    @Before
    public void driverState() throws Exception {
        suite = new AbstractTestCase("gate") {
        };
        suite.setUp();
        File script = tmp.newFile("script.xml");
        FileUtil.saveStrToFile("<commands>"
                + "<command class=\"WaitCommand\"><param name=\"waittime\" value=\"100\"/></command>"
                + "<command class=\"WaitCommand\"><param name=\"waittime\" value=\"100\"/></command>"
                + "</commands>", script);
        commands = CommandParser.parse(script);
        // what UIDriver publishes while it runs a script
        TestContext.setContextEnv("testConfigFile", script.getPath(), true);
        TestContext.setContextEnv(TestContext.COMMAND_LENGTH_KEY, Integer.valueOf(commands.length), true);
    }

    @After
    public void stopServer() {
        suite.server.shutDown();
    }

    private String appReports(int currentCommand) {
        TestContext.setContextEnv(TestContext.CURR_COMMAND_KEY, commands[currentCommand], true);
        TestContext.setContextEnv(TestContext.CURR_COMMAND_INDEX, Integer.valueOf(currentCommand), true);
        ResultSender app = new ResultSender(suite.getIpAddr(), 51135);
        app.setResult(true);
        String status = suite.listener.getStatus();
        suite.listener.clearStatus();
        // the program ends, and the server takes the next one in its place
        app.stop();
        return status;
    }

    @Test
    public void verdictCountsOnlyInTheLastWaitCommand() {
        assertEquals(ListenToApplet.TEST_FAILED, appReports(0));
        assertEquals(ListenToApplet.TEST_PASSED, appReports(1));
    }
}
