import deploy.sqe.drivers.AbstractTestCase;

/** This test verifies all URL operations that can be performed in an applet are blocked as expected.
 */

public class AppletAttackURLTest extends AbstractTestCase {

    /** This test tries to connect to a third party URL.
    */
    public void testConnectToThirdPartyURL() throws Exception {
        // The applet is found from the test name within the suite, so renaming a method changes
        // what runs.
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        // Passes only on the exact string "TEST PASSED". Null or any failure text fails, with the
        // test name as message.
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** The HTTP Header may contain the user info of who is running the applet.
        This tests whether that information can be read.
    */
    public void testOpenURLConnection() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** Test trying to open an SSL connection back to host where applet came from.
    */
    public void testOpenURLConnectionSecure() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This test tries to open a URL connection.
    */
    public void testGetResource() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This test tries to get and build an Image.
    */
    public void testGetImage() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This test tries to get and play an AudioClip.
    */
    public void testGetAudio() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This test tries to redirect an http open connectoin to a file URL.
    */
    public void testGetRedirect() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** This test tries to get and build an Image, and pass getImage() an illegal URL; either "file:" or "http:" URLs.
    */
    public void testCreateIllegalImage() throws Exception {
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /** If you are in an untrusted applet, and try to access the local system clipboard, you want an exception
        to be thrown rather than returning null.
    */
    public void testClipboardAccess() throws Exception {
        // Whether an exception or a null came back is judged by the applet. This class only checks
        // the reported status string.
        String result = loadApplet(getName(), SUITE_NAME);
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Same suite name as the other appletattack test classes.
     */
    public static final String SUITE_NAME = "appletattack";

    /**
     * getName() returns this name, which drives the applet lookup in every test.
     */
    public AppletAttackURLTest(String testName) {
        super(testName);
    }   
    
    private String result;
    private String testURL;
   
    
    /**
     * Only delegates for now. Add new steps after super.setUp() so the base setup has already run.
     */
    public void setUp() throws Exception {
        super.setUp();
    }
}
