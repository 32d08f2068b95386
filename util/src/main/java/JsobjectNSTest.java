import deploy.sqe.drivers.AbstractTestCase;

/*
 This test is used for JS property tests that are NS specific
*/

public class JsobjectNSTest extends AbstractTestCase {
    
    public static final String SUITE_NAME = "liveconnect";

    public JsobjectNSTest(String testName) {
        super(testName);
    }
    
    /* 
    This test is for Location object methods in Liveconnect 
    */
    public void testLocMethNS() throws Exception {
        doAppletTest(getName());
    }
    
    /* 
    This test is for Navigator & Document objects properties.
    */
    public void testNavDocNS() throws Exception {
        doAppletTest(getName());
    }
    
    private void doAppletTest(String name) {
        // On browsers other than Firefox this returns without loading anything, so the test ends
        // with no assertion and counts as passed.
        if(!isFirefox()) {
            return;
        }
        String result = loadApplet(name, SUITE_NAME);
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(name, "TEST PASSED", result);
    }

    private boolean isFirefox() {
        String execLoc = testEnvProperties.getProperty("browser_location");
        // This is a case-insensitive substring match on browser_location. A missing property
        // throws NullPointerException.
        return execLoc.toLowerCase().contains("firefox");
    }
        
}
