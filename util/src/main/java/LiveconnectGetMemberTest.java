/*
 * Runs three getMember applet tests from the liveconnect suite, each loading the applet named by
 * getName() through loadApplet, printing the returned status and asserting that it equals "TEST
 * PASSED". setUp only defers to the parent's setUp, so any preparation comes from
 * AbstractTestCase.
 */
import deploy.sqe.drivers.AbstractTestCase;

public class LiveconnectGetMemberTest extends AbstractTestCase{
    public final static String SUITE_NAME = "liveconnect";
    private String result;
    private String testURL;

    public LiveconnectGetMemberTest( String testName ) {
        super( testName );
    }

    @Override
    public void setUp() throws Exception {
       super.setUp();
    }

    public void testGetMemberFrame() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        // The test name as the assertion message tells which getMember applet failed.
        assertEquals(getName(), "TEST PASSED", result);
    } //testGetMemberFrame

    public void testGetMemberUD1() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    } //testGetMemberUD1

    public void testGetMemberUD2() throws Exception{
        String result = loadApplet(getName(),SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    } //testGetMemberUD2
}
