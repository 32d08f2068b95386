/*
 * Provides a JUnit base class that launches deployment tests in a browser, Java Web Start, a plain
 * `java -jar` run, a desktop shortcut or the control panel, and collects a pass/fail string from
 * the launched code. The constructor reads `deploy.args` from the working directory, resolves the
 * local address and test server port, and initialises coverage. `setUp` starts a `ResultServer` on
 * port 51135 and connects a `ListenToApplet` to it. Each `load`/`launch` method then starts a
 * process through `runCommand` and blocks in `listener.getStatus()` for the result. Every launch
 * overwrites the shared `commandProcess` and runs with the `javaEnv` variables; `tearDown` kills
 * leftover processes, stops the server and clears the javaws caches.
 */
package deploy.sqe.drivers;

import deploy.sqe.util.CreateDeploymentProperties;
import deploy.sqe.util.ExecutionEnvironment;
import deploy.sqe.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;

import junit.framework.Assert;
import junit.framework.TestCase;

/*
 * This is a driver/harness code on top of the junit.framework.TestCase,
 * provide the common setup/tear down, Applet loading, etc functinalities 
 */
public abstract class AbstractTestCase extends TestCase {

    /*
     * The IP Address of the machine from which tests would be executed and results captured
     */
    protected String ipAddr = null;
    /*
     * Port number of the Test Server, read from the test environment properties
     */
    protected String testPort = null;

    /* Object on which wait/notifys are performed */
    Object objForWait = new Object();

    /* The Test Environment Properties */
    public Properties testEnvProperties = null;

    /* Server for test results */
    protected ResultServer server = null;

    /**
     * Holds the most recently started process; each `runCommand` call replaces it, in the
     * non-blocking case from a background thread, and `stopCommandProcess` destroys whatever it
     * holds at that moment.
     */
    protected Process commandProcess;

    /** Listen To Applet for Results */
    protected ListenToApplet listener = null;

    /**
     * Names of the JVM option environment variables; `javaEnv` maps each of them to the value that
     * every launched process receives, and blank values are dropped before launch.
     */
    private String JAVA_OPTION_KEY = "_JAVA_OPTIONS";
    private String VM_OPTION_KEY = "_JAVA_VM_OPTIONS";
    private String JAVA_TOOL_OPTION_KEY = "JAVA_TOOL_OPTIONS";
    private Map<String, String> javaEnv = new HashMap<String, String>();

    /** 
     * Constructor 
     */
    public AbstractTestCase(String testName) {
        // The configuration below runs before `setUp`, so `testEnvProperties`, `ipAddr` and
        // `testPort` are ready by the time any test method builds URLs.
        super(testName);

        /**
         * Initializing this by reading deploy.args
         */
        try {

            // `deploy.args` must sit in the JVM's working directory; a missing file does not throw
            // here, because `readFile` prints the error and returns an empty `Properties`.
            String filename = System.getProperty("user.dir") + File.separator + "deploy.args";
            testEnvProperties = readFile(filename);
        } catch (Exception e) {
            e.printStackTrace();
            fail("Fail to initialize properties ");
        }

        /** IMP. Initialize IPADDR and PORT so that other might use if */
        try {
            ipAddr = getIpAddr();
            System.out.println(testEnvProperties);
            testPort = testEnvProperties.getProperty("testServerPort");
            System.out.println(testPort);
            // Without a `testServerPort` entry, test URLs use port 8080.
            if (testPort == null) {
                testPort = "8080";
            }
            
            // Passes the value stored under the key that `CodeCoverage` supplies, which is null
            // when `deploy.args` has no such entry.
            CodeCoverage.init(testEnvProperties.getProperty(CodeCoverage.getCCStringKey()));
            
        } catch (Exception e) {
            e.printStackTrace();
            fail("Fail to initialize properties ");
        }
        
        // init java env var
        initJavaEnvVar();
        
    }
    
    /**
     * Resets all three variables to their base values, which drops any coverage options appended
     * earlier. `_JAVA_OPTIONS` keeps only the `jnlp.nativeMixedCodeDialog=false` property, and the
     * other two become empty, so they are not exported.
     */
    public void initJavaEnvVar() {
        
        javaEnv.put(JAVA_OPTION_KEY, "-Djnlp.nativeMixedCodeDialog=false");
        javaEnv.put(VM_OPTION_KEY, "");
        javaEnv.put(JAVA_TOOL_OPTION_KEY, "");
        
    }

