import deploy.sqe.drivers.AbstractTestCase;

/*
 This test is used for JS property tests that are IE specific
*/

public class JsobjectIETest extends AbstractTestCase {
    
    public static final String SUITE_NAME = "liveconnect";

    public JsobjectIETest(String testName) {
        super(testName);
    }
    
    /* 
    This test is for the Navigator history.
    */
    public void testNavHis() throws Exception {
        doAppletTest(getName());
    }

    /* 
    This test is for the Navigator location.
    */
    public void testNavLoc() throws Exception {
        doAppletTest(getName());
    }
    
    /*
    This test is for testing JS Navigator object properties.
    */
    public void testNavProps() throws Exception {
        doAppletTest(getName());
    }

    /*
    This test is for testing JS Window object properties.
    */
    public void testWinProps() throws Exception {
        doAppletTest(getName());
    }
    
    /**
     * There is no browser check here, so these tests run on any configured browser. The test name
     * selects the applet page, and only the exact "TEST PASSED" status passes.
     */
    private void doAppletTest(String name) {
        String result = loadApplet(name, SUITE_NAME);
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(name, "TEST PASSED", result);
    }
}
