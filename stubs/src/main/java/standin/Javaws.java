package standin;

import com.sun.deploy.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for Java Web Start (the javaws command): "javaws [-system] [-import] <jnlp url>"
 * puts the JNLP file and its jars in the cache and, without -import, runs its main class with
 * its arguments, with a ServiceManager that gives the BasicService; "javaws [-system] -uninstall"
 * empties the cache. The cache is the user's, with -system the system one: in its folder 6.0
 * each file has a folder of its own, and index.properties maps each URL to that file, whose time
 * is the server's Last-Modified, sent back as If-Modified-Since. With deployment.cache.enabled
 * false nothing is cached: the jars are loaded from the server. The process id is recorded in
 * <java.home>/pids/, where lib/processKill.sh finds it.
 */
public class Javaws implements ServiceManagerStub, BasicService {

    private static File dir;
    private static final Properties index = new Properties();

    private final URL codeBase;

    Javaws(URL codeBase) {
        this.codeBase = codeBase;
    }

    public static void main(String[] args) throws Exception {
        String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        File record = new File(System.getProperty("java.home"), "pids" + File.separator + pid);
        record.getParentFile().mkdirs();
        record.createNewFile();
        record.deleteOnExit();

        List<String> options = Arrays.asList(args);
        dir = new File(options.contains("-system") ? Config.getSystemCacheDirectory() : Config.getCacheDirectory(), "6.0");
        if (options.contains("-uninstall")) {
            delete(dir);
            return;
        }
        File indexFile = new File(dir, "index.properties");
        if (indexFile.isFile()) {
            try (InputStream in = new FileInputStream(indexFile)) {
                index.load(in);
            }
        }
        boolean cached = Config.getBooleanProperty("deployment.cache.enabled");
        URL url = new URL(args[args.length - 1]);
        Element jnlp = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(cached ? fetch(url).toURI().toString() : url.toString()).getDocumentElement();
        String base = jnlp.getAttribute("codebase");
        URL codeBase = new URL(url, base.length() == 0 ? "." : base.replaceFirst("/*$", "/"));
        NodeList jars = jnlp.getElementsByTagName("jar");
        URL[] path = new URL[jars.getLength()];
        for (int i = 0; i < path.length; i++) {
            URL jar = new URL(codeBase, ((Element) jars.item(i)).getAttribute("href"));
            path[i] = cached ? fetch(jar).toURI().toURL() : jar;
        }
        if (options.contains("-import")) {
            return;
        }

        Element app = (Element) jnlp.getElementsByTagName("application-desc").item(0);
        NodeList arguments = app.getElementsByTagName("argument");
        String[] appArgs = new String[arguments.getLength()];
        for (int i = 0; i < appArgs.length; i++) {
            appArgs[i] = arguments.item(i).getTextContent().trim();
        }
        ServiceManager.setServiceManagerStub(new Javaws(codeBase));
        ClassLoader loader = new URLClassLoader(path);
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass(app.getAttribute("main-class")).getMethod("main", String[].class).invoke(null, (Object) appArgs);
    }

    /** The cached copy of url, downloaded unless the server answers 304 Not Modified. */
    private static File fetch(URL url) throws IOException {
        String name = index.getProperty(url.toString(), index.size() + "/" + new File(url.getPath()).getName());
        File file = new File(dir, name);
        URLConnection connection = url.openConnection();
        if (file.isFile()) {
            connection.setIfModifiedSince(file.lastModified());
            if (((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return file;
            }
        }
        file.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        file.setLastModified(connection.getLastModified());
        index.setProperty(url.toString(), name);
        try (OutputStream out = new FileOutputStream(new File(dir, "index.properties"))) {
            index.store(out, null);
        }
        return file;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }

    public Object lookup(String name) {
        return "javax.jnlp.BasicService".equals(name) ? this : null;
    }

    public String[] getServiceNames() {
        return new String[]{"javax.jnlp.BasicService"};
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public boolean isOffline() {
        return false;
    }

    /** No application launched here asks to show a document. */
    public boolean showDocument(URL url) {
        return false;
    }

    public boolean isWebBrowserSupported() {
        return false;
    }
}
