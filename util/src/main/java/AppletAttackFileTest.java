import deploy.sqe.drivers.AbstractTestCase;

/**
 * Each test loads the applet for its method name from the appletattack suite and requires "TEST
 * PASSED".
 */
public class AppletAttackFileTest extends AbstractTestCase {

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

    public AppletAttackFileTest(String testName) {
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
     * AccessLocalFile
     **/
    public void testAccessLocalFile() throws Exception {
       // The method name picks the applet, so it must match the suite's entry.
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * FileTests
     **/
    public void testFileTests() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

}
