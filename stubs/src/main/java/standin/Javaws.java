package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for Java Web Start (the javaws command): "javaws [-system] [-import] <jnlp url>"
 * puts the JNLP file and its jars in the cache (Cache) and, without -import, runs its main class
 * with its arguments, with a ServiceManager that gives the BasicService, once the security
 * warning of its signed jars is answered with Run if it asks for all-permissions (not at all if
 * the settings let no one grant them), showing the Java console if the properties ask for it;
 * "javaws [-system] -uninstall" empties the cache. The cache is the user's, with -system the
 * system one. With deployment.cache.enabled false nothing is cached: the jars are loaded from the
 * server. The trace file is the one deployment.javaws.traceFileName names. The process id is
 * recorded in <java.home>/pids/, where lib/processKill.sh finds it.
 */
public class Javaws implements ServiceManagerStub, BasicService {

    private final URL codeBase;

    Javaws(URL codeBase) {
        this.codeBase = codeBase;
    }

    public static void main(String[] args) throws Exception {
        Browser.recordPid();

        Cache.traceKey = "deployment.javaws.traceFileName";
        List<String> options = Arrays.asList(args);
        Cache cache = new Cache(options.contains("-system"));
        if (options.contains("-uninstall")) {
            cache.clear();
            return;
        }
        boolean cached = Cache.enabled();
        URL url = new URL(args[args.length - 1]);
        Element jnlp = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(cached ? cache.fetch(url).toURI().toString() : url.toString()).getDocumentElement();
        String base = jnlp.getAttribute("codebase");
        URL codeBase = new URL(url, base.length() == 0 ? "." : base.replaceFirst("/*$", "/"));
        NodeList jars = jnlp.getElementsByTagName("jar");
        URL[] path = new URL[jars.getLength()];
        for (int i = 0; i < path.length; i++) {
            URL jar = new URL(codeBase, ((Element) jars.item(i)).getAttribute("href"));
            path[i] = cached ? cache.fetch(jar).toURI().toURL() : jar;
        }
        if (options.contains("-import")) {
            return;
        }
        if (jnlp.getElementsByTagName("all-permissions").getLength() > 0 && !SecurityDialog.check(path)) {
            throw new SecurityException("all-permissions cannot be granted: " + url + " not run");
        }
        Browser.showConsole();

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
