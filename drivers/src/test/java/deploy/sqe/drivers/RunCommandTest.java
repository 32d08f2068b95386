/*
 * Runs a two-minute sleep as a blocking command and expects runCommand to return after roughly
 * fifteen seconds (14 to 30 are allowed), after which the process ends. The 40-second JUnit
 * timeout caps the whole test.
 */
package deploy.sqe.drivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RunCommandTest {

    @Test(timeout = 40000)
    public void blockingCommandIsEndedAfterFifteenSeconds() throws Exception {
        AbstractTestCase suite = new AbstractTestCase("runCommand") {
        };
        long start = System.currentTimeMillis();
        suite.runCommand(new String[]{"sleep", "120"}, true, true);
        long took = System.currentTimeMillis() - start;
        assertTrue("took " + took, took >= 14000 && took < 30000);
        suite.commandProcess.waitFor();
        assertFalse(suite.commandProcess.isAlive());
    }
}