    /**
     * Called before every launch. With coverage on, the kill scripts and any command with
     * `-uninstall` after its first element run with the base environment. `Arrays.toString` joins
     * elements with ", ", which the match relies on. The reset persists until the next ordinary
     * command appends the coverage string again.
     */
    private void setCodeCoverageOption(String[] cmd) {
       
        if (CodeCoverage.isCodeCoveageOn()) {
            
            String commandStr = Arrays.toString(cmd);
            
            // we need to reset javaenv options for processKil
            if (commandStr.contains("processKill") || 
                    commandStr.contains("processSoftKill") || 
                    commandStr.contains(", -uninstall")) {
                initJavaEnvVar();
                return;
            }
            
            // The per-test key is the `suite.name` system property plus "__" plus the JUnit test
            // name, for example "S1__testA".
            String ccString = CodeCoverage.getCodeCoverageStringForSingleTestcase(System.getProperty("suite.name") 
                    + "__" + this.getName());
            
            // Skips the append when an earlier launch in the same test already added this string.
            if (!javaEnv.get(JAVA_OPTION_KEY).contains(ccString)) {
                MsgPrinter.printMsg("setting coverage for " +  ccString);
                appendVmOptions(JAVA_OPTION_KEY, ccString);
            }
        }
        
    }
    
    
    /**
     * Returns IpAddress of the current machine that is running the test cases.
     */
    public String getIpAddr() {

        // Falls back to "localhost" when the local host cannot be resolved. The returned value
        // feeds the test URLs and the listener connection.
        try {
            InetAddress addr = InetAddress.getLocalHost();
            String ip = addr.getHostAddress();
            System.out.println("Hostname of system = " + ip);
            return ip;
        } catch (Exception e) {
            e.printStackTrace();
            return "localhost";
        }

    }

    /** 
     * This is used to cause the current thread to wait for specified Time
     */
    void waitTimeMlsecs(long millis) {
        // Acts as a sleep of `millis` unless another thread notifies `objForWait`; an interrupt
        // ends the wait early and is swallowed.
        synchronized (objForWait) {
            try {
                objForWait.wait(millis);
            } catch (InterruptedException interruptedexception) {
            }
        }
    }

    /**
     * Starts the result server and connects the result listener to it
     * before the test loads its applets or applications.
     */
    public void setUp() throws Exception {
        // The order matters: the server must be listening before the listener connects, and both
        // must exist before a test launches anything that reports results.
        super.setUp();
        System.out.println("inside setup");

        /* Start the Server */
        server = new ResultServer(51135);
        // The constructor only logs a port it cannot bind, so the failure is raised here, on the
        // test's own thread.
        if (server.serverRSocket == null) {
            Assert.fail("Fail to start result server..... ");
        }
        // `start` runs on its own thread so that `setUp` can go on. An `Assert.fail` there ends
        // only that thread and does not mark the test failed.
        new Thread() {
            public void run() {
                try {
                    server.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    Assert.fail("Fail to start result server..... ");
                }
            }
        }.start();

        /* Listen To Applet for Results */
        listener = new ListenToApplet();
        // The port must stay equal to the one passed to `ResultServer` above.
        listener.connectToServer(ipAddr, 51135);

        // Under coverage, the javaws cache is cleared before the test. `setCodeCoverageOption`
        // recognises `-uninstall` and runs it without coverage options.
        if (CodeCoverage.isCodeCoveageOn()) {
            runCommand(new String[]{testEnvProperties.getProperty("TEST_JRE_HOME") + "/bin/javaws", "-uninstall"}, true);
        }
        
    }

    /**
     * Cleanup runs first because it still uses the listener. The server is shut down next. Then
     * the user and system javaws caches are uninstalled, each run blocking for at most 15 seconds.
     */
    public void tearDown() throws Exception {

        super.tearDown();
        doCleanup();
        server.shutDown();

        runCommand(new String[]{testEnvProperties.getProperty("TEST_JRE_HOME") + "/bin/javaws", "-uninstall"}, true);
        runCommand(new String[]{testEnvProperties.getProperty("TEST_JRE_HOME") + "/bin/javaws", "-system", "-uninstall"}, true);

    }
    
