import deploy.sqe.util.GetSetDeploymentProperties;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the user's deployment.properties, where the control panel saves its settings.
 */
public class JCPUtil {

    /** The stored value of the key, null if it is not set. */
    public static String getProperty(String key) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(GetSetDeploymentProperties.getPropertiesFilename());
        Properties p = new Properties();
        try {
            p.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return p.getProperty(key);
    }

    /** Whether the key is stored with the expected value. */
    public static boolean verifyProperty(String key, String expected) {
        try {
            return expected.equals(getProperty(key));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
