package deploy.sqe.drivers;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts the deployment UI (security dialogs, console, control panel) shows, looked up by key
 * in its message bundle in the JVM under test. A key the bundle lacks is returned as it is.
 */
public class Resources {
    private static final String BUNDLE = "com.sun.deploy.resources.Deployment";

    public static String getString(String key) {
        try {
            return ResourceBundle.getBundle(BUNDLE).getString(key);
        } catch (MissingResourceException e) {
            MsgPrinter.printErr("no resource for " + key);
            return key;
        }
    }
}
