import com.sun.deploy.config.Config;

import deploy.sqe.cache.CacheResultMatcher;
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.util.DeployUtil;
import deploy.sqe.util.DeploymentPropertiesManager;
import deploy.sqe.util.ExecutionEnvironment;
import deploy.sqe.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Java Control Panel tests for the temporary-files (cache) settings. They toggle the cache, move
 * it, and clear it, then check launches and cache traffic for the HelloWorld jar.
 */
public class GeneralTemporaryFilesTest extends JCPBase {

    public static final String SUITE_NAME = "javacontrolpanel";
    /**
     * Shared by all tests because it is static; setUp clears its environment before each test, so
     * no test depends on properties written by another.
     */
    private static DeploymentPropertiesManager dpm = new DeploymentPropertiesManager();
    private static final String ENABLE_CACHE_PROP_KEY = "deployment.cache.enabled";
    private static final String ENABLE_CACHE_PROP_VALUE_FALSE = "false";
    private static final String ENABLE_CACHE_PROP_VALUE_TRUE = "true";

    public GeneralTemporaryFilesTest(String testName) {
        super(testName);
    }

    @Override
    public void setUp() throws Exception {
        // Properties are cleared only after the base setup. A test that stopped before re-enabling
        // the cache therefore cannot leave the cache disabled for the next test.
        super.setUp();
        // remove all properties first
        dpm.clearEnviroment();
    }

    /*
     * (a) Enable cached cache and check if it works (b) launch an
     * application (c) launch an applet (d) verify the rows in Cache Viewer
     * (e) relaunch application and applet and expect the jar not to be
     * modified (f) clean temp files via jcp. Expected result: log files
     * should be cleaned up. (g) launch the application again. Expected
     * result: the jar is downloaded again.
     */
    public void testTempFileSettingsDeleteCached() throws Exception {
        // The steps must run in this order. The cache is enabled and the jar is fetched by the
        // first launches before any relaunch expects a 304, and the 200 check only holds after the
        // JCP clean step.
        MsgPrinter.printMsg("Begin " + getName());

        String testProcessFile = "tests/common/" + SUITE_NAME
          + "/lib/GeneralFilesEnableCached.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "enable cache");

        // check flag
        assertEquals("Failed to enable cache!", "TEST PASSED", result);

        // launch an application
        result = loadApplication("testHelloWorldSetResult", SUITE_NAME,
          "testHelloWorldSetResult");
        doCleanup();
        DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
          "testApplication");

        assertEquals("Failed to launch application!", "TEST PASSED", result);

        // launch an applet
        MsgPrinter.printMsg("Launch applet");
        result = loadApplet("testHelloWorldSetResult", SUITE_NAME,
          "testHelloWorldSetResult");
        doCleanup();
        DeployUtil.appendTrace("testHelloWorldSetResult", getName() ,
          "testApplet");
        assertEquals("Failed to launch applet!", "TEST PASSED", result);

