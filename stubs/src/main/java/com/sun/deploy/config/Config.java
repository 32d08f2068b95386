package com.sun.deploy.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Stand-in for the deployment toolkit's configuration (deploy.jar of the old Java plug-in), with
 * the static members the harness and the other stand-ins call. It reads and writes the real
 * files: the user's deployment.properties under ~/.java/deployment, and the system-wide
 * properties file that deployment.config (in the running JRE's lib folder, else in the system
 * home) names as deployment.system.config. A system key marked "<key>.locked" wins over the
 * user's value.
 */
public class Config {

    private static final String USER_PROPERTIES = "deployment.properties";

    public static String getUserHome() {
        return System.getProperty("user.home") + File.separator + ".java" + File.separator + "deployment";
    }

    /** A fixed folder; the system property deployment.system.home moves it. */
    public static String getSystemHome() {
        return System.getProperty("deployment.system.home", "/etc/.java/deployment");
    }

    public static String getPropertiesFilename() {
        return getUserHome() + File.separator + USER_PROPERTIES;
    }

    public static String getDefaultCacheDirectory() {
        return getUserHome() + File.separator + "cache";
    }

    public static String getCacheDirectory() {
        return getStringProperty("deployment.user.cachedir", getDefaultCacheDirectory());
    }

    public static void setCacheDirectory(String dir) {
        setStringProperty("deployment.user.cachedir", dir);
    }

    public static String getSystemCacheDirectory() {
        return getStringProperty("deployment.system.cachedir", getSystemHome() + File.separator + "cache");
    }

    public static String getLogDirectory() {
        return getStringProperty("deployment.user.logdir", getUserHome() + File.separator + "log");
    }

    public static int getAssociationValue() {
        return getIntProperty("deployment.javaws.associations");
    }

    public static long getCacheSizeMax() {
        return Long.parseLong(getStringProperty("deployment.cache.max.size", "-1").trim());
    }

    public static String getStringProperty(String key) {
        return load().getProperty(key);
    }

    public static int getIntProperty(String key) {
        return Integer.parseInt(getStringProperty(key, "0").trim());
    }

    public static boolean getBooleanProperty(String key) {
        // The cache is on unless a file turns it off.
        return Boolean.parseBoolean(getStringProperty(key, String.valueOf("deployment.cache.enabled".equals(key))).trim());
    }

    public static void setIntProperty(String key, int value) {
        setStringProperty(key, String.valueOf(value));
    }

    public static void setBooleanProperty(String key, boolean value) {
        setStringProperty(key, String.valueOf(value));
    }

    /** Writes the key to the user's deployment.properties and returns the value it had there. */
    public static synchronized String setStringProperty(String key, String value) {
        File file = new File(getPropertiesFilename());
        Properties user = read(file);
        Object old = value == null ? user.remove(key) : user.setProperty(key, value);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            user.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (String) old;
    }

    private static String getStringProperty(String key, String defaultValue) {
        String value = getStringProperty(key);
        return value == null || value.trim().length() == 0 ? defaultValue : value;
    }

    /** The system-wide properties, then the user's, then the system's locked keys again. */
    private static Properties load() {
        Properties system = new Properties();
        File config = new File(System.getProperty("java.home") + File.separator + "lib", "deployment.config");
        if (!config.exists()) {
            config = new File(getSystemHome(), "deployment.config");
        }
        String url = read(config).getProperty("deployment.system.config");
        if (url != null) {
            system = read(new File(url.trim().replaceFirst("^file:/*", "/")));
        }
        Properties all = new Properties();
        all.putAll(system);
        all.putAll(read(new File(getPropertiesFilename())));
        for (String name : system.stringPropertyNames()) {
            if (name.endsWith(".locked")) {
                String locked = name.substring(0, name.length() - ".locked".length());
                if (system.getProperty(locked) != null) {
                    all.setProperty(locked, system.getProperty(locked));
                }
            }
        }
        return all;
    }

    private static Properties read(File file) {
        Properties p = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return p;
    }
}