    /**
     * Do various cleanups done during Tear down of the test cases 
     * @throws Exception
     */
    protected void doCleanup() throws Exception {

        // A failed deletion is only logged and does not fail the test.
        boolean isDeleted = cleanAccessibilitySettings();
        if (!isDeleted) {
            MsgPrinter.printErr("Case:" + this.getName() + ". accessbility property file hasn't been deleted");
        }
        listener.clearStatus();    //Used for Abnormal Exit (Do This After Accessibility File Cleanup)
        
        killProcess();

    }

    /**
     * Kill all browser process 
     *  A MUST Clean up step in tear Down 
     * 
     */
    protected void killProcess() throws Exception {
        // Runs a script from `lib` under the working directory. It runs `processSoftKill` instead
        // of `processKill` when coverage is on.
        MsgPrinter.printMsg("Entering killProcess...");
        String os = System.getProperty("os.name");
        String killProcessCommand = "";
        String scriptName = "processKill";
        
        if (CodeCoverage.isCodeCoveageOn()) {
            scriptName = "processSoftKill";
        }
        
        if (os.startsWith("Windows")) {
            
            killProcessCommand = System.getProperty("user.dir") + File.separator + "lib" + File.separator + scriptName + ".bat";
            // The last argument `true` marks the call as coming from `killProcess`, so a timed-out
            // script does not call `killProcess` again.
            runCommand(new String[]{killProcessCommand}, true, true);
            
        } else {
            
            killProcessCommand = System.getProperty("user.dir") + File.separator + "lib" + File.separator + scriptName + ".sh";
            // On non-Windows systems the script is passed to `sh`, so it needs no execute
            // permission.
            runCommand(new String[]{"sh", killProcessCommand}, true, true);
            
        }

        MsgPrinter.printMsg("Leaving killProcess...");

    }
    
    /**
     * helper method used by loadXX methods
     */
    private String executeTest(String testName, String suite_name, boolean appletTest) {
        // The trace is named after the JUnit test method unless a caller supplies another name.
        String traceName = this.getName();
    
        return executeTest(testName, suite_name, appletTest, traceName);
    }

