/*
 * Each test method loads the liveconnect applet page named after the running test and asserts that
 * the page reports TEST PASSED. Every method routes through doAppletTest with getName(), so the
 * name the test runner assigns selects which applet page is loaded.
 */
import deploy.sqe.drivers.AbstractTestCase;

public class Java2JSTest extends AbstractTestCase {
    
    public static final String SUITE_NAME = "liveconnect";

    /**
     * Basic Java to JavaScript test
     *
     */
    public Java2JSTest(String testName) {
        super(testName);
    }
    
    public void testJava2JSEval1dot1Plus1dot1() throws Exception {
        doAppletTest(getName());
    }

    public void testJava2JSCall1dot1Plus1dot1() throws Exception {
        doAppletTest(getName());
    }

    public void testJava2JSSetMember() throws Exception {
        doAppletTest(getName());
    }

    public void testJava2JSRemoveMember() throws Exception {
        doAppletTest(getName());
    }

    public void testJava2JSRemoveMemberWholeJSObject() throws Exception {
        doAppletTest(getName());
    }

    public void testJava2JSGetSlot() throws Exception {
        doAppletTest(getName());
    }

    public void testJava2JSSetSlot() throws Exception {
        doAppletTest(getName());
    }

    public void testRoundTripJava2JS2JavaViaCall() throws Exception {
        doAppletTest(getName());
    }

    public void testRoundTripJava2JS2JavaViaEval() throws Exception {
        doAppletTest(getName());
    }

    private void doAppletTest(String name) {
        // The string from loadApplet must be exactly TEST PASSED. Any other value, such as TEST
        // FAILED, fails the assertion, and the test name becomes the assertion message.
        String result = loadApplet(name, SUITE_NAME);
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(name, "TEST PASSED", result);
    }
}
