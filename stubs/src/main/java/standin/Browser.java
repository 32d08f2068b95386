package standin;

import java.awt.AWTPermission;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLPermission;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.PropertyPermission;

import com.sun.deploy.config.Config;
import com.sun.deploy.uitoolkit.impl.awt.ui.SwingConsoleWindow;

/**
 * Stand-in for a web browser with the Java plug-in: opens the page given as its one argument and
 * hosts its applets (see Page). Unsigned applet code runs in the sandbox: code from an
 * AppletLoader gets only the sandbox permissions, every other code all permissions. It shows the
 * Java console if the deployment properties ask for it at start. The process
 * id is recorded in <java.home>/pids/, where lib/processKill.sh finds it.
 */
public class Browser {

    /**
     * Records this process's id in <java.home>/pids/, where lib/processKill.sh finds it; the
     * record goes when the process exits. Every stand-in calls it first.
     */
    static void recordPid() throws java.io.IOException {
        String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        File record = new File(System.getProperty("java.home"), "pids" + File.separator + pid);
        record.getParentFile().mkdirs();
        record.createNewFile();
        record.deleteOnExit();
    }

    /** Shows the Java console if deployment.console.startup.mode is SHOW. */
    static void showConsole() {
        if ("SHOW".equals(Config.getStringProperty("deployment.console.startup.mode"))) {
            new SwingConsoleWindow().setVisible(true);
        }
    }

    /** The system properties sandboxed code may read. */
    private static final String[] SAFE_PROPERTIES = {"java.version", "java.vendor",
        "java.vendor.url", "java.class.version", "os.name", "os.version", "os.arch",
        "file.separator", "path.separator", "line.separator", "java.specification.*", "java.vm.*"};

    public static void main(String[] args) throws Exception {
        recordPid();
        showConsole();

        Security.setProperty("package.access", Security.getProperty("package.access") + ",sun.");
        Policy.setPolicy(new Sandbox());
        Cache.serveJars();
        // the browser's own AppContext, in which its pages' scripts make AWT windows
        java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue();
        // javascript: URLs, which showDocument runs in the page
        URL.setURLStreamHandlerFactory(p -> !"javascript".equals(p) ? null : new java.net.URLStreamHandler() {
            protected java.net.URLConnection openConnection(URL u) {
                throw new UnsupportedOperationException("a javascript: URL runs in its page");
            }
        });
        System.setSecurityManager(new SecurityManager());
        open(new URL(args[0]));
    }

    /** Opens a page in a new window of this browser; with the host's rights, also for an applet. */
    static void open(final URL url) {
        AccessController.doPrivileged(new PrivilegedAction<Void>() {
            public Void run() {
                try {
                    new Page(url).load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /** The rights of a page's scripts: those of an applet from the page's address. */
    static AccessControlContext sandbox(URL page) {
        AppletLoader loader = new AppletLoader(page);
        CodeSource source = new CodeSource(page, (Certificate[]) null);
        return new AccessControlContext(new ProtectionDomain[] {
            new ProtectionDomain(source, loader.getPermissions(source), loader, null)});
    }

    /** The applet sandbox: safe properties and its own event queue; the rest is denied. */
    static class Sandbox extends Policy {
        private final Permissions sandbox = new Permissions();

        Sandbox() {
            for (String name : SAFE_PROPERTIES) {
                sandbox.add(new PropertyPermission(name, "read"));
            }
            // each code base has its own AppContext, so this is the applet's own queue
            sandbox.add(new AWTPermission("accessEventQueue"));
        }

        public boolean implies(ProtectionDomain domain, Permission permission) {
            return !(domain.getClassLoader() instanceof AppletLoader) || sandbox.implies(permission);
        }
    }

    /**
     * Class loader of the applets of one code base on one page. Its code may connect back to
     * the code base host only, and may not reach restricted (sun.*) packages.
     */
    static class AppletLoader extends URLClassLoader {
        final URL codeBase;
        final ThreadGroup group;
        private boolean hasContext;

        AppletLoader(URL codeBase) {
            super(new URL[0]);
            this.codeBase = codeBase;
            group = new ThreadGroup("applets " + codeBase);
        }

        protected void addURL(URL url) {
            super.addURL(url);
        }

        /** Gives this code base its own AppContext (event queue), from a thread of its group. */
        synchronized void context() throws Exception {
            if (!hasContext) {
                Class.forName("sun.awt.SunToolkit").getMethod("createNewAppContext").invoke(null);
                hasContext = true;
            }
        }

        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            int dot = name.lastIndexOf('.');
            if (dot > 0 && System.getSecurityManager() != null) {
                System.getSecurityManager().checkPackageAccess(name.substring(0, dot));
            }
            return super.loadClass(name, resolve);
        }

        protected PermissionCollection getPermissions(CodeSource codeSource) {
            PermissionCollection permissions = super.getPermissions(codeSource);
            permissions.add(new URLPermission(codeBase.getProtocol() + "://" + codeBase.getAuthority() + "/-"));
            SecurityDialog.grant(codeSource, permissions);
            return permissions;
        }
    }
}
