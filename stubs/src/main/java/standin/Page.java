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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a browser page with the Java plug-in's applet context: finds the page's applet
 * tags, loads each applet with the class loader of its code base (applets of one code base on
 * the page share it) and shows it in its own window, calling init and start on a thread of its
 * own.
 */
public class Page implements AppletContext {

    private static final Pattern APPLET = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

    final URL documentBase;
    final List<Host> hosts = new ArrayList<Host>();
    private final Map<String, InputStream> streams = new HashMap<String, InputStream>();

    Page(URL documentBase) {
        this.documentBase = documentBase;
    }

    /** Reads the page and starts its applets. */
    void load() throws Exception {
        Scanner scanner = new Scanner(documentBase.openStream(), "UTF-8").useDelimiter("\\A");
        String html = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        Map<String, List<URL>> classPaths = new LinkedHashMap<String, List<URL>>();
        Matcher tag = APPLET.matcher(html);
        while (tag.find()) {
            Host host = new Host(attributes(tag.group(1)));
            Matcher param = PARAM.matcher(tag.group(2));
            while (param.find()) {
                Map<String, String> p = attributes(param.group(1));
                host.params.put(String.valueOf(p.get("name")).toLowerCase(), p.get("value"));
            }
            String codeBase = host.attributes.get("codebase");
            codeBase = codeBase == null ? "./" : codeBase.endsWith("/") ? codeBase : codeBase + "/";
            host.codeBase = new URL(documentBase, codeBase);
            if (!classPaths.containsKey(host.codeBase.toString())) {
                classPaths.put(host.codeBase.toString(), new ArrayList<URL>());
            }
            List<URL> classPath = classPaths.get(host.codeBase.toString());
            String archive = host.attributes.get("archive");
            if (archive != null) {
                for (String jar : archive.split(",")) {
                    classPath.add(new URL(host.codeBase, jar.trim()));
                }
            }
            hosts.add(host);
        }
        Map<String, Browser.AppletLoader> loaders = new HashMap<String, Browser.AppletLoader>();
        for (Map.Entry<String, List<URL>> e : classPaths.entrySet()) {
            URL codeBase = new URL(e.getKey());
            e.getValue().add(codeBase);
            loaders.put(e.getKey(), new Browser.AppletLoader(codeBase, e.getValue().toArray(new URL[0])));
        }
        for (Host host : hosts) {
            host.loader = loaders.get(host.codeBase.toString());
            new Thread(host.loader.group, host, "applet " + host.attributes.get("code")).start();
        }
    }

    private static Map<String, String> attributes(String text) {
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

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        for (Host host : hosts) {
            if (name.equalsIgnoreCase(host.attributes.get("name"))) {
                return host.applet;
            }
        }
        return null;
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
        Browser.open(url);
    }

    public void showDocument(URL url, String target) {
        Browser.open(url);
    }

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
        private Frame frame;
        private boolean active;

        Host(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public void run() {
            String code = String.valueOf(attributes.get("code")).replaceAll("\\.class$", "").replace('/', '.');
            try {
                loader.context();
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
                // shown after init, as a browser shows an applet
                a.setVisible(true);
                frame.pack();
                frame.setVisible(true);
                active = true;
                a.start();
            } catch (Throwable t) {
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
