package deploy.sqe.util;

import com.sun.deploy.cache.CacheEntry;
import com.sun.deploy.config.Config;

import deploy.sqe.drivers.MsgPrinter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Properties;

/**
 * Looks URLs up in a deployment cache as javaws lays it out: in the index folder
 * <cache>/6.0, index.properties maps each URL to its cached file, relative to that folder.
 */
public class DeployCacheVerifier {

    /** True if every URL is in the system cache, or with false in the user cache. */
    public static boolean readCachedFiles(List<String> urls, boolean systemCache) {
        String cache = systemCache ? Config.getSystemCacheDirectory() : Config.getCacheDirectory();
        return readCachedFiles(urls, cache + File.separator + "6.0");
    }

    /** True if every URL is in the cache whose index folder is cacheIndexDir. */
    public static boolean readCachedFiles(List<String> urls, String cacheIndexDir) {
        for (String url : urls) {
            if (find(url, new File(cacheIndexDir)) == null) {
                MsgPrinter.printErr(url + " is not cached in " + cacheIndexDir);
                return false;
            }
        }
        return true;
    }

    /** The user cache's entry for the URL, or null. */
    public static CacheEntry getCacheEntry(URL url) {
        File file = find(url.toString(), new File(Config.getCacheDirectory(), "6.0"));
        return file == null ? null : new CacheEntry(file);
    }

    private static File find(String url, File indexDir) {
        Properties index = new Properties();
        try (InputStream in = new FileInputStream(new File(indexDir, "index.properties"))) {
            index.load(in);
        } catch (IOException e) {
            return null;
        }
        String name = index.getProperty(url);
        return name != null && new File(indexDir, name).isFile() ? new File(indexDir, name) : null;
    }
}
