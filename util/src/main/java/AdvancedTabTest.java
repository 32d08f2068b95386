import deploy.sqe.util.DeployUtil;

/**
 * Each test sets an Advanced tab option, reads it back through the panel, checks the stored
 * deployment property, and for some options launches a program to see the effect.
 */
public class AdvancedTabTest extends JCPBase {

    public static final String SUITE_NAME = "javacontrolpanel";

    public AdvancedTabTest(String testName) {
        super(testName);
    }

    /*
     * Set the JavaConsole property under Advance Tab --> Java Console --> Show console
     * Verify that the property is set  with the expected value
     * Launch an applet and an application
     * Verify that the Java Console is displayed automatically
     */
    public void testAdvancedShowConsole() throws Exception {
        // The argument is the panel path with the value after the colon; the same string goes to
        // checkAdvanceValue so the read-back checks exactly what was written.
        String result = setAdvanceValue("Java console/Show console:true");
        // Cleanup runs before each assert, so a failing assert does not leave the panel process
        // behind.
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "setValue");
        assertEquals("Failed to set the value. Test Failed!", "TEST PASSED", result);
        result = checkAdvanceValue("Java console/Show console:true");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "checkValue");
        assertEquals("Failed to verify the value. Test Failed!", "TEST PASSED", result);

        // The property check is separate from the panel read-back: "Show console" must be stored
        // as SHOW.
        assertEquals("Failed to verify property value. Test Failed!",
                true,
                JCPUtil.verifyProperty("deployment.console.startup.mode", "SHOW")
                );
        String testProcessFile = "tests/common/javacontrolpanel/lib/CheckJavaConsole.xml";
        // The popup script is registered before each launch, including the second one at the
        // application launch.
        handleJavaPopUpSettings(testProcessFile);
        result=loadApplet("testHelloWorld", SUITE_NAME, "testHelloWorld");
        doCleanup();
        DeployUtil.appendTrace("testHelloWorld", getName(), "testApplet");
        assertEquals("Failed to launch the applet (while verifying java console show). Test Failed!", "TEST PASSED", result);

        handleJavaPopUpSettings(testProcessFile);
        result=loadApplication("testHelloWorld", SUITE_NAME, "testHelloWorld");
        doCleanup();
        DeployUtil.appendTrace("testHelloWorld", getName(), "testApplication");
        assertEquals("Failed to launch the application (while verifying java console show). Test Failed!", "TEST PASSED", result);
    }

    /*
     * Set the JavaConsole property under Advance Tab --> Java Console --> Hide console
     * Verify that the property is set  with the expected value
     * Launch an applet
     * Verify that the Java Console is not displayed
     */
    public void testAdvancedHideConsole() throws Exception {
        String result = setAdvanceValue("Java console/Hide console:true");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "setValue");
        assertEquals("Failed to set the value. Test Failed!", "TEST PASSED", result);
        result = checkAdvanceValue("Java console/Hide console:true");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "checkValue");
        assertEquals("Failed to verify the value. Test Failed!", "TEST PASSED", result);

        // "Hide console" must be stored as HIDE.
        assertEquals("Failed to verify property value. Test Failed!",
                true,
                JCPUtil.verifyProperty("deployment.console.startup.mode", "HIDE")
                );
        String testProcessFile = "tests/common/javacontrolpanel/lib/CheckJavaConsole.xml";
        handleJavaPopUpSettings(testProcessFile);
        result=loadApplet("testHelloWorld", SUITE_NAME, "testHelloWorld");
        doCleanup();
        DeployUtil.appendTrace("testHelloWorld", getName(), "testApplet");
        // A time-out is the expected result here; a pass would mean the console appeared.
        assertEquals("The java console showed up. Test Failed!", "FAILED: TIME OUT", result);

    }

    /*
     * Set the JavaConsole property under Advance Tab --> Java Console --> Do not start console
     * Verify that the property is set  with the expected value
     * Launch an applet
     * Verify that the Java Console is not displayed
     */
    public void testAdvancedDoNotStartConsole() throws Exception {
        String result = setAdvanceValue( "Java console/Do not start console:true");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "setValue");
        assertEquals("Failed to set the value. Test Failed!", "TEST PASSED", result);
        result = checkAdvanceValue("Java console/Do not start console:true");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "checkValue");
        assertEquals("Failed to verify the value. Test Failed!", "TEST PASSED", result);

        // "Do not start console" must be stored as DISABLE.
        assertEquals("Failed to verify property value. Test Failed!",
                true,
                JCPUtil.verifyProperty("deployment.console.startup.mode", "DISABLE")
                );
        String testProcessFile = "tests/common/javacontrolpanel/lib/CheckJavaConsole.xml";
        handleJavaPopUpSettings(testProcessFile);
        result=loadApplet("testHelloWorld", SUITE_NAME, "testHelloWorld");
        doCleanup();
        DeployUtil.appendTrace("testHelloWorld", getName(), "testApplet");
        // As with HIDE, only a time-out shows that the console stayed closed.
        assertEquals("The java console showed up. Test Failed!", "FAILED: TIME OUT", result);
    }

    /*
     * Set the property from Advance Tab --> Security --> General -->
     * "Warn if site certificate does not match hostname" to false
     * Verify that the property is set  with the expected value
     */
    public void testAdvancedNoHostMismatch() throws Exception {
        // This option is only set and verified; nothing is launched to observe it.
        String result = setAdvanceValue( "Security/General/Warn if site certificate does not match hostname:false");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "setValue");
        assertEquals("Failed to set the value. Test Failed!", "TEST PASSED", result);
        result = checkAdvanceValue( "Security/General/Warn if site certificate does not match hostname:false");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "checkValue");
        assertEquals("Failed to set the value. Test Failed!", "TEST PASSED", result);

        // Unchecking the box must store false under the hostmismatch warning property.
        assertEquals("Failed to verify property value. Test Failed!",
                true,
                JCPUtil.verifyProperty("deployment.security.jsse.hostmismatch.warning", "false")
                );
    }

    /*
     * Set the property from Advance Tab --> Security --> General -->
     * "Allow user to grant permissions to signed content" to false
     *
     * Launch testSelfSignedNoPermission as an applet and as an application.
     * The applet should pass; the application should not get launched.
     */

    public void testAdvancedNoSecurePopup() throws Exception {
        String result = setAdvanceValue( "Security/General/Allow user to grant permissions to signed content:false");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "setValue");
        assertEquals("Failed to set the value. Test Failed!", "TEST PASSED", result);
        result = checkAdvanceValue("Security/General/Allow user to grant permissions to signed content:false");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "checkValue");
        assertEquals("Failed to set the value. Test Failed!", "TEST PASSED", result);

        assertEquals("Failed to verify property value. Test Failed!",
                true,
                JCPUtil.verifyProperty("deployment.security.askgrantdialog.show", "false")
                );
        String testProcessFile = "tests/common/javacontrolpanel/lib/ClickOkOnSecurityPopup.xml";
        // The applet is expected to pass with its single security popup answered by this script.
        handleJavaPopUpSettings(testProcessFile);
        result=loadApplet("testSelfSignedNoPermission", SUITE_NAME, "testSelfSignedNoPermission");
        doCleanup();
        DeployUtil.appendTrace("testSelfSignedNoPermission", getName(), "testApplet");
        assertEquals("Failed to verify that applet has one security pop-up . Test Failed!", "TEST PASSED", result);
        
        // The application uses a different script, and a time-out is the expected result because
        // it must not launch.
        testProcessFile = "tests/common/javacontrolpanel/lib/AcceptAdvancedNoSecurePopup.xml";
        handleJavaPopUpSettings(testProcessFile);
        result = loadApplication("testSelfSignedNoPermission", SUITE_NAME, "testSelfSignedNoPermission");
        doCleanup();
        DeployUtil.appendTrace("testSelfSignedNoPermission", getName(), "testJNLP");
        
        assertEquals("Application should not get launched successfull. Test Failed!", "FAILED: TIME OUT", result);
    }

    /*
     * Set the property from Advance Tab --> Security --> General -->
     * "Allow user to grant permissions to content from an untrusted authority" to false
     *
     * Launch testSelfSignedNoPermission as an applet and verify that it passes.
     */    
     public void testAdvancedNoNonRootSecurePopup() throws Exception {
        String result = setAdvanceValue( "Security/General/Allow user to grant permissions to content from an untrusted authority:false");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "setValue");
        assertEquals("Failed to set the value. Test Failed!", "TEST PASSED", result);
        result = checkAdvanceValue( "Security/General/Allow user to grant permissions to content from an untrusted authority:false");
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "checkValue");
        assertEquals("Failed to check the value. Test Failed!", "TEST PASSED", result);
        // This option is stored under the notinca property rather than the one used by
        // testAdvancedNoSecurePopup.
        assertEquals("Failed to verify property value. Test Failed!",
                true,
                JCPUtil.verifyProperty("deployment.security.askgrantdialog.notinca", "false")
                );
        String testProcessFile = "tests/common/javacontrolpanel/lib/ClickOkOnSecurityPopup.xml";
        handleJavaPopUpSettings(testProcessFile);
        // Only the applet is launched for this option; no application launch is checked.
        result=loadApplet("testSelfSignedNoPermission", SUITE_NAME, "testSelfSignedNoPermission");
        doCleanup();
        DeployUtil.appendTrace("testSelfSignedNoPermission", getName(), "testApplet");
        assertEquals("Failed to verify that applet has one security pop-up . Test Failed!", "TEST PASSED", result);
         
    }
}
