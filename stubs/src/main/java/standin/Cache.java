package standin;

import com.sun.deploy.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.AccessController;
import java.security.AllPermission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Part of the javaws and browser stand-ins (the deployment cache that Web Start and the plug-in
 * share; the browser's jar requests reach it as its ResponseCache): in a cache's folder 6.0 each
 * file has a folder of its own, and index.properties maps each URL to that file, whose time is
 * the server's Last-Modified, sent back as If-Modified-Since. What the system cache holds is read
 * from there, not put in the user cache. Each request goes to the trace (deployment.trace on, the
 * file the program's trace key names, in the log folder, new each run) as
 * "cache: <status> <url>": 200 downloaded, 304 revalidated.
 */
class Cache {

    /** The key naming this program's trace file; javaws sets its own. */
    static String traceKey = "javaplugin.trace.filename";
    private static PrintWriter trace;

    final File dir;
    private final boolean system;
    private final Properties index = new Properties();

    Cache(boolean system) {
        this.system = system;
        dir = new File(system ? Config.getSystemCacheDirectory() : Config.getCacheDirectory(), "6.0");
        File file = new File(dir, "index.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                index.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    static boolean enabled() {
        return Config.getBooleanProperty("deployment.cache.enabled");
    }

    /**
     * Has this JVM's own HTTP requests for jars (the browser's applet jars, not the requests of
     * applet code) answered from the user cache while it is on, each jar revalidated once a run.
     */
    static void serveJars() {
        final Map<String, File> fetched = new HashMap<String, File>();
        ResponseCache.setDefault(new ResponseCache() {
            public synchronized CacheResponse get(URI uri, String method, Map<String, List<String>> headers)
                    throws IOException {
                try {
                    AccessController.checkPermission(new AllPermission());
                } catch (SecurityException e) {
                    return null;
                }
                if (!"GET".equals(method) || !uri.getPath().endsWith(".jar") || !enabled()) {
                    return null;
                }
                // the class loader asks for <jar>#runtime
                String url = uri.toString().replaceFirst("#.*", "");
                if (!fetched.containsKey(url)) {
                    fetched.put(url, new Cache(false).fetch(new URL(url)));
                }
                final InputStream body = new FileInputStream(fetched.get(url));
                return new CacheResponse() {
                    public Map<String, List<String>> getHeaders() {
                        return Collections.singletonMap(null, Collections.singletonList("HTTP/1.1 200 OK"));
                    }

                    public InputStream getBody() {
                        return body;
                    }
                };
            }

            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
    }

    /**
     * The cached copy of url, downloaded unless the server answers 304 Not Modified; in the user
     * cache the system cache's copy if it has one. The system cache takes the URL from the user's.
     */
    File fetch(URL url) throws IOException {
        File file = system ? null : new Cache(true).find(url.toString());
        if (file != null) {
            return file;
        }
        String name = index.getProperty(url.toString(),
                Integer.toHexString(url.toString().hashCode()) + "/" + new File(url.getPath()).getName());
        file = new File(dir, name);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        if (file.isFile()) {
            connection.setIfModifiedSince(file.lastModified());
        }
        int status = connection.getResponseCode();
        trace("cache: " + status + " " + url);
        if (status == HttpURLConnection.HTTP_NOT_MODIFIED) {
            return file;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        file.setLastModified(connection.getLastModified());
        index.setProperty(url.toString(), name);
        store();
        if (system) {
            new Cache(false).remove(url.toString());
        }
        return file;
    }

    /** The cached file of the URL, or null. */
    File find(String url) {
        String name = index.getProperty(url);
        return name != null && new File(dir, name).isFile() ? new File(dir, name) : null;
    }

    /** The cached URLs, sorted. */
    List<String> urls() {
        List<String> urls = new ArrayList<String>();
        for (String url : new TreeSet<String>(index.stringPropertyNames())) {
            if (find(url) != null) {
                urls.add(url);
            }
        }
        return urls;
    }

    void remove(String url) throws IOException {
        if (find(url) != null) {
            delete(find(url).getParentFile());
            index.remove(url);
            store();
        }
    }

    /** Empties the cache. */
    void clear() {
        delete(dir);
    }

    private void store() throws IOException {
        try (OutputStream out = new FileOutputStream(new File(dir, "index.properties"))) {
            index.store(out, null);
        }
    }

    static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }

    /** Writes the line to this run's trace, if tracing is on. */
    static synchronized void trace(String line) throws IOException {
        String name = Config.getStringProperty(traceKey);
        if (trace == null && Config.getBooleanProperty("deployment.trace") && name != null) {
            File file = new File(Config.getLogDirectory(), name);
            file.getParentFile().mkdirs();
            trace = new PrintWriter(new FileWriter(file), true);
        }
        if (trace != null) {
            trace.println(line);
        }
    }
}
