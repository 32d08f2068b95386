import deploy.sqe.drivers.AbstractTestCase;

/** This test verifies that the add / remove security provider methods in Java.security.Security cannot be called.
 */
public class AppletAttackSecurityProviderManagerTest extends AbstractTestCase {


    /** This tests failure back from the method for calling Security.addProvider().
    */
    public void testAddProvider() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This tests failure back from the method for calling Security.removeProvider().
    */
    public void testRemoveProvider() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This tests failure back from the method for calling Security.setSystemScope().
    */
    public void testSetIdentityScope() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This tests failure back from the method for calling System.getSecurity / System.setSecurity().
    */
    public void testGetSetSecurityManager() throws Exception {
        // Only the exact string "TEST PASSED" passes. A null or a failure message from the applet
        // fails with the test name as message.
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Same suite name as the other appletattack tests, so applets are looked up in one shared
     * place.
     */
    public static final String SUITE_NAME = "appletattack";

    /**
     * getName() returns this name, and it selects which applet loadApplet runs.
     */
    public AppletAttackSecurityProviderManagerTest(String testName) {
        super(testName);
    }   
    
    private String result;
    private String testURL;
   
    
    public void setUp() throws Exception {
        super.setUp();
    }
}
