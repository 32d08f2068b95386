/*
 * Runs the liveconnect applet suite as a set of test methods, each of which hands its own
 * getName() value to doAppletTest. doAppletTest loads the applet through the inherited loadApplet
 * under SUITE_NAME, prints the returned status string and asserts that it equals "TEST PASSED".
 * Four tests first call handleJavaPopUpSettings with the same XML file, so those settings are
 * applied before their applet is loaded. Apart from the constant suite name, the test methods
 * share no state.
 */
import deploy.sqe.drivers.AbstractTestCase;

public class LiveConnectTest extends AbstractTestCase{

    /**
     * Suite key passed with every applet name to loadApplet; the getMember and regression test
     * classes use the same value.
     */
    public final static String SUITE_NAME = "liveconnect";

    /**
     * Passes testName straight to AbstractTestCase; nothing else is set up here.
     */
    public LiveConnectTest( String testName ) {
        super( testName );
    }


    /**
     * Like every test method here, this passes getName() rather than a literal, so the applet
     * requested follows whatever name the inherited getName() reports.
     */
    public void testDynamicApplet() throws Exception{
        doAppletTest(getName());
    } //testDynamicApplet

    public void testVector() throws Exception{
        doAppletTest(getName());
    } //testVector

    public void testUserDefJavaObj() throws Exception{
        doAppletTest(getName());
    }

    public void testInnerClass() throws Exception{
        doAppletTest(getName());
    } //testInnerClass

    public void testInnerClass2() throws Exception{
        doAppletTest(getName());
    }

    public void testInnerClass3() throws Exception{
        doAppletTest(getName());
    }

    public void testFontColor() throws Exception{
        doAppletTest(getName());
    } //testFontColor

    public void testHashTable() throws Exception{
        doAppletTest(getName());
    } //testHashTable

    public void testExecutionThread() throws Exception{
        doAppletTest(getName());
    } //testExecutionThread

    public void testMultipleApp() throws Exception{
        doAppletTest(getName());
    } //testMultipleApp

    public void testJSObjectException() throws Exception{
        doAppletTest(getName());
    }

    public void testLocalFileAccess() throws Exception{
        doAppletTest(getName());
    }

    public void testMultipleAppOE() throws Exception{
        doAppletTest(getName());
    } //testMultipleAppOE

    public void testRoundTripModalEDTGUI() throws Exception{
        // The pop-up settings are handled before doAppletTest so they are in place when loadApplet
        // starts the applet; testJSDataWrap, testJavaJSNewWindow and testJSEvent repeat the same
        // two steps with the same file.
        String testProcessFile = "lib/ClickRun_OneSecurityWarning_SelfSigned.xml";
        handleJavaPopUpSettings( testProcessFile );
        doAppletTest(getName());
    }

    /* Test cases for Direct Applet API calls*/
    public void testDirectAPICallGUI() throws Exception{
        doAppletTest(getName());
    }

    public void testDirectAPI_IO() throws Exception{
        doAppletTest(getName());
    }

    public void testDirectAPIBasic() throws Exception{
        doAppletTest(getName());
    } //testDirectAPIBasic

    public void testDirectNumber() throws Exception{
        doAppletTest(getName());
    } //testDirectNumber

    public void testDirectChar() throws Exception{
        doAppletTest(getName());
    } //testDirectChar

    public void testDirectBoolean() throws Exception{
        doAppletTest(getName());
    } //testDirectBoolean

    /*Test cases for Java<->JavaScript Communication using Applet API calls*/
    public void testJSAppletCommunication() throws Exception{
        doAppletTest(getName());
    } //testJSAppletCommunication

    public void testJSWriteln() throws Exception{
        doAppletTest(getName());
    }


    public void testJSWritelnStart() throws Exception{
        doAppletTest(getName());
    }

    public void testJSDataWrap() throws Exception{
        String testProcessFile = "lib/ClickRun_OneSecurityWarning_SelfSigned.xml";
        handleJavaPopUpSettings( testProcessFile );
        doAppletTest(getName());
    }

    public void testJSGetSlot() throws Exception{
        doAppletTest(getName());
    }

    public void testJSShowDocument() throws Exception{
        doAppletTest(getName());
    }

   public void testArrayDirect() throws Exception{
        doAppletTest(getName());
    } //testArrayDirect

    public void testArrayAsString() throws Exception{
        doAppletTest(getName());
    } //testArrayAsString

    public void testArrayaGetMemberSlot() throws Exception{
        doAppletTest(getName());
    } //testArrayaGetMemberSlot

    public void testJavaJSNewWindow() throws Exception{
        String testProcessFile = "lib/ClickRun_OneSecurityWarning_SelfSigned.xml";
        handleJavaPopUpSettings( testProcessFile );
        doAppletTest(getName());
    }

    public void testJSEvent() throws Exception{
        String testProcessFile = "lib/ClickRun_OneSecurityWarning_SelfSigned.xml";
        handleJavaPopUpSettings( testProcessFile );
        doAppletTest(getName());

    } //testJSEvent

    public void testJSstaticMethodDirectAccess() throws Exception{
        doAppletTest(getName());
    } //testJSstaticMethodDirectAccess

    public void testJSObjectScope() throws Exception{
        doAppletTest(getName());
    } //testJSObjectScope

    public void testJSList() throws Exception{
        doAppletTest(getName());
    }

    public void testJSStringObject() throws Exception{
        doAppletTest(getName());
    } //testJSStringObject

    public void testJSGetResource() throws Exception{
        doAppletTest(getName());
    } //testJSGetResource

    public void testJSGetResourceImage() throws Exception{
        doAppletTest(getName());
    } //testJSGetResourceImage

    public void testJSGetResourcesAPI() throws Exception{
        doAppletTest(getName());
    } //testJSGetResourcesAPI

    public void testCrossDomainSecurity() throws Exception {
        doAppletTest(getName());
    } //testCrossDomainSecurity

    public void testSameDmnRootSecurity() throws Exception {
        doAppletTest(getName());
    }

    public void testSameDmnNonRootSecurity() throws Exception {
        doAppletTest(getName());
    }

    public void testDiffPortSecurity() throws Exception {
        doAppletTest(getName());
    }

    public void testDiffSrvrSecurity() throws Exception {
        doAppletTest(getName());
    }

    public void testDiffDomainSecurity() throws Exception {
        doAppletTest(getName());
    }

    public void testFromHTMLAuto() throws Exception{
        doAppletTest(getName());
    }

    public void testFromJavaAuto() throws Exception{
        doAppletTest(getName());
    }

    public void testRoundTripThread() throws Exception{
        doAppletTest(getName());
    } //testRoundTripThread

    public void testRoundTripApplet() throws Exception{
        doAppletTest(getName());
    } //testRoundTripApplet

    public void testJavaToJSPrivateAccess() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Shared by every test method: one load, one log line and one assertion, so a test passes only
     * when loadApplet returns exactly "TEST PASSED".
     */
    private void doAppletTest(String name) {
        // The returned string is the applet's final status; it is printed as is, so a null result
        // shows up as "null" in the log line.
        String result = loadApplet(name, SUITE_NAME);
        System.out.println(">>>>>>>"+getName()
            + " status: <<"+result+">>");
        // Passing name as the message labels a failure with the test it came from; any other
        // string, including null or a different letter case, fails the test.
        assertEquals(name, "TEST PASSED", result);
    }
}
