/*
 * Loaded by a JRE as an assistive technology. It reads that JRE's accessibility.properties, copies
 * every entry into TestContext, parses the command file named by testConfigFile and initializes
 * each command. It then runs the commands in order on a new thread, stopping at the first that
 * returns false. Afterwards it reports TEST PASSED or TEST FAILED to the result server on port
 * 51135 through a ResultSender. setAccessDriver() writes the properties file into a test JRE,
 * naming this class under assistive_technologies, and deleteAccessFile() removes it.
 */
package deploy.sqe.drivers;

import deploy.sqe.drivers.command.Command;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Properties;

/** This class is for driver to be found on Assistive Technologies
 *  it will start driver after it got instance of this class
 *
 */
public class UIDriver implements Runnable {
    /**
     * Resolved against the java.home of the running JVM; setAccessDriver() writes the same
     * relative path under a given JRE home.
     */
    private static final File accessFile =
            new File(System.getProperty("java.home") + "/lib", "accessibility.properties");
    public static final String TEST_CONFIG_ENV_NAME = "testConfigFile";
    /**
     * 3*60*1000 = 180000 ms, or three minutes.
     */
    private static final long DEFAULT_TIMEOUT = 3*60*1000;

    Properties properties = new Properties();
    private Command[] commands;
    private File testConfigFile;

    /**
     * Any failure here, including a missing testConfigFile property or a duplicate key added by
     * readProperties() in an earlier instance, is printed and returns before init() and the thread
     * start, so no command runs and no result is sent.
     */
    public UIDriver() {
        try {
            properties = readProperties();
            System.out.println("@@@@@@ inUIDriver");
            commands = CommandParser.parse(new File(properties.getProperty(TEST_CONFIG_ENV_NAME)));
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        init();
        // Added without override, so it can be set only once per process; ResultSender compares it
        // with the current index.
        TestContext.setContextEnv(TestContext.COMMAND_LENGTH_KEY, Integer.valueOf(commands.length));
        System.out.println("@@@@@@ about to execute commands");
	new Thread(this).start();
    }

    public Properties readProperties() throws IOException {
        Properties properties = new Properties();
        BufferedReader br = new BufferedReader(new FileReader(accessFile));
        properties.load(br);
        br.close();
        Iterator iter = properties.keySet().iterator();
        while (iter.hasNext()) {
            String currKey = (String)iter.next();
            // Added without override, so a key already in TestContext throws
            // UnsupportedOperationException.
            TestContext.setContextEnv(currKey, properties.getProperty(currKey));
        }
        return properties;
    }
    public void init() {
        for(int i = 0; i < commands.length; i++) {
            commands[i].init();
        }
    }

    public void run() {
        boolean successToContinue = false;
        Command currentCommand = null;
        for(int i = 0; i < commands.length; i++) {
            currentCommand = commands[i];
            // Updated with override before each execute() so that a ResultSender called during the
            // command sees which command is running.
            TestContext.setContextEnv(TestContext.CURR_COMMAND_KEY, currentCommand, true);
            TestContext.setContextEnv(TestContext.CURR_COMMAND_INDEX, Integer.valueOf(i), true);
            MsgPrinter.printMsg("Executing command: " + currentCommand);
     	    successToContinue = currentCommand.execute();
            currentCommand.setResult(successToContinue);
            MsgPrinter.printMsg("Thr return value of command is " + successToContinue);
            // Example with three commands: if the second returns false, index 1 stays current and
            // the third never runs.
            if(!successToContinue) {
                break;
            }
        }
        // true makes sendStatus() skip its check on the last command.
        ResultSender rs = new ResultSender(true);
        String host = "localhost";
        try {
            // Falls back to "localhost" if the local address cannot be found.
            host = InetAddress.getLocalHost().getHostAddress();
        } catch(Exception ex) {
        }
        rs.connectToServer(host, 51135);
        try {
            Thread.sleep(1000);
        } catch(InterruptedException ie) {
            ie.printStackTrace();
        }
        // An empty command list leaves successToContinue false, so it is reported as a failure.
        if(successToContinue) {
            rs.sendStatus(ListenToApplet.TEST_PASSED);
        } else {
            MsgPrinter.printErr("failed on command: " + currentCommand);
            MsgPrinter.printMsg("print context env:");
            TestContext.printContext();
            MsgPrinter.printMsg("print failed command info:");
            // An empty command list leaves currentCommand null.
            if(currentCommand != null) {
                currentCommand.print();
            }
            rs.sendStatus(ListenToApplet.TEST_FAILED);
        }
    }

    /**
     * Records the file's canonical path under testConfigFile with override, then overwrites the
     * file with the caller's properties. Before storing, it adds the assistive_technologies entry
     * to the caller's Properties object.
     */
    public static void setAccessDriver(String testJreHome, Properties properties) throws Exception{
        File accessFile =
            new File(testJreHome, "lib/accessibility.properties");
        TestContext.setContextEnv(TEST_CONFIG_ENV_NAME, accessFile.getCanonicalPath(), true);

        FileWriter fw = new FileWriter(accessFile);
    	BufferedWriter bw = new BufferedWriter(fw);
	    properties.put("assistive_technologies", UIDriver.class.getCanonicalName());
        System.out.println("@@@@ " + accessFile.getCanonicalPath() +" @@@@ " + properties.toString());
        properties.store(bw, "Set by " + UIDriver.class.getCanonicalName());
	    bw.flush();
	    bw.close();
        bw = null;
    	fw.close();
        fw = null;
    }

    /**
     * Returns true at once if the file is absent. Otherwise it retries up to 10 times, 1 s apart,
     * and returns the last delete() result. If every attempt fails, it gives up after about 10 s
     * with false. An interrupted sleep does not count as a try.
     */
    public static boolean deleteAccessFile(String testJreHome) {
        File accessFile =
            new File(testJreHome, "lib/accessibility.properties");
        boolean isDel = false;
        int deleteCount = 0;
        if(!accessFile.exists()) {
           return true;
        }
        while(accessFile.exists() && deleteCount < 10) {
            isDel = accessFile.delete();
            if(!isDel) {
                try {
                    Thread.sleep(1000);
                    deleteCount++;
                } catch(InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        }

        return isDel;
    }




}