        // check row from Cache Viewer
        MsgPrinter.printMsg("Check Cache Viewer");
        testProcessFile = "tests/common/" + SUITE_NAME + "/lib/CacheViewerRowsVerify.xml";
        handleJavaPopUpSettings(testProcessFile);
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "cacheViewerRows");

        // check flag
        assertEquals("Failed to verify with cache viewer!", "TEST PASSED", result);

        // instantiate cache result matcher
        String appletJar = getCodeBase() + "HelloWorld.jar";
        // Only requests traced between initializeRequest and finalizeRequest are matched, so each
        // relaunch is bracketed by one such pair.
        CacheResultMatcher crm =
            new CacheResultMatcher(getName(), getCodeBase());

        // initialize system trace request
        crm.initializeRequest();

        // Now we are fine to relaunch the app under test
        if (!loadApplication("testHelloWorldSetResult", SUITE_NAME,
           "testHelloWorldSetResult").endsWith("TEST PASSED")) {
            fail("Loading application already failed. "
                + "No need to proceed. Check trace for more details.");
            return;
        }

        doCleanup();
        DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
          "testApplet");

        // retrieve system trace request
        List<CacheResultMatcher.Entry> entries = crm.finalizeRequest();

        // handle expected resources
        crm.addExpectedResources(304,
          appletJar);
        // A 304 means the relaunch only revalidated the cached jar. The Mac relaunch adjustment is
        // applied after application relaunches only, not after applet relaunches.
        crm.handleJnlpRelaunchOnMac(appletJar);

        // Only entries filtered by "jar" are compared, so other requests in the trace do not
        // affect the strict match.
        if (!crm.matchStrictly(
            CacheResultMatcher.Entry.filter(entries, "jar"))) {
            crm.debugRequest();
            fail("Cache verification failed. "
                + "Reason: " + crm.getReason());
        }

        // initialize system trace request
        crm.initializeRequest();

        // Now we are fine to relaunch the app under test
        if (!loadApplet("testHelloWorldSetResult", SUITE_NAME,
            "testHelloWorldSetResult").endsWith("TEST PASSED")) {
            fail("Loading applet already failed. "
                + "No need to proceed. Check trace for more details.");
            return;
        }

        doCleanup();
        DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
          "testApplet");

        // retrieve system trace request
        entries = crm.finalizeRequest();
        // handle expected resources
        crm.addExpectedResources(304,
          appletJar);
        if (!crm.matchStrictly(
            CacheResultMatcher.Entry.filter(entries, "jar"))) {
            crm.debugRequest();
            fail("Cache verification failed. "
                + "Reason: " + crm.getReason());
        }

        // before clean up, copy log files
        String logDirStr = DeployUtil.getLogDir();
        // The logs are copied aside because the JCP clean step removes them. They are copied back
        // on both the failure and the success path.
        File logDir = new File(logDirStr);
        FileUtil.copyDirectory(logDir, new File(TMP_DIR + File.separator
          + "javaLogs"));

        // listFiles() returns null when the log directory does not exist, so this line and the
        // count after cleaning would throw.
        MsgPrinter.printMsg("Number of log Files before cleaning:"
          + logDir.listFiles().length);

        //test clean log file jcp
        MsgPrinter.printMsg("Deleting cache");
        testProcessFile = "tests/common/" + SUITE_NAME + "/lib/GeneralFilesDeleteCached.xml";

        handleJavaPopUpSettings(testProcessFile);
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "clean cache");

        // check flag
        assertEquals("Failed to delete cached files via JCP!", "TEST PASSED",
          result);

        // More than three files left in the log directory after cleaning counts as a failed clean.
        int logFileCount = logDir.listFiles().length;
        MsgPrinter.printMsg("Number of log Files afer cleaning:" +logFileCount);

        // check log file
        if (logFileCount > 3) {
            FileUtil.copyDirectory(new File(TMP_DIR + File.separator
              + "javaLogs"), logDir);
            fail("Cannot clean log file via jcp");
            return;
        }

        // copy log files back
        FileUtil.copyDirectory(new File(TMP_DIR + File.separator
          + "javaLogs"), logDir);

        // initialize system trace request
        crm.initializeRequest();

        // Now we are fine to relaunch the app under test
        if (!loadApplication("testHelloWorldSetResult", SUITE_NAME,
           "testHelloWorldSetResult").endsWith("TEST PASSED")) {
            fail("Loading application already failed. "
                + "No need to proceed. Check trace for more details.");
            return;
        }


        doCleanup();
        DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
          "testApplet");

        // retrieve system trace request
        entries = crm.finalizeRequest();

        // handle expected resources
        crm.addExpectedResources(200,
          appletJar);
        // A 200 means the jar was downloaded again because the clean step emptied the cache.
        crm.handleJnlpRelaunchOnMac(appletJar);

        if (!crm.matchStrictly(
            CacheResultMatcher.Entry.filter(entries, "jar"))) {
            crm.debugRequest();
            fail("Cache verification failed. "
                + "Reason: " + crm.getReason());
        }

    }

    /*
     * (a) Disable cached cache and check if it works (b) check the disabled
     * Cache Viewer (c) launch an application (d) launch an applet
     */
    public void testTempFileSettingsDisableCached() throws Exception {
        // Disables the cache through JCP, checks that the Cache Viewer reflects it, then expects
        // both launch styles to still pass without a cache.
        MsgPrinter.printMsg("Begin " + getName());
        // disable cached cache
        MsgPrinter.printMsg("disable cache");
        String testProcessFile = "tests/common/" + SUITE_NAME
          + "/lib/GeneralFileDisableCached.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(), "disableCached");

        // check flag
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to enable cache!");
        }

        // check disable cache viewer
        testProcessFile = "tests/common/" + SUITE_NAME
          + "/lib/CacheViewerDisable.xml";
        handleJavaPopUpSettings(testProcessFile);
        result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", getName(),
          "checkDisabledCacheViewer");

        // check flag
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to check disable cache viewer");
        }

        // launch an application
        result = loadApplication("testHelloWorldSetResult", SUITE_NAME,
          "testHelloWorldSetResult");
        doCleanup();
        DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
          "Applicaiton");

        // check flag
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to launch application");
        }

        // launch an applet
        MsgPrinter.printMsg("Launch applet");
        result = loadApplet("testHelloWorldSetResult", SUITE_NAME,
          "testHelloWorldSetResult");
        doCleanup();
        DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
          "Applet");

        // check flag
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to launch applet");
        }

    }


    /*
     * Turn off cached cache, launch the application, then turn cached cache
     * on again.
     */
    public void testTempFileSettingsDisableCached_Applet_JNLP() throws Exception {

        // disable cached cache and launch application
        dpm.createUserLevelPropertiesFile(ENABLE_CACHE_PROP_KEY,
            ENABLE_CACHE_PROP_VALUE_FALSE, false);
        // If this assertion fails, the line that re-enables the cache is never reached. The next
        // setUp clears the properties instead.
        doApplicationTest();

        // enable cached cache again
        dpm.createUserLevelPropertiesFile(ENABLE_CACHE_PROP_KEY,
            ENABLE_CACHE_PROP_VALUE_TRUE, false);
    }

    /*
     * Turn off cached cache, launch the applet, then turn cached cache
     * on again.
     */
    public void testTempFileSettingsDisableCached_JNLP_Applet() throws Exception {

        // disable cached cache and launch applet
        dpm.createUserLevelPropertiesFile(ENABLE_CACHE_PROP_KEY,
            ENABLE_CACHE_PROP_VALUE_FALSE, false);
        // The same sequence as the application variant. A failed assertion likewise skips
        // re-enabling the cache.
        doAppletTest();

        // enable cached cache again
        dpm.createUserLevelPropertiesFile(ENABLE_CACHE_PROP_KEY,
            ENABLE_CACHE_PROP_VALUE_TRUE, false);
    }

    /*
     * Cache is turned off, the signed application is launched and its
     * security dialog handled.
     */
    public void testTempFileSettingsDisableCached_Applet_JNLP_Signed() throws Exception {
        // disable cached cache and launch application
        dpm.createUserLevelPropertiesFile(ENABLE_CACHE_PROP_KEY,
            ENABLE_CACHE_PROP_VALUE_FALSE, false);
        // The process file handles the single self-signed security warning before the application
        // is loaded.
        doApplicationTest(getName(), "lib/ClickRun_OneSecurityWarning_SelfSigned.xml");

        // enable cached cache again
        dpm.createUserLevelPropertiesFile(ENABLE_CACHE_PROP_KEY,
            ENABLE_CACHE_PROP_VALUE_TRUE, false);
    }

    /*
     * Cache is turned off, the signed applet is launched and its security
     * dialog handled.
     */
    public void testTempFileSettingsDisableCached_JNLP_Applet_Signed() throws Exception {
        // disable cached cache and launch applet
        dpm.createUserLevelPropertiesFile(ENABLE_CACHE_PROP_KEY,
            ENABLE_CACHE_PROP_VALUE_FALSE, false);
        doAppletTest(getName(), "lib/ClickRun_OneSecurityWarning_SelfSigned.xml");

        // enable cached cache again
        dpm.createUserLevelPropertiesFile(ENABLE_CACHE_PROP_KEY,
            ENABLE_CACHE_PROP_VALUE_TRUE, false);
    }

    /*
     * (a) Change location of cache to test directory (b) launch an
     * application (c) launch an applet (d) relaunch both and verify the jar
     * is served from the cache
     */
    public void testTempFileSettingsChangedLocation() throws Exception {
        // When the cache directory cannot be changed, the whole test body is skipped and the test
        // passes without checking anything.
        if (ExecutionEnvironment.isCacheDirChangable()) {
            MsgPrinter.printMsg("Begin " + getName());
            String testProcessFile = "tests/common/" + SUITE_NAME
                + "/lib/GeneralFileChangedLocation.xml";
            handleJavaPopUpSettings(testProcessFile);
            String result = launchJavaControlPanel();
            doCleanup();
            DeployUtil.appendTrace("jcp", getName(), "Changed Location");

            // check flag
            if (!"TEST PASSED".equals(result)) {
                fail("Failed to enable cache!");
                return;
            }

            // verify changed value
            testProcessFile = "tests/common/" + SUITE_NAME
                + "/lib/GeneralFileChangedLocationVerify.xml";
            handleJavaPopUpSettings(testProcessFile);
            result = launchJavaControlPanel();
            doCleanup();
            DeployUtil.appendTrace("jcp", getName(), "Verify Location");

            if (!"TEST PASSED".equals(result)) {
                fail("Failed to verify value via jcp!");
                return;
            }

            // File.equals compares path strings. The stored property must equal this path under
            // user.dir exactly, not just name the same directory another way.
            File proCache = new File(JCPUtil.getProperty("deployment.user.cachedir"));
            File expectedCache = new File(System.getProperty("user.dir"),
                "tests/common/" + SUITE_NAME + "/lib/cacheLoc");
            if (!proCache.equals(expectedCache)) {
                fail("Directory inside properties is different with the one set in jcp");
                return;
            }

            // launch an application
            result = loadApplication("testHelloWorldSetResult", SUITE_NAME,
                "testHelloWorldSetResult");
            doCleanup();
            DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
                "Applicaiton");

            // check flag
            if (!"TEST PASSED".equals(result)) {
                fail("Failed to launch application");
                return;
            }

            // launch an applet and check flag
            MsgPrinter.printMsg("Launch applet");
            result = loadApplet("testHelloWorldSetResult", SUITE_NAME,
                "testHelloWorldSetResult");
            doCleanup();
            DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
                "Applet");

            if (!"TEST PASSED".equals(result)) {
                fail("Failed to launch applet");
                return;
            }


            // instantiate cache result matcher
            String appletJar = getCodeBase() + "HelloWorld.jar";
            // Once the cache has moved, relaunches are still expected to revalidate with 304,
            // which shows that the new location holds the jar.
            CacheResultMatcher crm =
                new CacheResultMatcher(getName(), getCodeBase());

            // initialize system trace request
            crm.initializeRequest();

            // Now we are fine to relaunch the app under test
            if (!loadApplication("testHelloWorldSetResult", SUITE_NAME,
              "testHelloWorldSetResult").endsWith("TEST PASSED")) {
                fail("Loading application already failed. "
                    + "No need to proceed. Check trace for more details.");
                return;
            }

            doCleanup();
            DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
              "testApplet");

            // retrieve system trace request
            List<CacheResultMatcher.Entry> entries = crm.finalizeRequest();

            // handle expected resources
            crm.addExpectedResources(304,
              appletJar);
            crm.handleJnlpRelaunchOnMac(appletJar);

            if (!crm.matchStrictly(
                CacheResultMatcher.Entry.filter(entries, "jar"))) {
                crm.debugRequest();
                fail("Cache verification failed. "
                    + "Reason: " + crm.getReason());
            }

            // initialize system trace request
            crm.initializeRequest();

            // Now we are fine to relaunch the app under test
            if (!loadApplet("testHelloWorldSetResult", SUITE_NAME,
              "testHelloWorldSetResult").endsWith("TEST PASSED")) {
                fail("Loading applet already failed. "
                    + "No need to proceed. Check trace for more details.");
                return;
            }

            doCleanup();
            DeployUtil.appendTrace("testHelloWorldSetResult", getName(),
              "testApplet");

            // retrieve system trace request
            entries = crm.finalizeRequest();
            // handle expected resources
            crm.addExpectedResources(304,
              appletJar);

            if (!crm.matchStrictly(
                CacheResultMatcher.Entry.filter(entries, "jar"))) {
                crm.debugRequest();
                fail("Cache verification failed. "
                    + "Reason: " + crm.getReason());
            }
        }
    }

    /*
     * (a) set an invalid cache directory (b) check that the value has not
     * changed
     */
    public void testTempFileSettingsChangedLocationNeg() throws Exception {
        if (ExecutionEnvironment.isCacheDirChangable()) {
            MsgPrinter.printMsg("Begin " + getName());
            String original = getEffectiveCacheDir();

            String testProcessFile = "tests/common/" + SUITE_NAME
                + "/lib/GeneralFileChangedLocationNeg.xml";
            handleJavaPopUpSettings(testProcessFile);
            String result = launchJavaControlPanel();
            doCleanup();
            DeployUtil.appendTrace("jcp", getName(), "change location");

            // check flag

            if (!"TEST PASSED".equals(result)) {
                fail("Failed to set cache dir via JCP!");
                return;
            }
            // verify changed value
            String afterTest = getEffectiveCacheDir();
            // JCP must reject the invalid directory, so the stored property has to equal the
            // baseline.
            if (!original.equals(afterTest)) {
                fail("Wrong directory: " + afterTest +
                        " is set successfully, which is not expected. (original cache dir: " + original + ")");
                return;
            }

        }
    }

    /**
     * Constructs code base string
     *
     * @return code base string
     *
     */
    /**
     * The user cache directory in effect. If the properties file is missing or the property is
     * empty, it is the default cache directory from Config, so the value is never null.
     */
    private String getEffectiveCacheDir() {
        String cacheDir = null;
        try {
            cacheDir = JCPUtil.getProperty("deployment.user.cachedir");
        } catch(FileNotFoundException fnfe) {
            // ignore
        }
        if (cacheDir == null || "".equals(cacheDir))
            cacheDir = Config.getCacheDirectory();
        return cacheDir;
    }

    private String getCodeBase() {
        return new StringBuilder()
            .append("http://")
            .append(ipAddr)
            .append(":")
            .append(testPort)
            .append("/")
            .append(SUITE_NAME)
            .append("/")
            .append("classes")
            .append("/")
            .toString();
    }

    /* the accessibility process file, if given, is handled before loading */
    private void doAppletTest(String name, String accessibilityXMLFile) {
        // A null process file means no dialog handling. The result must equal "TEST PASSED"
        // exactly, and name is used as the assertion message.
        if (accessibilityXMLFile != null) {
            handleJavaPopUpSettings(accessibilityXMLFile);
        }

        String result = loadApplet(name, SUITE_NAME);
        System.out.println(">>>>>>>" + getName()
                           + " status: <<" + result + ">>");
        assertEquals(name, "TEST PASSED", result);
    }

    /**
     * Launches without any process file.
     */
    private void doAppletTest(String name) {
        doAppletTest(name, null);
    }

    /**
     * Uses the current test name as the applet name.
     */
    private void doAppletTest() {
        doAppletTest(getName());
    }

    /* the accessibility process file, if given, is handled before loading */
    private void doApplicationTest(String name, String accessibilityXMLFile) {
        // A null process file means no dialog handling. The result must equal "TEST PASSED"
        // exactly.
        if (accessibilityXMLFile != null) {
            handleJavaPopUpSettings(accessibilityXMLFile);
        }

        String result = loadApplication(name, SUITE_NAME);
        System.out.println(">>>>>>>" + getName()
                           + " status: <<" + result + ">>");
        assertEquals(name, "TEST PASSED", result);
    }

    private void doApplicationTest(String name) {
        doApplicationTest(name, null);
    }

    /**
     * Uses the current test name as the application name.
     */
    private void doApplicationTest() {
        doApplicationTest(getName());
    }
}
