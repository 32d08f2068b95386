/*
 * Drives the Java control panel twice: first with a script that sets runtime parameters, then with
 * one that verifies them, cleaning up and writing a trace after each run. Once both runs report
 * TEST PASSED, it reads the deployment properties and requires the args of JRE entry 0 to be
 * -DTestAppletRuntime=RuntimeTesting.
 */
import deploy.sqe.util.DeployUtil;
import deploy.sqe.util.GetSetDeploymentProperties;

import java.util.Properties;

public class JavaRuntimeEnviromentSettingTest extends JCPBase {

    private String result;
    private String testURL;

    /**
     * Constructor for JRE Setting Test
     *
     * @param testName name of the test case
     */
    public JavaRuntimeEnviromentSettingTest(String testName) {
        super(testName);
    }

    public void testJavaRuntimeSetparams() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/JavaRuntimeSetparams.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
	DeployUtil.appendTrace("jcp", getName(), "Set Parameter To Runtime");
        // Stops early so the verify step never runs after a failed set step.
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set java runtime params via JCP");
            return;
        }

        testProcessFile = "tests/common/javacontrolpanel/lib/JavaRuntimeSetparamsVerify.xml";
        handleJavaPopUpSettings(testProcessFile);
        result = launchJavaControlPanel();
        doCleanup();
	DeployUtil.appendTrace("jcp", getName(), "Verify Parameter");
        // assertEquals throws on a mismatch, so the property check below runs only after
        // verification passed.
        assertEquals("Failed to verify java runtime params via JCP", "TEST PASSED", result);
        if ("TEST PASSED".equals(result)) {
            Properties depProperties = GetSetDeploymentProperties.getProperties();
            String vmarg = depProperties.getProperty("deployment.javaws.jre.0.args");
            if ("-DTestAppletRuntime=RuntimeTesting".equals(vmarg)) {
                return;
            } else {
            fail("Expected deployment.javaws.jre.0.args is '-DTestAppletRuntime=RuntimeTesting'. Actual value is " + vmarg);
            return;
            }
        }
    }

}
