package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netscape.javascript.JSObject;

/**
 * Stand-in for a browser page with the Java plug-in's applet context: finds the page's applet
 * tags, loads each applet with the class loader of its code base (applets of one code base on
 * the page share it) and shows it in its own window, calling init and start on a thread of its
 * own. Its scripts run in its JavaScript window (Window), which JSObject.getWindow gives.
 */
public class Page implements AppletContext, JSObject.WindowProvider {

    private static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    /**
     * Tags are found by pattern alone, so a script or applet tag inside an HTML comment or inside
     * a script's text is still matched and run here, where a browser's parser would skip it.
     */
    private static final Pattern SCRIPT_OR_APPLET = Pattern.compile(
            "<script\\b[^>]*>(.*?)</script>|<applet\\b([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * Every object tag becomes an applet here, whatever its type or classid, while a browser hands
     * only Java objects to the plug-in.
     */
    private static final Pattern OBJECT = Pattern.compile("<object\\b([^>]*)>(.*?)</object>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern BODY = Pattern.compile("<body\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

    final URL documentBase;
    final List<Host> hosts = new CopyOnWriteArrayList<Host>();
    final Window window;
    private final Map<String, Browser.AppletLoader> loaders = new HashMap<String, Browser.AppletLoader>();
    private final Map<String, InputStream> streams = new HashMap<String, InputStream>();

    Page(URL documentBase) {
        this.documentBase = documentBase;
        window = new Window(this);
    }

    /** Reads the page, runs its scripts and starts its applets, then runs its onload. */
    void load() throws Exception {
        Scanner scanner = new Scanner(documentBase.openStream(), "UTF-8").useDelimiter("\\A");
        String html = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        write(html);
        for (Host host : hosts) {
            host.ready();
        }
        Matcher body = BODY.matcher(html);
        window.onload(body.find() ? attributes(body.group(1)).get("onload") : null);
    }

    /**
     * Adds html to the page: its applets, each with the class loader of its code base (applets
     * of one code base on the page share it), are started and its scripts run, in page order.
     */
    void write(String html) throws Exception {
        // an object tag of an applet gives its class and code base as parameters
        html = OBJECT.matcher(html).replaceAll("<applet$1>$2</applet>");
        window.elements(html);
        List<Host> added = new ArrayList<Host>();
        List<Browser.AppletLoader> fresh = new ArrayList<Browser.AppletLoader>();
        Matcher tag = SCRIPT_OR_APPLET.matcher(html);
        while (tag.find()) {
            if (tag.group(2) == null) {
                continue;
            }
            Host host = new Host(attributes(tag.group(2)));
            Matcher param = PARAM.matcher(tag.group(3));
            while (param.find()) {
                Map<String, String> p = attributes(param.group(1));
                host.params.put(String.valueOf(p.get("name")).toLowerCase(), p.get("value"));
            }
            for (String name : new String[] {"code", "codebase"}) {
                if (!host.attributes.containsKey(name) && host.params.containsKey(name)) {
                    host.attributes.put(name, host.params.get(name));
                }
            }
            AppletJnlp.apply(documentBase, host.attributes, host.params);
            String codeBase = host.attributes.get("codebase");
            codeBase = codeBase == null ? "./" : codeBase.endsWith("/") ? codeBase : codeBase + "/";
            host.codeBase = new URL(documentBase, codeBase);
            host.loader = loaders.get(host.codeBase.toString());
            if (host.loader == null) {
                host.loader = new Browser.AppletLoader(host.codeBase);
                loaders.put(host.codeBase.toString(), host.loader);
                fresh.add(host.loader);
            }
            String archive = host.attributes.get("archive");
            if (archive != null) {
                for (String jar : archive.split(",")) {
                    host.loader.addURL(new URL(host.codeBase, jar.trim()));
                }
            }
            added.add(host);
        }
        AppletVm.open(documentBase, added);
        for (Browser.AppletLoader loader : fresh) {
            loader.addURL(loader.codeBase);
        }
        Iterator<Host> next = added.iterator();
        Matcher part = SCRIPT_OR_APPLET.matcher(html);
        while (part.find()) {
            if (part.group(1) != null) {
                window.run(part.group(1), "script");
            } else {
                Host host = next.next();
                hosts.add(host);
                new Thread(host.loader.group, host, "applet " + host.attributes.get("code")).start();
            }
        }
    }

    /** The applet of this page with that name, or null. */
    Host host(String name) {
        for (Host host : hosts) {
            if (name.equalsIgnoreCase(host.attributes.get("name")) || name.equals(host.attributes.get("id"))) {
                return host;
            }
        }
        return null;
    }

    static Map<String, String> attributes(String text) {
        Map<String, String> attributes = new HashMap<String, String>();
        Matcher m = ATTRIBUTE.matcher(text);
        while (m.find()) {
            String value = m.group(2);
            if (value.startsWith("\"") || value.startsWith("'")) {
                value = value.substring(1, value.length() - 1);
            }
            attributes.put(m.group(1).toLowerCase(), value);
        }
        return attributes;
    }

    public JSObject getWindow(Applet applet) {
        return new ScriptObject(window);
    }

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        Host host = host(name);
        return host == null ? null : host.applet;
    }

    public Enumeration<Applet> getApplets() {
        Vector<Applet> applets = new Vector<Applet>();
        for (Host host : hosts) {
            if (host.applet != null) {
                applets.add(host.applet);
            }
        }
        return applets.elements();
    }

    public void showDocument(URL url) {
        if ("javascript".equals(url.getProtocol())) {
            window.run(url.toString().substring("javascript:".length()), "javascript: URL");
            return;
        }
        Browser.open(url);
    }

    /**
     * The target is ignored: _self, _blank and named frames all go to Browser.open, and a
     * javascript: URL is not run as the one-argument form runs it, while the plug-in shows the
     * document in the target it names.
     */
    public void showDocument(URL url, String target) {
        Browser.open(url);
    }

    /**
     * The status text goes to standard output, not to a status bar as in a browser.
     */
    public void showStatus(String status) {
        System.out.println("status: " + status);
    }

    public void setStream(String key, InputStream stream) {
        streams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return streams.get(key);
    }

    public Iterator<String> getStreamKeys() {
        return streams.keySet().iterator();
    }

    /** One applet of the page: its tag, its stub, and the thread that starts it. */
    class Host implements AppletStub, Runnable {
        final Map<String, String> attributes;
        final Map<String, String> params = new HashMap<String, String>();
        URL codeBase;
        Browser.AppletLoader loader;
        volatile Applet applet;
        private final CountDownLatch inited = new CountDownLatch(1);
        private Thread thread;
        private Frame frame;
        private boolean active;

        Host(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        /** The applet once its init has run (or it failed to load); at once on its own thread. */
        Applet ready() {
            try {
                if (Thread.currentThread() != thread) {
                    inited.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return applet;
        }

        public void run() {
            thread = Thread.currentThread();
            String code = String.valueOf(attributes.get("code")).replaceAll("\\.class$", "").replace('/', '.');
            try {
                loader.context();
                SecurityDialog.check(loader.getURLs());
                Thread.currentThread().setContextClassLoader(loader);
                Applet a = (Applet) loader.loadClass(code).newInstance();
                a.setStub(this);
                a.setPreferredSize(new Dimension(number("width"), number("height")));
                a.setVisible(false);
                frame = new Frame(documentBase + " " + code);
                frame.add(a);
                applet = a;
                System.out.println("applet loaded: " + code + " from " + codeBase);
                a.init();
                inited.countDown();
                // shown after init, as a browser shows an applet
                a.setVisible(true);
                frame.pack();
                frame.setVisible(true);
                active = true;
                a.start();
            } catch (Throwable t) {
                inited.countDown();
                System.out.println("applet " + code + " failed: " + t);
                t.printStackTrace();
            }
        }

        private int number(String attribute) {
            try {
                return Integer.parseInt(attributes.get(attribute).trim());
            } catch (Exception e) {
                return 100;
            }
        }

        /**
         * Active becomes true just before start and nothing here sets it back, whereas the applet
         * stub contract marks an applet inactive just before its stop.
         */
        public boolean isActive() {
            return active;
        }

        public URL getDocumentBase() {
            return documentBase;
        }

        public URL getCodeBase() {
            return codeBase;
        }

        public String getParameter(String name) {
            return params.get(name.toLowerCase());
        }

        public AppletContext getAppletContext() {
            return Page.this;
        }

        public void appletResize(int width, int height) {
            applet.setPreferredSize(new Dimension(width, height));
            if (frame != null) {
                frame.pack();
            }
        }
    }
}
