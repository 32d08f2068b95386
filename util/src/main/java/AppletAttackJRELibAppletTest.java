import deploy.sqe.drivers.AbstractTestCase;

/**
 * Each test loads the applet for its method name from the appletattack suite and requires "TEST
 * PASSED".
 */
public class AppletAttackJRELibAppletTest extends AbstractTestCase {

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

    public AppletAttackJRELibAppletTest(String testName) {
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
     * AppletAttackJRELibAppletSingle
     **/
    public void testAppletAttackJRELibAppletSingle() throws Exception {
       // getName() selects the applet, so test method names must match the suite's entries.
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * AppletAttackJRELibAppletMulti
     **/
    public void testAppletAttackJRELibAppletMulti() throws Exception {
       // The Multi test passes only if neither of its two applets saw the other's shared data.
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result+ ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

}
