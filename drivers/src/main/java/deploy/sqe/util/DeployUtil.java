package deploy.sqe.util;

import java.io.File;
import java.io.IOException;

/**
 * Collects the deployment trace of each launch into one file per test in the log directory.
 */
public class DeployUtil {

    public static String getLogDir() {
        return GetSetDeploymentProperties.getLogDirectory();
    }

    public static void appendTrace(String traceName, String testName) {
        appendTrace(traceName, testName, null);
    }

    /**
     * Appends <log dir>/<traceName>.trace to <log dir>/<testName>.log, headed by the step label.
     */
    public static void appendTrace(String traceName, String testName, String stepLabel) {
        File logDir = new File(getLogDir());
        try {
            FileUtil.appendFiles(new File(logDir, traceName + ".trace"), new File(logDir, testName + ".log"),
                    stepLabel == null ? null : "==== " + stepLabel + " ====");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
