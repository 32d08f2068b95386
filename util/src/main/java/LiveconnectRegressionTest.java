/*
 * Runs a series of regression applet tests from the liveconnect suite. Each test loads the applet
 * named by its getName() value under SUITE_NAME, prints the status line and fails unless the
 * returned string is exactly "TEST PASSED". The seven tests repeat these three steps inline rather
 * than sharing a helper, so a change to how results are checked must be made in each of them.
 */
import deploy.sqe.drivers.AbstractTestCase;

/** this class has code to run a series of regression applet tests
*/


public class LiveconnectRegressionTest extends AbstractTestCase{
    public final static String SUITE_NAME = "liveconnect";
    private String result;
    private String testURL;

    public LiveconnectRegressionTest( String testName ) {
        super( testName );
    }

    @Override
    public void setUp() throws Exception {
       // Only forwards to AbstractTestCase's setUp; any extra per-test preparation belongs after
       // this call.
       super.setUp();
    }

    public void testObserverTestApplet() throws Exception{
        // This local result shadows the result field, so no test writes to the field.
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        // Using the test name as the message identifies which regression applet failed in the
        // report.
        assertEquals(getName(), "TEST PASSED", result);
    } //testObserverTestApplet

    public void testDrawingApplet() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    } //testDrawingApplet

    public void testAppletContext() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    } //testAppletContext

    public void testJavaScriptHangIEApplet() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    } //testJavaScriptHangIEApplet

    public void testLargStringData() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    } //testLargStringData

    public void testLargStringData2() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    } //testLargStringData2

    public void testWindowOpen() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    } //testWindowOpen
}
