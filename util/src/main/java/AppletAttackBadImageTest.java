import deploy.sqe.drivers.AbstractTestCase;

/**
 * Each test loads the applet for its method name from the appletattack suite; a pass means the bad
 * image was handled without breaking the sandbox.
 */
public class AppletAttackBadImageTest extends AbstractTestCase {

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

    public AppletAttackBadImageTest(String testName) {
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
       // The method name selects the applet, so it must match the suite's test entry.
       String result = loadApplet(this.getName(), SUITE_NAME);
        // The status is printed before the assert so it is logged even when the test fails.
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * malformedgifimagetest1
     **/
    public void testMalformedGifImageTest1() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * malformedgifimagetest2
     **/
    public void testMalformedGifImageTest2() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * malformedpngimagetest
     **/
    public void testMalformedPngImageTest() throws Exception {
       String result = loadApplet(this.getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+ getName() + " status: <<"+ result + ">>");
       assertEquals(getName(), "TEST PASSED", result);
    }

}
