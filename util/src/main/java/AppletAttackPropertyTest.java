import deploy.sqe.drivers.AbstractTestCase;

/**
 * Every test here works the same way. The applet is loaded by the test name within the
 * appletattack suite, and the test passes only on the exact result "TEST PASSED".
 */
public class AppletAttackPropertyTest extends AbstractTestCase {

    /** This tests passing a valid name / value pair that is registered as a secure system property.
        The Java properties have not been modified.
    */
    public void testSetProperties() throws Exception {
        // The applet to run is picked by getName(), so renaming a test method changes which applet
        // loads.
        String result = loadApplet(getName(), SUITE_NAME);
        // The status is printed before the assertion, so it still shows in the log when the test
        // fails.
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        // Any other result fails, including null or a failure message. The test name is used as
        // the assertion message.
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This tests passing a valid name / value pair that is registered as a secure system property.
        The Java properties are being read, which might have been modified.
    */
    public void testGetProperties() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This tests reading java.home system properties.
    */
    public void testGetJavaHome() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This tests calling system.exit().
    */
    public void testSystemExit() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** Nothing bad happens if you try to get an environment variable that doesn't exist.
    */
    public void testGetenv() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testGetJavaClassPath() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testGetUserName() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testGetUserHome() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testGetUserDir() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testGetJavaInfo() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testGetOSInfo() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    public void testGetSeparatorChar() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Shared with the other appletattack test classes, so applet names must be unique across them.
     */
    public static final String SUITE_NAME = "appletattack";

    /**
     * The name passed here is what getName() returns, and that name picks the applet.
     */
    public AppletAttackPropertyTest(String testName) {
        super(testName);
    }   
    
    private String result;
    private String testURL;
   
    
    /**
     * Adds nothing yet. Keep super.setUp() first if steps are added, so the base setup runs before
     * them.
     */
    public void setUp() throws Exception {
        super.setUp();
    }
}
