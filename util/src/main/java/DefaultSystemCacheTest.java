/*
 * Imports the testHelloWorld JNLP from the test server through Java Web Start, with and without
 * the -system flag, and checks where the cache entries end up. Every import goes through
 * executeTestWithParameter, which runs the javaws binary of TEST_JRE_HOME on the suite URL. Each
 * check then either reads the cache directly through Config and DeployCacheVerifier, or opens the
 * Java Control Panel under a process file whose checks report "TEST PASSED". setUp and tearDown
 * both call clearSystemAndJREConfig on one shared DeploymentPropertiesManager, and tearDown also
 * runs javaws -uninstall -system, so system-level entries and properties do not carry from one
 * test into the next.
 */
import com.sun.deploy.cache.CacheEntry;
import com.sun.deploy.config.Config;

import deploy.sqe.drivers.AbstractTestCase;
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.util.CreateDeploymentProperties;
import deploy.sqe.util.DeployCacheVerifier;
import deploy.sqe.util.DeployUtil;
import deploy.sqe.util.DeploymentPropertiesManager;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class DefaultSystemCacheTest extends AbstractTestCase {

    /**
     * Suite directory on the test server. The cache lookups build their URL from it the same way
     * executeTestWithParameter does for the same test and suite names, so they ask for exactly the
     * entry that was imported.
     */
    public static final String SUITE_NAME = "defaultSystemCache";
    private String result;
    private String testURL;
    private static final File TMP_DEP_PROPERTY_FILE = new File(System.getProperty("java.io.tmpdir"), "deployment.properties");
    private static DeploymentPropertiesManager dpm = new DeploymentPropertiesManager();
    /**
     * System-level properties file in the temp directory, written by
     * testOverrideDefaultSystemCache to redirect the system cache.
     */
    private static File deploymentProperties = new File(System.getProperty("java.io.tmpdir"), "deployment.properties");
    /**
     * Directory that the override tests set as the custom system cache.
     */
    private static File tmp_log_dir = new File(System.getProperty("java.io.tmpdir"), "tmpLog");

    public void setUp() throws Exception {
        super.setUp();
        dpm.clearSystemAndJREConfig();
    }

    public void tearDown() throws Exception {
        super.tearDown();
        // Removes system-cache entries with the test JRE's javaws, so anything imported with
        // -system does not show up in a later test's cache viewer check.
        runCommand(new String[]{testEnvProperties.getProperty("TEST_JRE_HOME") + "/bin/javaws", "-uninstall", "-system"}, true);
        dpm.clearSystemAndJREConfig();
    }

    public DefaultSystemCacheTest(String testName) {
        super(testName);
    }

    public void testHasSystemCacheDropdownTest() throws Exception {
        String testProcessFile = "tests/common/defaultSystemCache/lib/CacheViewerSystemResourceVerify.xml";
        handleJavaPopUpSettings(testProcessFile);
        // launchJavaControlPanel returns the text reported by the process file's checks. Only the
        // exact string "TEST PASSED" counts as success, and a null result also fails because
        // equals is called on the constant.
        String result = launchJavaControlPanel();
        doCleanup();
        DeployUtil.appendTrace("jcp", this.getName());
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify the Java Cache Viewer has the System Resource Item");
        }
    }

    public void testCheckSystemCacheEntry() throws Exception {
        // add a system application into cache
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import", "-system"});
        String testProcessFile = "tests/common/defaultSystemCache/lib/CacheViewerEntryVerify.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        killProcess();
        DeployUtil.appendTrace("jcp", this.getName());
        if (!"TEST PASSED".equals(result)) {
            fail("Failed to verify the Java Cache Viewer has the System Cache Entry");
        }
    }

    public void testCheckCacheLocation() throws Exception {
        // Builds the expected path from user.home with Windows separators. An os.name containing
        // "XP" selects the Local Settings path, and any other name selects the AppData LocalLow
        // path.
        String os = System.getProperty("os.name");
        String expectedDir = System.getProperty("user.home");
        if (os.indexOf("XP") > -1) {
            expectedDir = expectedDir + "\\Local Settings\\Application Data\\Sun\\Java\\Deployment\\SystemCache";
        } else {
            expectedDir = expectedDir + "\\AppData\\LocalLow\\Sun\\Java\\Deployment\\SystemCache";
        }
        String defaultSystemCacheDir = Config.getSystemCacheDirectory();
        MsgPrinter.printMsg("default dir: " + defaultSystemCacheDir);
        MsgPrinter.printMsg("expected dir is: " + expectedDir);

        // Compares File objects rather than raw strings, so the result follows File.equals, which
        // ignores case on Windows.
        File expectedDirFile = new File(expectedDir);
        File defaultSystemCacheDirFile = new File(defaultSystemCacheDir);
        MsgPrinter.printMsg("expected file: " + expectedDirFile);
        MsgPrinter.printMsg("default system cache dir file: " + defaultSystemCacheDirFile);

        if (expectedDirFile.equals(defaultSystemCacheDirFile)) {
            MsgPrinter.printMsg("The default system cache location is expected");
        } else {
            MsgPrinter.printErr("expected dir is: " + expectedDir);
            MsgPrinter.printErr("actual dir is: " + defaultSystemCacheDir);
            fail("Failed to verify the System Cache directory");
        }
        assertTrue("Failed to verify the System Cache directory." + "Expected dir is:", expectedDirFile.equals(defaultSystemCacheDirFile));
    }

    public void testCheckCachedFile() throws Exception {
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import", "-system"});
        String url = "http://" + ipAddr + ":" + testPort + "/" + SUITE_NAME + "/jnlp/testHelloWorld" + ".jnlp";
        URL jnlpFile = new URL(url);
        File defaultSystemCacheDir = new File(Config.getSystemCacheDirectory(), "6.0");
        MsgPrinter.printMsg("default dir: " + defaultSystemCacheDir);
        ArrayList<String> compareList = new ArrayList<String>();
        compareList.add(jnlpFile.toString());

        // The JNLP URL is the only key looked up, so the assertion passes only if readCachedFiles
        // reports that this entry was found.
        assertTrue("cache entry can not be got.", DeployCacheVerifier.readCachedFiles(compareList, true));
    }

    public void testOverrideDefaultSystemCache() throws Exception {
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import", "-system"});
        if (tmp_log_dir.exists()) {
            tmp_log_dir.delete();
        }
        tmp_log_dir.mkdir();
        // Turns Windows separators into forward slashes before the path is stored as a property
        // value; for example C:\Temp\tmpLog becomes C:/Temp/tmpLog.
        String expectedDir = tmp_log_dir.getAbsolutePath().replaceAll("\\\\", "/");
        MsgPrinter.printMsg("expected custom system cache directory: " + expectedDir);
        // override the custom system cache property
        dpm.createSystemLevelPropertiesFile(deploymentProperties.getAbsolutePath(), "deployment.system.cachedir", expectedDir, false);
        // This second system import runs after the property is written, so this is the one that
        // must store the JNLP under the custom directory; the first import only filled the default
        // system cache.
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import", "-system"});
        String url = "http://" + ipAddr + ":" + testPort + "/" + SUITE_NAME + "/jnlp/testHelloWorld" + ".jnlp";
        URL jnlpFile = new URL(url);
        File customedCacheDir = new File(expectedDir);
        ArrayList<String> compareList = new ArrayList<String>();
        compareList.add(jnlpFile.toString());
        // Looks only in the "6.0" subdirectory of the custom directory, the same layout that
        // testCheckCachedFile and testUserCache expect under the default caches.
        if (!DeployCacheVerifier.readCachedFiles(compareList, customedCacheDir.getAbsolutePath() + File.separator + "6.0")) {
            MsgPrinter.printErr("cache entry can not be got.");
            fail("cache entry can not be got.");
        } else {
            MsgPrinter.printMsg("cached file found");
        }
    }

    public void testOverrideDefaultSystemCache2() throws Exception {
        // Runs the whole override test first, so the viewer check sees the custom system cache in
        // place, and this test stops early if that test's own check fails.
        testOverrideDefaultSystemCache();
        String testProcessFile = "tests/common/defaultSystemCache/lib/CacheViewerEntryVerify.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        killProcess();
        DeployUtil.appendTrace("jcp", this.getName());
        assertEquals("Failed to verify the Java Cache Viewer has the System Cache Entry", "TEST PASSED", result);
    }

    public void testSystemThenUserImportTest() throws Exception {
        // Both import orders use the same process file, so whichever import comes first, the
        // viewer must list the entry only under the system items and not at user level.
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import", "-system"});
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import"});
        String testProcessFile = "tests/common/defaultSystemCache/lib/SystemAndUserEntryVerify.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        killProcess();
        DeployUtil.appendTrace("jcp", this.getName());
        assertEquals(getName() + ":The applicaiton cache entry should only exist in System Resources" + " and System Applications. The User level should not have the entry", "TEST PASSED", result);
    }

    public void testUserThenSystemImportTest() throws Exception {
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import"});
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import", "-system"});
        String testProcessFile = "tests/common/defaultSystemCache/lib/SystemAndUserEntryVerify.xml";
        handleJavaPopUpSettings(testProcessFile);
        String result = launchJavaControlPanel();
        killProcess();
        DeployUtil.appendTrace("jcp", this.getName());
        assertEquals(getName() + ":The applicaiton cache entry should only exist in System Resources" + " and System Applications. The User level should not have the entry", "TEST PASSED", result);
    }

    public void testUserCache() throws Exception {
        executeTestWithParameter("testHelloWorld", "defaultSystemCache", new String[]{"-import"});
        String url = "http://" + ipAddr + ":" + testPort + "/" + SUITE_NAME + "/jnlp/testHelloWorld" + ".jnlp";
        URL jnlpFile = new URL(url);
        String expectedDir = Config.getDefaultCacheDirectory();
        CacheEntry expectedCacheEntry = DeployCacheVerifier.getCacheEntry(jnlpFile);
        File cacheFile = expectedCacheEntry.getDataFile();

        // The entry's data file must sit two directory levels below the "6.0" subdirectory of the
        // default user cache, because its grandparent is compared with that path.
        assertTrue("Custom user cache entry can not be found in " + expectedDir, cacheFile.getParentFile().getParentFile().equals(new File(expectedDir, "6.0")));
    }

    /**
     * Runs javaws for one JNLP and waits for it, after CreateDeploymentProperties is given the
     * trace name testName + ".trace".
     */
    private void executeTestWithParameter(String testName, String suite_name, String[] params) {
        CreateDeploymentProperties.setProperties(testName + ".trace");
        String fileExtension = ".jnlp";
        String dir = "jnlp";
        String execLoc = testEnvProperties.getProperty("TEST_JRE_HOME") + "/bin/javaws";
        String workingDir = System.getProperty("user.dir");
        String testURL = "http://" + ipAddr + ":" + testPort + "/" + suite_name + "/" + dir + "/" + testName + fileExtension;
        System.out.println(">>>>> Test URL to load: " + testURL);
        try {
            String[] command = null;
            if (params != null) {
                // Layout is the javaws path, then params in order, then the URL. With {"-import",
                // "-system"} the array has 4 slots: indexes 1 and 2 take params[0] and params[1],
                // giving javaws -import -system url. With null params the command is just javaws
                // url.
                command = new String[2 + params.length];
                for (int i = 1; i < command.length - 1; i++) {
                    command[i] = params[i - 1];
                }
            } else {
                command = new String[2];
            }
            command[0] = execLoc;
            command[command.length - 1] = testURL;
            System.out.println(">>>>> Command to launch: " + Arrays.toString(command));
            runCommand(command, true);
        } catch (Exception e) {
            e.printStackTrace();
            fail("Failed to launch " + execLoc + ": " + e);
        }
        System.out.println("done invoking applet...... ");
    }
}
