/*
 * Runs a shell command through AbstractTestCase.runCommand and reads back the _JAVA_OPTIONS value
 * the child process saw. The tests check three things: an appended VM option appears only once
 * however often it is added, keys other than _JAVA_OPTIONS are not passed on under that name, and
 * the coverage option from deploy.args is named after suite and test but left off an -uninstall
 * launch.
 */
package deploy.sqe.drivers;

import static org.junit.Assert.assertEquals;

import deploy.sqe.util.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The JVM options that launched processes get in their environment.
 */
public class JavaEnvTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final String userDir = System.getProperty("user.dir");

    /**
     * Undoes the user.dir and suite.name that the coverage test sets and calls
     * CodeCoverage.init(null), so the next test does not start with a coverage option.
     */
    @After
    public void restore() {
        System.setProperty("user.dir", userDir);
        System.clearProperty("suite.name");
        CodeCoverage.init(null);
    }

    /** Runs a blocking command that writes the _JAVA_OPTIONS it got, and returns them. */
    private String javaOptions(AbstractTestCase suite, String... extra) throws Exception {
        File out = tmp.newFile();
        String[] cmd = new String[3 + extra.length];
        cmd[0] = "sh";
        cmd[1] = "-c";
        // Extra arguments come after the script and become $0, $1 to sh, so "-uninstall" reaches
        // the launch without changing what is echoed.
        cmd[2] = "echo \"$_JAVA_OPTIONS\" > " + out.getPath();
        System.arraycopy(extra, 0, cmd, 3, extra.length);
        suite.runCommand(cmd, true);
        return new String(Files.readAllBytes(out.toPath())).trim();
    }

    @Test
    public void appendedOptionIsAddedOnce() throws Exception {
        AbstractTestCase suite = new AbstractTestCase("env") {
        };
        suite.appendVmOptions("_JAVA_OPTIONS", " -Dx=1 ");
        suite.appendVmOptions("_JAVA_OPTIONS", "-Dx=1");
        suite.appendVmOptions("NOT_A_JAVA_KEY", "-Dy=2");
        assertEquals("-Djnlp.nativeMixedCodeDialog=false -Dx=1", javaOptions(suite));
    }

    @Test
    public void coverageOptionIsAddedOnceAndLeftOffForUninstall() throws Exception {
        FileUtil.saveStrToFile("codeCoverage=-Dcoverage.file=TESTCASE.exec", new File(tmp.getRoot(), "deploy.args"));
        System.setProperty("user.dir", tmp.getRoot().getPath());
        System.setProperty("suite.name", "Suite");
        AbstractTestCase suite = new AbstractTestCase("testOne") {
        };
        // TESTCASE from deploy.args becomes the suite name, two underscores and the test name,
        // giving Suite__testOne.exec; the repeated call shows it is not appended twice.
        String expected = "-Djnlp.nativeMixedCodeDialog=false -Dcoverage.file=Suite__testOne.exec";
        assertEquals(expected, javaOptions(suite));
        assertEquals(expected, javaOptions(suite));
        assertEquals("-Djnlp.nativeMixedCodeDialog=false", javaOptions(suite, "-uninstall"));
    }
}
