/*
 * Each test runs in fresh temporary home, system and JRE folders: folders() points user.home,
 * deployment.system.home and user.dir there and writes a deploy.args naming the JRE, and restore
 * puts back every system property. The tests cover which level's value wins, locked keys and the
 * default trace flag, proxy keys, GetLogFiles moving logs, and FileUtil's placeholder rewrite.
 */
package deploy.sqe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The deployment properties at user, JRE and system level, in a home, JRE and system folder made
 * for the test.
 */
public class DeploymentPropertiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Cloned at construction, before folders() changes anything, so that restore can replace the
     * whole property set at once.
     */
    private final Properties saved = (Properties) System.getProperties().clone();
    private File jre;

    @Before
    public void folders() throws Exception {
        System.setProperty("user.home", tmp.newFolder("home").getPath());
        new File(GetSetDeploymentProperties.getUserHome()).mkdirs();
        System.setProperty("deployment.system.home", new File(tmp.getRoot(), "system").getPath());
        System.setProperty("user.dir", tmp.getRoot().getPath());
        // newFolder("jre", "lib") creates jre/lib; its parent is the JRE root that deploy.args
        // names and where deployment.config is checked later.
        jre = tmp.newFolder("jre", "lib").getParentFile();
        FileUtil.saveStrToFile("TEST_JRE_HOME=" + jre.getPath(), new File(tmp.getRoot(), "deploy.args"));
    }

    @After
    public void restore() {
        System.setProperties(saved);
    }

    @Test
    public void workingLevelIsSystemOverJreOverUser() throws Exception {
        DeploymentPropertiesManager dpm = new DeploymentPropertiesManager();
        // Each level added in turn must take over, first user, then JRE, then system, with
        // getWorkingProperty returning that level's value for the same key.
        dpm.createUserLevelPropertiesFile("deployment.cache.enabled", "user", false);
        assertEquals(DeploymentPropertiesManager.USER_LEVEL, dpm.getWorkingLevel());
        assertEquals("user", dpm.getWorkingProperty("deployment.cache.enabled"));

        File jreProps = new File(tmp.getRoot(), "jre.properties");
        dpm.createJRELevelPropertiesFile(jreProps.getPath(), "deployment.cache.enabled", "jre", false);
        assertEquals(DeploymentPropertiesManager.JRE_LEVEL, dpm.getWorkingLevel());
        assertEquals("jre", dpm.getWorkingProperty("deployment.cache.enabled"));

        File systemProps = new File(tmp.getRoot(), "system.properties");
        dpm.createSystemLevelPropertiesFile(systemProps.getPath(), "deployment.cache.enabled", "system", true);
        assertEquals(DeploymentPropertiesManager.SYSTEM_LEVEL, dpm.getWorkingLevel());
        assertEquals("system", dpm.getWorkingProperty("deployment.cache.enabled"));

        // clearEnviroment must remove the JRE and system files and the JRE's
        // lib/deployment.config, leaving the user level as the working level.
        dpm.clearEnviroment();
        assertFalse("system properties file left behind", systemProps.exists());
        assertFalse("JRE properties file left behind", jreProps.exists());
        assertFalse(new File(jre, "lib/deployment.config").exists());
        assertEquals(DeploymentPropertiesManager.USER_LEVEL, dpm.getWorkingLevel());
    }

    @Test
    public void lockedKeyIsMarkedAndTraceIsOnUnlessGiven() throws Exception {
        DeploymentPropertiesManager dpm = new DeploymentPropertiesManager();
        File props = new File(tmp.getRoot(), "system.properties");
        // Keys, values and lock flags pair by index: true for a adds an a.locked key, and false
        // for b adds none.
        dpm.createSystemLevelPropertiesFile(props.getPath(), new String[]{"a", "b"}, new String[]{"1", "2"},
                new boolean[]{true, false});
        Properties p = FileUtil.readPropertiesFile(props);
        assertTrue(p.containsKey("a.locked"));
        assertFalse(p.containsKey("b.locked"));
        // deployment.trace was not among the given keys, yet the file holds true; the user-level
        // file below sets false, and getProperties must return that.
        assertEquals("true", p.getProperty("deployment.trace"));
        assertTrue(new File(ExecutionEnvironment.getConifgSystemHome(), "deployment.config").exists());

        dpm.createUserLevelPropertiesFile("deployment.trace", "false", false);
        assertEquals("false", GetSetDeploymentProperties.getProperties().getProperty("deployment.trace"));
    }

    @Test
    public void proxyKeysNameTheirProtocol() throws Exception {
        // The protocol is filled into each key, and the last assertion checks that the raw {0}
        // pattern never becomes a key. Together the two calls also leave proxy type 1 and
        // proxy.same true.
        GetSetDeploymentProperties.setProxy("https", "secure.proxy", 8443);
        GetSetDeploymentProperties.setHTTPProxy("web.proxy", 3128);
        Properties p = GetSetDeploymentProperties.getProperties();
        assertEquals("secure.proxy", p.getProperty("deployment.proxy.https.host"));
        assertEquals("8443", p.getProperty("deployment.proxy.https.port"));
        assertEquals("web.proxy", p.getProperty("deployment.proxy.http.host"));
        assertEquals("3128", p.getProperty("deployment.proxy.http.port"));
        assertEquals("1", p.getProperty("deployment.proxy.type"));
        assertEquals("true", p.getProperty("deployment.proxy.same"));
        assertFalse(p.containsKey("deployment.proxy.{0}.host"));
    }

    @Test
    public void getLogFilesMovesTheLogsAndKeepsThemWhenTheCopyFails() throws Exception {
        File logDir = new File(GetSetDeploymentProperties.getLogDirectory());
        logDir.mkdirs();
        FileUtil.saveStrToFile("trace", new File(logDir, "a.trace"));

        // A target folder that does not exist makes the copy fail, and the log must stay in place;
        // only the copy into an existing folder moves it.
        GetLogFiles.main(new String[]{new File(tmp.getRoot(), "missing").getPath()});
        assertTrue("log lost on a failed copy", new File(logDir, "a.trace").exists());

        File target = tmp.newFolder("logs");
        GetLogFiles.main(new String[]{target.getPath()});
        assertTrue(new File(target, "a.trace").exists());
        assertFalse(new File(logDir, "a.trace").exists());
    }

    @Test
    public void replaceDirStringRewritesEveryFile() throws Exception {
        File src = tmp.newFolder("filePathTemplate");
        File to = tmp.newFolder("lib");
        FileUtil.saveStrToFile("<param value=\"@@LIBPATH/a.txt\"/>\n", new File(src, "Script.xml"));
        // The arguments are the action, source folder, target folder, placeholder and replacement,
        // so @@LIBPATH/a.txt in Script.xml should come out as /suite/lib/a.txt.
        FileUtil.main(new String[]{"replaceDirString", src.getPath(), to.getPath(), "@@LIBPATH", "/suite/lib"});
        assertTrue(FileUtil.ifContainKeyword(new File(to, "Script.xml"), "<param value=\"/suite/lib/a.txt\"/>"));
    }
}
