/*
 * Builds one Page's JavaScript global scope for Rhino. The constructor installs document, location
 * and the window functions as Java lambdas, then evaluates PRELUDE and ELEMENT in that same scope.
 * Lookups on document fall back to the page's applet hosts, each wrapped as an Element whose
 * prototype is its applet once ready. elements() registers forms and ids from HTML, while write
 * and open run privileged and hand their work to Page.
 */
package standin;

import java.applet.Applet;
import java.net.URL;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for a browser window's JavaScript, handed on to Rhino: the global scope of one page,
 * with window, document (its applets by name and in document.applets, write, writeln, close,
 * getElementById), navigator, location, history, open and close. Its scripts run with the rights
 * of an applet from the page's address (sandbox), never the browser's.
 */
public class Window extends ScriptableObject {

    /**
     * navigator, history, name and status are fixed values here, and history's back, forward and
     * go do nothing, unlike a browser's.
     */
    private static final String PRELUDE = "var window = this, self = this, top = this, parent = this;\n"
        + "var navigator = {appName: 'Netscape', appCodeName: 'Mozilla', appVersion: '5.0',\n"
        + "    userAgent: 'Mozilla/5.0', platform: 'Linux', javaEnabled: function () { return true; }};\n"
        + "var history = {length: 1, back: function () {}, forward: function () {}, go: function () {}};\n"
        + "var name = '', status = '', defaultStatus = '', length = 0, closed = false, opener = null,\n"
        + "    offscreenBuffering = 'auto';\n"
        + "location.toString = function () { return this.href; };\n";

    /** Makes the object of one element: its attributes, innerHTML, and checked kept a boolean. */
    private static final String ELEMENT = "(function (tag, attributes, text) {\n"
        + "    var e = {tagName: tag.toUpperCase(), id: attributes.id || '', name: attributes.name || '',\n"
        + "        type: tag == 'input' ? (attributes.type || 'text').toLowerCase() : tag,\n"
        + "        value: 'value' in attributes ? attributes.value : text, innerHTML: text,\n"
        + "        insertAdjacentHTML: function (where, html) { document.write(html); }};\n"
        + "    var checked = 'checked' in attributes;\n"
        + "    Object.defineProperty(e, 'checked', {get: function () { return checked; },\n"
        + "        set: function (value) { checked = !!value; }});\n"
        + "    return e;\n"
        + "})";

    private static final Pattern TAG = Pattern.compile("<(/?)(\\w+)\\b([^>]*)>");

    final Page page;
    final AccessControlContext sandbox;
    private final Scriptable document;
    private final Function element;
    private final Map<String, Object> ids = new HashMap<String, Object>();

    Window(Page page) {
        this.page = page;
        sandbox = Browser.sandbox(page.documentBase);
        Context cx = ScriptObject.FACTORY.enterContext();
        try {
            cx.initStandardObjects(this);
            document = new NativeObject() {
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
                return host != null ? new Element(host, this) : ids.get(Context.toString(args[0]));
            });
            put("document", this, document);
            URL url = page.documentBase;
            Scriptable location = cx.newObject(this);
            // location is a plain object: assigning href here loads nothing, unlike a browser,
            // where it navigates.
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
            // window.close does nothing here, unlike a browser, which closes a window that a
            // script opened.
            function(this, "close", (c, s, t, args) -> null);
            // setTimeout returns null here instead of a timer id, ignores arguments after the
            // delay, and runs the code on a new thread, not the page's event loop.
            function(this, "setTimeout", (c, s, t, args) -> later(args[0], args.length > 1 ? Context.toNumber(args[1]) : 0));
            // alert prints to standard output and returns at once, unlike a browser, which shows a
            // modal dialog.
            function(this, "alert", (c, s, t, args) -> {
                System.out.println("alert: " + Context.toString(args[0]));
                return null;
            });
            cx.evaluateString(this, PRELUDE, "prelude", 1, null);
            // ELEMENT's insertAdjacentHTML ignores its position and appends through
            // document.write, unlike a browser, which inserts beside the element.
            element = (Function) cx.evaluateString(this, ELEMENT, "element", 1, null);
            document.put("forms", document, cx.newArray(this, 0));
            document.put("body", document, element.call(cx, this, this, new Object[] {"body", cx.newObject(this), ""}));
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

    /** setTimeout: runs the function or script text once, after the delay, on a thread of its own. */
    private Object later(final Object code, final double delay) {
        new Thread(() -> {
            Context cx = ScriptObject.FACTORY.enterContext();
            try {
                Thread.sleep((long) delay);
                if (code instanceof Function) {
                    ((Function) code).call(cx, this, this, new Object[0]);
                } else {
                    cx.evaluateString(this, Context.toString(code), page.documentBase + " setTimeout", 1, null);
                }
            } catch (Exception e) {
                System.out.println("script error: " + e);
            } finally {
                Context.exit();
            }
        }, "setTimeout").start();
        return null;
    }

    /**
     * Adds the forms and the elements with an id in html: document.forms and document.<form
     * name>, each form's input and textarea elements by name (radio buttons of one name in an
     * array), getElementById and, as browsers do, a global of each id not taken.
     */
    void elements(String html) {
        Context cx = ScriptObject.FACTORY.enterContext();
        try {
            Scriptable forms = (Scriptable) document.get("forms", document);
            Scriptable form = null;
            String lower = html.toLowerCase();
            Matcher tag = TAG.matcher(html);
            while (tag.find()) {
                String name = tag.group(2).toLowerCase();
                if (tag.group(1).length() > 0 || name.matches("applet|object|embed|param|script")) {
                    form = tag.group(1).length() > 0 && name.equals("form") ? null : form;
                    continue;
                }
                Scriptable attributes = cx.newObject(this);
                for (Map.Entry<String, String> a : Page.attributes(tag.group(3)).entrySet()) {
                    attributes.put(a.getKey(), attributes, a.getValue());
                }
                int end = lower.indexOf("</" + name + ">", tag.end());
                String text = name.equals("textarea") && end >= 0 ? html.substring(tag.end(), end) : "";
                Scriptable e = (Scriptable) element.call(cx, this, this, new Object[] {name, attributes, text});
                String id = Context.toString(e.get("id", e));
                String field = Context.toString(e.get("name", e));
                if (name.equals("form")) {
                    form = e;
                    forms.put((int) ScriptRuntime.toNumber(forms.get("length", forms)), forms, form);
                    document.put(field, document, form);
                } else if (form != null && name.matches("input|textarea") && !field.isEmpty()) {
                    Object group = form.get(field, form);
                    if ("radio".equals(e.get("type", e)) && group instanceof Scriptable && !(group instanceof NativeObject)) {
                        ((Scriptable) group).put((int) ScriptRuntime.toNumber(((Scriptable) group).get("length", (Scriptable) group)), (Scriptable) group, e);
                    } else {
                        form.put(field, form, "radio".equals(e.get("type", e)) ? cx.newArray(this, new Object[] {e}) : e);
                    }
                }
                if (!id.isEmpty()) {
                    ids.put(id, e);
                    if (!has(id, this)) {
                        put(id, this, e);
                    }
                }
            }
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
