/*
 * Drives the Java Control Panel's network settings through pairs of scripted runs and then checks
 * the saved deployment properties. Each test hands a set-up XML script to handleJavaPopUpSettings,
 * launches the panel with launchJavaControlPanel, calls doCleanup and logs a trace line, then
 * repeats the same steps with a matching verify script. The string each launch returns must be
 * exactly TEST PASSED, and the first run that returns anything else fails the test before any
 * property is read. After both runs pass, the stored deployment.proxy keys are read back and
 * compared with the shared host and port fields or with a fixed expected value.
 */
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.util.DeployUtil;
import deploy.sqe.util.GetSetDeploymentProperties;

import java.io.File;
import java.util.Properties;

/** to test Network Settings panel*/
public class NetworkSettingTest extends JCPBase {
     /**
      * Suite identifier exposed as a public constant; the tests in this class do not read it
      * themselves.
      */
     public static final String SUITE_NAME = "javacontrolpanel";

    private String result;
    private String testURL;
    /**
     * Resolves once, when the class loads, to a file named deployment.properties inside the
     * directory given by the java.io.tmpdir system property.
     */
    private static final File TMP_DEP_PROPERTY_FILE = new File(System.getProperty("java.io.tmpdir"), "deployment.properties");
    /**
     * Expected proxy host for every host check below. The comparison is an exact String.equals, so
     * a stored value with different case or extra whitespace fails.
     */
    String host = "relay-host.example";
    /**
     * Expected proxy port, kept as text because the properties come back as strings. Only the
     * exact stored text "80" matches, not "080" or " 80".
     */
    String port = "80";

    /**
     * Forwards the test name to JCPBase; the tests use getName() for their trace entries and
     * assertion messages.
     */
    public NetworkSettingTest(String testName) {
        super(testName);
    }

