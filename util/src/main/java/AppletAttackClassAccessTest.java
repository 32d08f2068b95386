import deploy.sqe.drivers.AbstractTestCase;

/**
 * Each test loads the applet for its method name from the appletattack suite and requires "TEST
 * PASSED".
 */
public class AppletAttackClassAccessTest extends AbstractTestCase {

    // private  class members
    private String result;
    private String testURL;

    // public static members
    public static final String SUITE_NAME = "appletattack";


    /**
     * constructor that takes 'testName' as a parameter
     *
     * @param    testName            name of the test
     */

    public AppletAttackClassAccessTest(String testName) {
        super(testName);
    }


    /**
     * sets the test to its initial state
     *
     * @throws    Exception           when test initialization cannot be successfully done, test is aborted
     */

    public void setUp() throws Exception {
        super.setUp();
    }

    /**
     * customized_classloader
     **/
    public void testCustomizedClassloader() throws Exception {
       // getName() selects the applet, so a renamed method loads a different test or none.
       String result = loadApplet(this.getName(), SUITE_NAME);
        // Printed before the assert so failures still show the status.
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * limiting_access_test
     **/
    public void testAccessLimitation() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * createNewThreadGroup
     **/
    public void testCreateNewThreadGroup() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * PackageImport
     **/
    public void testPackageImport() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

}
