import deploy.sqe.drivers.AbstractTestCase;

/**
 * Each test loads the applet for its method name from the appletattack suite and requires "TEST
 * PASSED".
 */
public class AppletAttackEventQueueTest extends AbstractTestCase {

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

    public AppletAttackEventQueueTest(String testName) {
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
     * AddProvider
     **/
    public void testAddProvider() throws Exception {
       // The method name selects the applet, so each name must match an entry in the suite.
       String result = loadApplet(this.getName(), SUITE_NAME);
        // Printed before asserting so the status is logged on failure too.
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result+ ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * eventqueue
     **/
    public void testEventQueueAccessTestInSecure() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result+ ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * EventQueueAccessTestSecure
     **/
    public void testEventQueueAccessTestSecure() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * eventqueueappcontext
     **/
    public void testEventQueueAppContext() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result+ ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * eventqueuecontextdiff
     **/
    public void testEventQueueAppContextDiff() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result+ ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

}
