import deploy.sqe.drivers.AbstractTestCase;

import java.util.Properties;

/**
 * Base of the control panel suites: sets and checks an option of the control panel's Advanced
 * tab through a UI script; the caller cleans up after each launch (doCleanup()).
 */
public abstract class JCPBase extends AbstractTestCase {

    /** A scratch folder where a test puts files aside. */
    public static final String TMP_DIR = System.getProperty("java.io.tmpdir");

    private static final String SCRIPT_DIR = "tests/common/javacontrolpanel/lib/";

    public JCPBase(String testName) {
        super(testName);
    }

    /**
     * Sets the option at the Advanced tab path to the value after the colon, e.g.
     * "Security/General/Warn if site certificate does not match hostname:false", and saves it.
     */
    public String setAdvanceValue(String pathAndValue) {
        return runAdvanceScript("AdvancedSetValue.xml", pathAndValue);
    }

    /** Opens the control panel and checks that the option shows the value. */
    public String checkAdvanceValue(String pathAndValue) {
        return runAdvanceScript("AdvancedCheckValue.xml", pathAndValue);
    }

    /** The script reads the path and value as $advanceValue. */
    private String runAdvanceScript(String script, String pathAndValue) {
        Properties p = new Properties();
        p.setProperty("advanceValue", pathAndValue);
        handleJavaPopUpSettings(SCRIPT_DIR + script, p);
        return launchJavaControlPanel();
    }
}
