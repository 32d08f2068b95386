/*
 * Each test gets a suite whose setUp starts the result server and its listener, and stopServer
 * shuts the server down so the port is free for the next test. The three tests send a pass through
 * a connected ResultSender, a failure through setResult(false, ...), and no verdict at all. They
 * expect the listener to report passed, failed and timed out, in that order.
 */
package deploy.sqe.drivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The verdict channel as a suite joins it: setUp starts the ResultServer and the listener, and
 * an applet's ResultSender reports through the server.
 */
public class ResultChannelTest {
    private AbstractTestCase suite;

    @Before
    public void startServer() throws Exception {
        suite = new AbstractTestCase("channel") {
        };
        suite.setUp();
    }

    @After
    public void stopServer() {
        suite.server.shutDown();
    }

    @Test
    public void appletVerdictReachesTheListener() {
        ResultSender sender = new ResultSender();
        // 51135 is the port the tests expect the suite's ResultServer to listen on.
        sender.connectToServer(suite.getIpAddr(), 51135);
        sender.sendStatus(ListenToApplet.TEST_PASSED);
        assertEquals(ListenToApplet.TEST_PASSED, suite.listener.getStatus());
    }

    @Test
    public void setResultFalseReportsFailure() {
        new ResultSender(suite.getIpAddr(), 51135).setResult(false, "cause");
        assertEquals(ListenToApplet.TEST_FAILED, suite.listener.getStatus());
    }

    @Test
    public void noVerdictTimesOut() {
        long start = System.currentTimeMillis();
        assertEquals(ListenToApplet.TEST_TIMEOUT, suite.listener.getStatus());
        assertTrue(System.currentTimeMillis() - start < 70000);
    }
}
