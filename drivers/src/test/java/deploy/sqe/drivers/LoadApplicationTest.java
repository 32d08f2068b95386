package deploy.sqe.drivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import deploy.sqe.util.DeployCacheVerifier;
import deploy.sqe.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A JNLP application as a suite loads it: bin/javaws of a runtime image made for the test starts
 * the javaws stand-in, which caches HelloWorld's jar from the web server and runs it; its verdict
 * reaches the harness, whose tearDown then empties the cache. HelloWorld.jar is built here from
 * part005's source, as that module is built after this one.
 */
public class LoadApplicationTest {
    /** The javax.jnlp API the build compiles against (javaws.jar in the root pom). */
    private static final String JNLP_API = "/usr/share/icedtea-web/javaws.jar";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Cloned before the test changes anything; restore puts the whole set back, since the test
     * redirects user.home, user.dir and more.
     */
    private final Properties saved = (Properties) System.getProperties().clone();
    private Process server;

    @After
    public void restore() {
        server.destroy();
        System.setProperties(saved);
    }

    @Test
    public void helloWorldSetResultPassesThroughJavaws() throws Exception {
        // The JNLP file and the HelloWorld source are found relative to the parent of the working
        // directory.
        File project = new File(System.getProperty("user.dir")).getParentFile();
        File suiteDocs = new File(tmp.getRoot(), "docs/javacontrolpanel");
        new File(suiteDocs, "jnlp").mkdirs();
        new File(suiteDocs, "classes").mkdirs();
        Files.copy(new File(project, "tests/common/javacontrolpanel/jnlp/testHelloWorldSetResult.jnlp").toPath(),
                new File(suiteDocs, "jnlp/testHelloWorldSetResult.jnlp").toPath());
        // The test's own class path plus the JNLP API is used both to compile HelloWorld and as
        // the class path in the javaws script below.
        String classPath = System.getProperty("java.class.path") + File.pathSeparator + JNLP_API;
        File classes = tmp.newFolder("classes");
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), "-cp", classPath,
                new File(project, "part005/src/main/java/HelloWorld.java").getPath());
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(suiteDocs, "classes/HelloWorld.jar")));
        // Only the top-level files of the output folder are stored, under their bare names, so the
        // jar holds the default-package classes that javac wrote there.
        for (File file : classes.listFiles()) {
            jar.putNextEntry(new ZipEntry(file.getName()));
            Files.copy(file.toPath(), jar);
        }
        jar.close();

        // Binding port 0 and closing at once yields a port that was free a moment ago, for the
        // Python server to bind.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        server = new ProcessBuilder("python3", "-m", "http.server", "--bind", "127.0.0.1", String.valueOf(port),
                "--directory", suiteDocs.getParent()).redirectErrorStream(true)
                .redirectOutput(new File(tmp.getRoot(), "http.log")).start();

        File jre = new File(tmp.getRoot(), "jre");
        new ProcessBuilder(System.getProperty("java.home") + "/bin/jlink", "--add-modules", "java.se",
                "--output", jre.getPath()).inheritIO().start().waitFor();
        File home = tmp.newFolder("home");
        File javaws = new File(jre, "bin/javaws");
        FileUtil.saveStrToFile("#!/bin/sh\nexec \"$(dirname \"$0\")/java\" -Duser.home=" + home
                + " -Ddeployment.system.home=" + new File(tmp.getRoot(), "system")
                + " -cp \"" + classPath + "\" standin.Javaws \"$@\"\n", javaws);
        javaws.setExecutable(true);
        System.setProperty("user.home", home.getPath());
        System.setProperty("deployment.system.home", new File(tmp.getRoot(), "system").getPath());
        System.setProperty("user.dir", tmp.getRoot().getPath());
        System.setProperty("TEST_JRE_HOME", jre.getPath());
        FileUtil.saveStrToFile("testServerPort=" + port + "\nTEST_JRE_HOME=" + jre, new File(tmp.getRoot(), "deploy.args"));
        // The server starts asynchronously; polling until a connection succeeds keeps
        // loadApplication from requesting files before the server listens.
        while (!reachable(port)) {
            Thread.sleep(100);
        }

        AbstractTestCase suite = new AbstractTestCase("testHelloWorldSetResult") {
        };
        suite.setUp();
        try {
            assertEquals(ListenToApplet.TEST_PASSED, suite.loadApplication("testHelloWorldSetResult", "javacontrolpanel"));
            assertNotNull(DeployCacheVerifier.getCacheEntry(
                    new URL("http://" + suite.getIpAddr() + ":" + port + "/javacontrolpanel/classes/HelloWorld.jar")));
        } finally {
            suite.tearDown();
        }
        // Checked after the finally block has run tearDown, so the cache folder under the test
        // home must be gone once the suite has cleaned up.
        assertFalse("javaws -uninstall left the cache", new File(home, ".java/deployment/cache/6.0").exists());
    }

    private static boolean reachable(int port) {
        try {
            new Socket("127.0.0.1", port).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