    /**
     * helper method used by loadXX methods
     */
    private String executeTest(String testName, String suite_name, boolean appletTest, String traceName) {
        // Applet and JNLP launches are never standalone and take no extra arguments.
        return executeTest(testName, suite_name, appletTest, traceName, false, null);
    }
    
    
    /**
     * helper method used by loadXX methods
     */
    private String executeTest(String testName, String suite_name,
                               boolean appletTest, String traceName,
                               boolean standalone, String ... params) {
        // `loadStandalone` passes "", so standalone traces are always named after `testName`.
        if (traceName == null || traceName.equals("")) {
            traceName = testName;
        }
        // For example, trace name "testFoo" gives "testFoo.trace", which is written into the
        // deployment properties before the process starts.
        String traceFileName = traceName + ".trace";
        CreateDeploymentProperties.setProperties(traceFileName);

        String fileExtension = ".html";
        String dir = "html";
        String execLoc = testEnvProperties.getProperty("browser_location");
        // Applets use `html/<test>.html` in the browser from `browser_location`; applications use
        // `jnlp/<test>.jnlp` through the test JRE's javaws.
        if (!appletTest && !standalone) {
            fileExtension = ".jnlp";
            dir = "jnlp";
            execLoc = testEnvProperties.getProperty("TEST_JRE_HOME") +"/bin/javaws";
        }

        String testURL;
        if (standalone) {
            fileExtension = ".jar";
            String fs = File.separator;
            testURL =
                System.getProperty("user.dir") + fs + "tests" +
                fs + "javafx" +
                fs + suite_name + fs + dir + fs + testName + fileExtension;
        } else {
            testURL =
                "http://" + ipAddr + ":" + testPort + "/" + suite_name +
                "/" + dir + "/" + testName + fileExtension;
        }
        System.out.println(">>>>> Test URL to load: " + testURL);
        try {
            if (standalone) {
                execLoc = testEnvProperties.getProperty("TEST_JRE_HOME") +"/bin/java";
                // `params` is null only through the four-argument overload. A varargs call with no
                // arguments yields an empty array, which builds the same command as the else
                // branch.
                if (params != null) {
                  List<String> cmdList = new ArrayList<String>();
                  cmdList.add(execLoc);
                  cmdList.add("-jar");
                  cmdList.add(testURL);
                    for (String arg : params) {
                        cmdList.add(arg);
                    }
                  String cmdArray [] = cmdList.toArray(new String[0]);
                  // Non-blocking launch: the method returns at once and the process starts on a
                  // background thread.
                  runCommand(cmdArray);
                } else {
                  runCommand(new String[]{execLoc, "-jar", testURL});
                }
                
                
            } else if (execLoc.toLowerCase().contains("chrome")) {
                runCommand(new String[]{execLoc, "--always-authorize-plugins", 
                    "--user-data-dir", "--enable-plugins", testURL});
            } else if (execLoc.toLowerCase().contains("safari")) {
                runCommand(new String[]{"/usr/bin/open", "-a", execLoc, testURL});
            } else if (execLoc.contains("firefox")) {
                String prefDir = System.getProperty("custom.ff.pref.dir");
                runCommand(new String[]{execLoc, "-profile", prefDir, testURL});
            } else {
                runCommand(new String[]{execLoc, testURL});
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A launch error returns "<testName> FAILED" at once, without waiting on the listener
            // or stopping a process.
            return (testName + " FAILED");
        }

        System.out.println("done invoking applet...... ");

        // Wait for results (Applet should inform)
        String result = listener.getStatus();
        
        //sleep for 2 sec to validate test results so that process stream are consumed 
        waitTimeMlsecs(2000);
        
        // This runs after the listener has reported and the 2-second pause has passed; it destroys
        // whatever process is current at that point.
        stopCommandProcess();

        return result;
    }

    /**
     * Loading Applets in the browser configured by browser_location
     */
    public String loadApplet(String testName, String suite_name) {
        // Each public loader is a thin wrapper that only chooses the applet, application or
        // standalone mode and the trace name.
        return executeTest(testName, suite_name, true);
    }

    public String loadApplet(String testName, String suite_name, String traceName) {
        return executeTest(testName, suite_name, true, traceName);
    }

    public String loadApplication(String testName, String suite_name) {
        return executeTest(testName, suite_name, false);
    }
    
    public String loadApplication(String testName, String suite_name, String traceName) {
        return executeTest(testName, suite_name, false, traceName);
    }

    public String loadStandalone(String testName, String suite_name, String ... param) {
        return executeTest(testName, suite_name, false, "", true, param);
    }
    
    /**
     * The shortcut paths come from `FileUtil` and may be its `SHORTCUT_NOT_SUPPORTED` marker.
     */
    public String loadDesktopApp(String appName) {
        String app = FileUtil.getDesktopShortcut(appName);
        return loadShortcutApp(app);
    }

    public String loadMenuApp(String subdir, String appName) {
        String app = FileUtil.getMenuShortcut(subdir, appName);
        return loadShortcutApp(app);
    }

    public String loadShortcutApp(String path) {
        MsgPrinter.printMsg("shortcut location  = " + path);
        // On platforms without shortcut support the test counts as passed without launching
        // anything.
        if (FileUtil.SHORTCUT_NOT_SUPPORTED.equals(path)) {
            //mark the test passed 
            return "TEST PASSED";
        } else {
            // Launch the application
            if (ExecutionEnvironment.isWindows()) {
                try {
                    // Windows shortcuts go through `cmd /C`. A launch error here and on Mac is
                    // only printed, and the method still waits for a status.
                    runCommand(new String[]{"cmd", "/C", path});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }		        
            } else if (ExecutionEnvironment.isMac()) {
                try {
                    runCommand(new String[]{"/usr/bin/open", "-a", path});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }	
            } else {
                // Linux
                Properties p = new Properties();
                FileReader reader = null;
                try {
                    // On Linux the shortcut file is read as key=value properties. Its `Exec` entry
                    // is split on single spaces, so "Exec=/opt/app -x" runs `/opt/app` with
                    // argument "-x".
                    reader = new FileReader(path);
                    p.load(reader);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return "TEST FAILED";
                } catch (IOException e) {
                    e.printStackTrace();
                    return "TEST FAILED";
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                    }
                }
                String[] command = p.getProperty("Exec").split(" ");
                runCommand(command);
            }
        }
        // Wait for results (Applet should inform)
        String result = listener.getStatus();

        //sleep for 2 sec to validate test results so that process stream are consumed 
        waitTimeMlsecs(2000);
        // Unlike `executeTest`, this leaves the launched process running.
        return result;
    }

