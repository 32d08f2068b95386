/*
 * Runs a set of applet tests in the runtimeArgs suite, one method per case, using AbstractTestCase
 * for the shared work. Every method takes the same three steps: pass one pop-up process file to
 * handleJavaPopUpSettings, call loadApplet with the method's own name and SUITE_NAME, then print
 * the returned status and assert that it equals TEST PASSED. The bodies are identical, so
 * getName() is the only input that tells one case from another, and renaming a method changes the
 * name handed to loadApplet. setUp only defers to the base class.
 */
import deploy.sqe.drivers.AbstractTestCase;
import deploy.sqe.drivers.MsgPrinter;

/**
 * Extends AbstractTestCase, which supplies handleJavaPopUpSettings, loadApplet and the assertion
 * used by every test here.
 */
public class runtimeArgsTest extends AbstractTestCase {

    /**
     * Passed as the second argument to each loadApplet call, so all cases in this class share the
     * suite name runtimeArgs, and changing it moves every case at once.
     */
    public final static String SUITE_NAME = "runtimeArgs";
    private String result = "TEST PASSED";
    private String testURL;

    /**
     * Hands testName to the AbstractTestCase constructor and keeps nothing of its own.
     */
    public runtimeArgsTest(String testName) {
        super(testName);
    }

    /**
     * Only calls the base setUp, so each test starts from whatever state AbstractTestCase
     * prepares; any step added here belongs after super.setUp().
     */
    public void setUp() throws Exception {
        super.setUp();

    }

    /**
     * Pattern for every case below: the body is the same in each, and the method name, read
     * through getName(), is what sets this case apart when loadApplet is called.
     */
    public void testRuntimeArgsMST() throws Exception {

        // Each test uses this same relative path, so all cases share one pop-up process
        // description; because it is relative, where it resolves depends on how
        // handleJavaPopUpSettings opens it.
        String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	// Runs before loadApplet in every case; an exception from it ends the test before any applet
	// is loaded, since the method declares throws Exception.
	handleJavaPopUpSettings(testProcessFile);
        // The status string returned by loadApplet for this test's name within SUITE_NAME; this
        // local shadows the field of the same name, and it is the local that is asserted.
        String result = loadApplet(getName(), SUITE_NAME);

        // Logs a line such as >>>>>>>testRuntimeArgsMST status: <<TEST PASSED>>, and does so
        // before the assertion, so the status is printed even when the check then fails.
        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        // Passes only on an exact, case-sensitive match with TEST PASSED; a null result or any
        // other string fails, with the test name as the failure message.
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Same steps as testRuntimeArgsMST; only the method name, and so the name passed to
     * loadApplet, differs.
     */
    public void testRuntimeArgsTSS() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testRuntimeArgsSS() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testRuntimeArgsNS() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);

    }

    public void testRuntimeArgsDA() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);

    }

    public void testRuntimeArgsDT() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testRuntimeArgsMNew() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);

    }

    public void testRuntimeArgsIDCT() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    public void testRuntimeArgsUH() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    public void testRuntimeArgsVM() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    /**
     * The body does nothing different from the non-JNLP cases; JNLP reaches loadApplet only as
     * part of the name from getName().
     */
    public void testRuntimeJNLPArgsIS() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);

    }


    public void testRuntimeArgsIS() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);

    }

    public void testRuntimeArgsMaxMin() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);

    }


    /**
     * Has no testRuntimeArgs prefix, but still runs with SUITE_NAME runtimeArgs and the same
     * process file as every other case.
     */
    public void testUDLongSigned() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    public void testRuntimeArgsMM2() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    /**
     * Differs from testRuntimeArgsMM only by name, so whatever separates the two has to come from
     * how loadApplet treats the name.
     */
    public void testRuntimeJNLPArgsMM() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);

    }


    public void testRuntimeArgsMM() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    /**
     * Same three steps again; a new case can be added by copying this body under a new method
     * name, and nothing else in the class needs to change.
     */
    public void testRuntimeJNLPArgs() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);

    }


    public void testRuntimeArgsEA() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    public void testRuntimeArgsEAxMixed() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    public void testRuntimeArgsNeg() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }


    public void testRuntimeArgsXint() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Belongs to the runtimeArgs suite despite its name; loadApplet receives testPaintingTest as
     * the test name.
     */
    public void testPaintingTest() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Differs from testPaintingTest only by name, so any difference in outcome has to come from
     * how loadApplet treats that name.
     */
    public void testPaintingTestJNLP() throws Exception {

	String testProcessFile  = "lib/ClickRun_OneSecurityWarning_Signed.xml";

	handleJavaPopUpSettings(testProcessFile);
        String result = loadApplet(getName(), SUITE_NAME);

        MsgPrinter.printMsg(">>>>>>>" + getName() + " status: " +
                            "<<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

}
