import deploy.sqe.drivers.AbstractTestCase;

/**
 * Each test loads the applet named by getName() from the appletattack suite and expects "TEST
 * PASSED".
 */
public class AppletAttackActiveXTest extends AbstractTestCase {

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

    public AppletAttackActiveXTest(String testName) {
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
     * zerowidthgifimage
     **/
    public void testZeroWidthGifImage() throws Exception {
       // The method name picks the applet, so renaming a test method changes what is loaded.
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * zerowidthimageattackio
     **/
    public void testZeroWidthImageAttackIO() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
       System.out.println(">>>>>>>"+ getName() + " status: <<"+ result+ ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

}