    /**
     * Sets an HTTP proxy through the panel and confirms it with a second scripted run. It then
     * requires deployment.proxy.type to be 1 and the HTTP host and port to equal the host and port
     * fields.
     */
    public void testNetworkSettingsHTTP() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsHTTP.xml";
        // The script path is handed over before launchJavaControlPanel, whose returned string is
        // the outcome of that run.
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        // doCleanup follows every launch, whether the run passed or not, because it is called
        // before the result is judged.
        doCleanup();
        // Trace entries go under the jcp category with the test name and a step label. They are
        // written before the result check, so failed steps are still logged.
        DeployUtil.appendTrace("jcp", getName(), "Set HTTP proxy");
        // Putting the literal first keeps a null result from throwing; null simply counts as a
        // failure.
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        // The verify script runs only after the set run passed, in a second, separate panel
        // launch.
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsHTTPVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Verify HTTP proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        // Reached only with result equal to TEST PASSED, because every other value has already
        // returned above.
        if ("TEST PASSED".equals(result)) {
            MsgPrinter.printMsg("user deploymnet home "
                    + GetSetDeploymentProperties.getUserHome());
            // Properties are loaded only after both panel runs have finished. Any key that was not
            // written comes back null and fails its equals check.
            Properties depProperties = GetSetDeploymentProperties.getProperties();
            String proxyType = depProperties.getProperty("deployment.proxy.type");
            String proxyHost = depProperties.getProperty("deployment.proxy.http.host");
            String proxyPort = depProperties.getProperty("deployment.proxy.http.port");
            // The type is compared as the text "1". A missing key gives null, and the message then
            // reads Actual value is null.
            if (!"1".equals(proxyType)) {
                fail("Expected deployment.proxy.type value is 1. Actual value is " + proxyType);
                return;
            }
            // host.equals(null) is false, so an absent key fails here instead of throwing.
            if (!host.equals(proxyHost)) {
                fail("Expected deployment.proxy.http.host value is " + host
                        + " . Actual value is " + proxyHost);
                return;
            }
            if (!port.equals(proxyPort)) {
                fail("Expected deployment.proxy.http.port value is " + port
                        + " . Actual value is " + proxyPort);
                return;
            }
        }
        // The final assertEquals repeats the TEST PASSED check on the verify run's result, with
        // the test name as its message.
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Follows the same flow as the plain HTTP test but uses the Advanced dialog scripts. The
     * stored type must still be 1, and the HTTP host and port must match.
     */
    public void testNetworkSettingsHTTPAdvance() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedHTTP.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set HTTP proxy Advance");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedHTTPVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Verify HTTP proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        MsgPrinter.printMsg("user deploymnet home "
                + GetSetDeploymentProperties.getUserHome());
        Properties depProperties = GetSetDeploymentProperties.getProperties();
        String proxyType = depProperties.getProperty("deployment.proxy.type");
        String proxyHost = depProperties.getProperty("deployment.proxy.http.host");
        String proxyPort = depProperties.getProperty("deployment.proxy.http.port");
        if (!"1".equals(proxyType)) {
            fail("Expected deployment.proxy.type value is 1. Actual value is " + proxyType);
            return;
        }
        if (!host.equals(proxyHost)) {
            fail("Expected deployment.proxy.http.host value is " + host
                    + " . Actual value is " + proxyHost);
            return;
        }
        if (!port.equals(proxyPort)) {
            fail("Expected deployment.proxy.http.port value is " + port
                    + " . Actual value is " + proxyPort);
            return;
        }
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Uses the Advanced secure scripts and checks only the https host and port;
     * deployment.proxy.type is not read in this test.
     */
    public void testNetworkSettingsSecureAdvance() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedSecure.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set HTTP Secure proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedSecureVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Verify HTTP Secure proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        MsgPrinter.printMsg("user deploymnet home "
                + GetSetDeploymentProperties.getUserHome());
        Properties depProperties = GetSetDeploymentProperties.getProperties();
        String proxyHost = depProperties.getProperty("deployment.proxy.https.host");
        String proxyPort = depProperties.getProperty("deployment.proxy.https.port");

        if (!host.equals(proxyHost)) {
            fail("Expected deployment.proxy.https.host value is " + host
                    + " . Actual value is " + proxyHost);
            return;
        }
        if (!port.equals(proxyPort)) {
            fail("Expected deployment.proxy.https.port value is " + port
                    + " . Actual value is " + proxyPort);
            return;
        }
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Uses the Advanced FTP scripts and compares only deployment.proxy.ftp.host and
     * deployment.proxy.ftp.port.
     */
    public void testNetworkSettingsFtpAdvance() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedFtp.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set HTTP FTP proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedFtpVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Verify HTTP FTP proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        MsgPrinter.printMsg("user deploymnet home "
                + GetSetDeploymentProperties.getUserHome());
        Properties depProperties = GetSetDeploymentProperties.getProperties();
        String proxyHost = depProperties.getProperty("deployment.proxy.ftp.host");
        String proxyPort = depProperties.getProperty("deployment.proxy.ftp.port");
        if (!host.equals(proxyHost)) {
            fail("Expected deployment.proxy.ftp.host value is " + host
                    + " . Actual value is " + proxyHost);
            return;
        }
        if (!port.equals(proxyPort)) {
            fail("Expected deployment.proxy.ftp.port value is " + port
                    + " . Actual value is " + proxyPort);
            return;
        }
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Uses the Advanced SOCKS scripts and checks the socks host and port keys against the same
     * host and port fields.
     */
    public void testNetworkSettingsSocksAdvance() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedSocks.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set HTTP Sock proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedSocksVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Verify HTTP Sock proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        MsgPrinter.printMsg("user deploymnet home "
                + GetSetDeploymentProperties.getUserHome());
        Properties depProperties = GetSetDeploymentProperties.getProperties();
        String proxyHost = depProperties.getProperty("deployment.proxy.socks.host");
        String proxyPort = depProperties.getProperty("deployment.proxy.socks.port");
        if (!host.equals(proxyHost)) {
            fail("Expected deployment.proxy.socks.host value is " + host
                    + " . Actual value is " + proxyHost);
            return;
        }
        if (!port.equals(proxyPort)) {
            fail("Expected deployment.proxy.socks.port value is " + port
                    + " . Actual value is " + proxyPort);
            return;
        }

        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Runs the set-all script but verifies with the script that excludes SOCKS. It checks only the
     * HTTP, HTTPS and FTP pairs, and no socks key is read.
     */
    public void testNetworkSettingsAllAdvanceButSocks() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedAll.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set All optional");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsAdvancedAllButSocksVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Verify All optional");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        MsgPrinter.printMsg("user deploymnet home "
                + GetSetDeploymentProperties.getUserHome());
        Properties depProperties = GetSetDeploymentProperties.getProperties();
        String httpHost = depProperties.getProperty("deployment.proxy.http.host");
        String httpPort = depProperties.getProperty("deployment.proxy.http.port");
        String httpsHost = depProperties.getProperty("deployment.proxy.https.host");
        String httpsPort = depProperties.getProperty("deployment.proxy.https.port");
        String ftpHost = depProperties.getProperty("deployment.proxy.ftp.host");
        String ftpPort = depProperties.getProperty("deployment.proxy.ftp.port");
        // The checks nest in the order HTTP, HTTPS, FTP, and only the first mismatching pair is
        // reported. For example, with HTTP matching and no HTTPS keys stored, the message is
        // Expected server=relay-host.example:80 Actual server=null:null.
        if (host.equals(httpHost) && port.equals(httpPort)) {
            if (host.equals(httpsHost) && port.equals(httpsPort)) {
                if (host.equals(ftpHost) && port.equals(ftpPort)) {
                    System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
                    // Reached only when all three host and port pairs match.
                    assertEquals(getName(), "TEST PASSED", result);
                    return;
                }else {
                    fail("Expected server=" + host + ":" + port
                    +" Actual server=" + ftpHost + ":"+ftpPort);
                    return;
                }
            } else {
                fail("Expected server=" + host + ":" + port
                        + " Actual server=" + httpsHost + ":" + httpsPort);
                return;
            }
        } else {
            fail("Expected server=" + host + ":" + port
                    + " Actual server=" + httpHost + ":" + httpPort);
            return;
        }

    }

    /**
     * Sets an automatic proxy configuration and expects deployment.proxy.auto.config.url to hold
     * the literal text testing.
     */
    public void testNetworkSettingsAutoProxy() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsAutoProxy.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set Auto Proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        // doCleanup runs a second time here, back to back with the call after the first launch,
        // before the verify script is set up.
        doCleanup();
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsAutoProxyVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Verify Auto Proxy");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        MsgPrinter.printMsg("user deploymnet home "
                + GetSetDeploymentProperties.getUserHome());
        Properties depProperties = GetSetDeploymentProperties.getProperties();
        String autoConfigUrl = depProperties.getProperty("deployment.proxy.auto.config.url");

        // The stored URL text must match exactly; an absent key yields Actual url=null.
        if (!"testing".equals(autoConfigUrl)) {
            fail("Failed to check property.Expected url=testing."
                    + "  Actual url=" + autoConfigUrl);
            return;
        }



        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * Switches to a direct connection and requires deployment.proxy.type to read 0 after both runs
     * pass.
     */
    public void testNetworkSettingsDirectConn() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsDirectConn.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set Direct Connection");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsDirectConnVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "verify Direct Connection");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        MsgPrinter.printMsg("user deploymnet home "
                + GetSetDeploymentProperties.getUserHome());
        // Reads the type through JCPUtil.getProperty instead of through the Properties object the
        // other tests load.
        String proxyType = JCPUtil.getProperty("deployment.proxy.type");

        if (!"0".equals(proxyType)) {
            fail("Failed to check property.Expected deployment.proxy.type=0."
                    + "  Actual is " + proxyType);
            return;
        }

        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }

    /**
     * First applies the Direct Connection script, then sets the browser option, verifies it, and
     * requires a stored type of 3.
     */
    public void testNetworkSettingsUseBrowser() throws Exception {
        String testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsDirectConn.xml";
        // Without this first run, a type already stored as 3 could satisfy the final check even if
        // the browser-setting run changed nothing.
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set DirectConn");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to change network setting");
            return;
        }

        // testProcessFile and result are reused for the second and third runs, and each launch's
        // result replaces the previous one.
        testProcessFile = "tests/common/javacontrolpanel/lib/NetworkSettingsUseBrowser.xml";
        handleJavaPopUpSettings(testProcessFile);
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Set Use Browser Setting");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to set network setting");
            return;
        }
        handleJavaPopUpSettings("tests/common/javacontrolpanel/lib/NetworkSettingsUseBrowserVerify.xml");
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "Verify Use Browser Setting");
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify network setting");
            return;
        }

        MsgPrinter.printMsg("user deploymnet home "
                + GetSetDeploymentProperties.getUserHome());
        String proxyType = JCPUtil.getProperty("deployment.proxy.type");

        // Requires the value 3 once the browser-setting and verify runs have both passed.
        if (!"3".equals(proxyType)) {
            fail("Failed to check property.Expected deployment.proxy.type=3."
                    + "  Actual is " + proxyType);
            return;
        }

        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(getName(), "TEST PASSED", result);
    }
}