    public String launchJavaControlPanel() {

        String os = System.getProperty("os.name");
        String javaHome = testEnvProperties.getProperty("TEST_JRE_HOME");
        String command = null;

        // On Windows the panel is `bin\javacpl.exe`; elsewhere it is `bin/ControlPanel`, both
        // under `TEST_JRE_HOME` from `deploy.args`.
        if (os.matches("Windows.*")) {
            // Windows
            command = javaHome + "\\bin\\javacpl.exe";
        } else {
            // Unix
            command = javaHome + "/bin/ControlPanel";
        }
        try {
            runCommand(new String[]{command});
        } catch (Exception ex) {
            ex.printStackTrace();
            return ("Launch jcp failed");
        }

        System.out.println("done launching java control panel...... ");

        // Wait for results (Applet should inform)
        String result = listener.getStatus();
        
        // Destroys the panel process as soon as the listener reports, without the 2-second pause
        // used for tests.
        stopCommandProcess();
        
        return result;
    }
    
    /**
     * import java web start application.
     * 
     * @param args - optional parameters for javaws executable (args should not be 
     * used similar to those which create user prompt)
     * @throws Exception
     */
    public void importApp(String suiteName, String relativeURL, String[] args) 
            throws Exception {
        // javaws is found through the `TEST_JRE_HOME` system property rather than `deploy.args`.
        // The command is `javaws -import [args...] <url>`, for example `.../s/app.jnlp` for suite
        // "s" and relative URL "app.jnlp".
        String javaws = System.getProperty("TEST_JRE_HOME") + "/bin/javaws";
        String host = "http://" + getIpAddr() + ":" + testPort;
        String appUrl = host + "/" + suiteName + "/" + relativeURL;
        List<String> com = new ArrayList<String>();
        com.add(javaws);
        com.add("-import");
        if (args != null && args.length > 0) {
            com.addAll(Arrays.asList(args));
        }
        com.add(appUrl);
        // Blocking run: returns when the import finishes, or after at most 15 seconds.
        runCommand(com.toArray(new String[0]), true);
    }
    
    public void handleJavaPopUpSettings(String relativePath) {
        Properties p = new Properties();
        
        // Starts from empty properties, so `testConfigFile` is the only setting passed on.
        handleJavaPopUpSettings(relativePath, p);
    }
    
