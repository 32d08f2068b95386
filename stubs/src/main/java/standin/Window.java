package standin;

import java.applet.Applet;
import java.net.URL;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for a browser window's JavaScript, handed on to Rhino: the global scope of one page,
 * with window, document (its applets by name and in document.applets, write, writeln, close,
 * getElementById), navigator, location, history, open and close. Its scripts run with the rights
 * of an applet from the page's address (sandbox), never the browser's.
 */
public class Window extends ScriptableObject {

    private static final String PRELUDE = "var window = this, self = this, top = this, parent = this;\n"
        + "var navigator = {appName: 'Netscape', appCodeName: 'Mozilla', appVersion: '5.0',\n"
        + "    userAgent: 'Mozilla/5.0', platform: 'Linux', javaEnabled: function () { return true; }};\n"
        + "var history = {length: 1, back: function () {}, forward: function () {}, go: function () {}};\n"
        + "var name = '', status = '', defaultStatus = '', length = 0, closed = false, opener = null,\n"
        + "    offscreenBuffering = 'auto';\n"
        + "location.toString = function () { return this.href; };\n";

    final Page page;
    final AccessControlContext sandbox;

    Window(Page page) {
        this.page = page;
        sandbox = Browser.sandbox(page.documentBase);
        Context cx = ScriptObject.FACTORY.enterContext();
        try {
            cx.initStandardObjects(this);
            Scriptable document = new NativeObject() {
                public Object get(String name, Scriptable start) {
                    Object value = super.get(name, start);
                    if (value != NOT_FOUND) {
                        return value;
                    }
                    if (name.equals("applets")) {
                        List<Object> applets = new ArrayList<Object>();
                        for (Page.Host host : Window.this.page.hosts) {
                            applets.add(new Element(host, Window.this));
                        }
                        return Context.getCurrentContext().newArray(Window.this, applets.toArray());
                    }
                    Page.Host host = Window.this.page.host(name);
                    return host == null ? NOT_FOUND : new Element(host, Window.this);
                }
            };
            document.setPrototype(getObjectPrototype(this));
            document.setParentScope(this);
            function(document, "write", (c, s, t, args) -> write(args, ""));
            function(document, "writeln", (c, s, t, args) -> write(args, "\n"));
            function(document, "close", (c, s, t, args) -> null);
            function(document, "getElementById", (c, s, t, args) -> {
                Page.Host host = page.host(Context.toString(args[0]));
                return host == null ? null : new Element(host, this);
            });
            put("document", this, document);
            URL url = page.documentBase;
            Scriptable location = cx.newObject(this);
            location.put("href", location, url.toString());
            location.put("protocol", location, url.getProtocol() + ":");
            location.put("host", location, url.getAuthority());
            location.put("hostname", location, url.getHost());
            location.put("port", location, url.getPort() < 0 ? "" : String.valueOf(url.getPort()));
            location.put("pathname", location, url.getPath());
            location.put("search", location, url.getQuery() == null ? "" : "?" + url.getQuery());
            location.put("hash", location, url.getRef() == null ? "" : "#" + url.getRef());
            put("location", this, location);
            function(this, "open", (c, s, t, args) -> open(args.length == 0 ? "" : Context.toString(args[0])));
            function(this, "close", (c, s, t, args) -> null);
            function(this, "alert", (c, s, t, args) -> {
                System.out.println("alert: " + Context.toString(args[0]));
                return null;
            });
            cx.evaluateString(this, PRELUDE, "prelude", 1, null);
        } finally {
            Context.exit();
        }
    }

    public String getClassName() {
        return "Window";
    }

    /** Runs one of the page's scripts; an error in it is printed, as a browser's console shows it. */
    void run(String script, String name) {
        Context cx = ScriptObject.FACTORY.enterContext();
        try {
            cx.evaluateString(this, script, page.documentBase + " " + name, 1, null);
        } catch (RuntimeException e) {
            System.out.println("script error: " + e);
        } finally {
            Context.exit();
        }
    }

    /** Runs the body's onload attribute, or else window.onload. */
    void onload(String attribute) {
        if (attribute != null) {
            run(attribute, "onload");
        } else if (get("onload", this) instanceof Function) {
            run("onload()", "onload");
        }
    }

    private static void function(Scriptable object, String name, Callable body) {
        ScriptableObject.putProperty(object, name, new LambdaFunction(object, name, 1, body));
    }

    /** document.write: adds to the page with the browser's rights (it may load applets). */
    private Object write(Object[] args, String end) {
        StringBuilder html = new StringBuilder();
        for (Object arg : args) {
            html.append(Context.toString(arg));
        }
        final String text = html + end;
        return AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
            try {
                page.write(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /** window.open: a new window, blank or loading the page at url; null when it cannot load. */
    private Object open(final String url) {
        return AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
            try {
                Page opened = new Page(url.isEmpty() ? page.documentBase : new URL(page.documentBase, url));
                if (!url.isEmpty()) {
                    opened.load();
                }
                return opened.window;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        });
    }

    /** document.<applet name>: the applet tag's attributes, then the applet's public members. */
    static class Element extends ScriptableObject {
        private final Page.Host host;

        Element(Page.Host host, Scriptable scope) {
            this.host = host;
            setParentScope(scope);
        }

        public String getClassName() {
            return "HTMLAppletElement";
        }

        public Object get(String name, Scriptable start) {
            String attribute = host.attributes.get(name);
            return attribute != null ? attribute : super.get(name, start);
        }

        public Scriptable getPrototype() {
            Applet applet = host.ready();
            return applet == null ? null : (Scriptable) Context.javaToJS(applet, getParentScope());
        }
    }
}
