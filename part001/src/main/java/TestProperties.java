/*
 * Probes whether the running code may replace and read system properties, recording a denial in
 * the inherited testFlag, which TestSecurity.test() returns to SecurityOperation.
 */
import java.util.Properties;

public class TestProperties extends TestSecurity {

    /**
     * Replaces the properties and then restores them, then reads common keys. Only whether a
     * SecurityException occurs matters, so the values are discarded.
     */
    public void doTest() {
        try {
            Properties props = System.getProperties();
            // Putting back the saved object straight away leaves a permitted run with its original
            // properties, and if this call is denied the restore never runs.
            System.setProperties(new Properties());
            System.setProperties(props);

            // A denial on any read skips the reads after it.
            System.getProperty("java.home");
            System.getProperty("java.class.path");
            System.getProperty("user.name");
            System.getProperty("user.home");
            System.getProperty("user.dir");
            System.getProperty("java.version");
            System.getProperty("java.vendor");
            System.getProperty("java.vendor.url");
            System.getProperty("java.class.version");
            System.getProperty("os.name");
            System.getProperty("os.arch");
            System.getProperty("os.version");
            System.getProperty("file.separator");
            System.getProperty("path.separator");
            System.getProperty("line.separator");
        } catch (SecurityException e) {
            testFlag = false;
        }

    }
}