    public void handleJavaPopUpSettings(String relativePath, Properties p) { 
        
        try {

            // Point the access driver at the command config file to handle java popups
            File commandConfigFile = new File(System.getProperty("user.dir"), relativePath);
            // The relative path is resolved against the working directory. The caller's
            // `Properties` object is modified in place. Errors from `UIDriver` are only printed.
            p.setProperty("testConfigFile", commandConfigFile.getAbsolutePath());

            UIDriver.setAccessDriver(System.getProperty("TEST_JRE_HOME"), p);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Method to 'clean automatic accessibility mode'
     */
    public boolean cleanAccessibilitySettings() {

        //false if file is not deleted
        return UIDriver.deleteAccessFile(System.getProperty("TEST_JRE_HOME"));

    }
    
    /**
     * Only the three keys filled by `initJavaEnvVar` are accepted; null or blank values are
     * ignored. A value already contained in the current string is skipped. For example, "" plus "
     * -Dx=1 " gives "-Dx=1", and "-Da" plus "-Dx=1" gives "-Da -Dx=1".
     */
    public void appendVmOptions(String key, String value) {
        
        if (!javaEnv.containsKey(key) || value == null || "".equals(value.trim())) {
            return;
        }
        
        String currValue = javaEnv.get(key);
        value = value.trim();
        
        // if value already exsits in current javaEnv, no need to add
        if (currValue.contains(value)) {
            return;
        } 
        
        value = (currValue + " " + value).trim();
        
        
        javaEnv.put(key, value);
    }
    
    /**
     * Copies only non-blank entries. Blank keys are therefore not written, and any value the child
     * inherits from this JVM's environment for them stays unchanged.
     */
    private Map<String, String> getValidJavaEnv() {
        
        Map<String, String> env = new HashMap<String, String>();
        Iterator<String> iter = javaEnv.keySet().iterator();
        
        while (iter.hasNext()) {
            String key = iter.next();
            String value = javaEnv.get(key);
            if (value != null && !value.trim().equals("")) {
                env.put(key, value);
            }
        }
        
        MsgPrinter.printMsg("java env options are " + env);
        
        return env;
    }
    
    /*----------------------------------------------------*/
    public void runCommand(String[] cmd) throws RuntimeException {
        // Defaults to a non-blocking launch.
        runCommand(cmd, false);
    }

    public void runCommand(final String[] cmd, boolean blockProcess) throws RuntimeException {

        System.out.println("cmd to launch: " + Arrays.toString(cmd));
        List<String> cmdList = Arrays.asList(cmd);

        // Coverage options are settled before the environment is copied into the builder, so they
        // apply to this launch.
        setCodeCoverageOption(cmd);
        final ProcessBuilder pb = new ProcessBuilder(cmdList);
        
        // set environment
        Map<String, String> env = pb.environment();
        env.putAll(getValidJavaEnv());
        
        try {
            if (blockProcess) {
                // Both output streams are drained at once so that the child does not stall on full
                // pipes while this thread waits.
                commandProcess = pb.start();
                readProcessStreams(commandProcess);
                Timer timer = null;
                try {
                    // A daemon timer, so a pending task cannot keep the JVM alive. The task gets
                    // this thread and fires after 15 000 ms; an interrupted `waitFor` leads to
                    // destroying the process and running the kill script.
                    timer = new Timer(true);
                    InterruptTimerTask interrupter =
                            new InterruptTimerTask(Thread.currentThread());
                    timer.schedule(interrupter, 15 * 1000);
                    commandProcess.waitFor();
                } catch (InterruptedException e) {
                    commandProcess.destroy();
                    killProcess();
                } finally {
                    timer.cancel();
                    // Clears the interrupt flag in case the timer fired after `waitFor` had
                    // already returned, so that later waits in the test are not cut short.
                    Thread.interrupted();
                }
            } else {
                // In the background case, start failures stay on that thread and never reach the
                // caller. `commandProcess` may still hold the previous process when this method
                // returns.
                new Thread() {

                    public void run() {
                        try {
                            commandProcess = pb.start();
                            readProcessStreams(commandProcess);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                }.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure, including one from `killProcess`, reaches the caller as a
            // `RuntimeException` that carries only the message.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Same as the two-argument form, except that `ifFromKillProcess` keeps a timed-out kill script
     * from calling `killProcess` recursively.
     */
    public void runCommand(final String[] cmd, boolean blockProcess,
                           final boolean ifFromKillProcess) throws RuntimeException {

        System.out.println("cmd to launch: " + Arrays.toString(cmd));
        List<String> cmdList = Arrays.asList(cmd);

        setCodeCoverageOption(cmd);
        final ProcessBuilder pb = new ProcessBuilder(cmdList);
        
        // set environment
        Map<String, String> env = pb.environment();
        env.putAll(getValidJavaEnv());
  
        try {
            if (blockProcess) {
                commandProcess = pb.start();
                readProcessStreams(commandProcess);
                Timer timer = null;
                try {
                    timer = new Timer(true);
                    InterruptTimerTask interrupter =
                        new InterruptTimerTask(Thread.currentThread());
                    timer.schedule(interrupter, 15 * 1000);
                    commandProcess.waitFor();
                } catch (InterruptedException e) {
                    commandProcess.destroy();
                    // when command is processKill.sh, it's not necessary
                    // to call killProcess
                    if (!ifFromKillProcess) {
                        killProcess();
                    }
                } finally {
                    timer.cancel();
                    Thread.interrupted();
                }
            } else {
                new Thread() {

                    public void run() {
                        try {
                            commandProcess = pb.start();
                            readProcessStreams(commandProcess);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                }.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * One `ReadProcessStream` thread reads stderr, labelled "ERROR", and another reads stdout,
     * labelled "OUTPUT".
     */
    private void readProcessStreams(Process commandProcess) {
        System.out.println(">>>> try to read process streams of " + commandProcess);
        ReadProcessStream errorReader =
            new ReadProcessStream(commandProcess.getErrorStream(), "ERROR");
        ReadProcessStream outputReader =
            new ReadProcessStream(commandProcess.getInputStream(), "OUTPUT");
        errorReader.start();
        outputReader.start();
    }

    /**
     * Never throws: a missing or unreadable file prints its errors and yields an empty
     * `Properties`.
     */
    public Properties readFile(String fileName) {

        Properties pr = new Properties();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pr.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        return pr;
    }

    /*----------------------------------------------------*/
    public void stopCommandProcess() {
        // Throws `NullPointerException` if no process has been started yet.
        commandProcess.destroy();
    }

}
