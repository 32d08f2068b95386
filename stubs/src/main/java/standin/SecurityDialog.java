package standin;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.InputStream;
import java.net.URL;
import java.security.AllPermission;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

import com.sun.deploy.config.Config;

/**
 * Stand-in for the Java plug-in's security warning: before an applet whose jars are signed runs,
 * one modal dialog asks for all of them, with the texts of the deployment message bundle. Run
 * gives those jars all permissions; Cancel (or closing it) keeps the applet from running. For a
 * self-signed certificate Run is enabled only once the accept box is ticked. If the deployment
 * properties let no one grant permissions to signed code, a notice with OK takes its place and
 * the jars are not trusted.
 */
class SecurityDialog {

    private static final ResourceBundle TEXT = ResourceBundle.getBundle("com.sun.deploy.resources.Deployment");

    /** The signed jars whose warning was answered with Run. */
    private static final Set<URL> trusted = new HashSet<URL>();

    /**
     * Asks about the signed jars among urls not trusted yet; throws if the answer was Cancel.
     * Returns false, after a notice with OK, if the settings let no one grant them permissions.
     */
    static synchronized boolean check(URL[] urls) throws Exception {
        List<URL> signed = new ArrayList<URL>();
        boolean selfSigned = false;
        for (URL url : urls) {
            X509Certificate certificate = url.getPath().endsWith("/") ? null : signer(url);
            if (certificate != null && !trusted.contains(url)) {
                signed.add(url);
                selfSigned |= certificate.getIssuerX500Principal().equals(certificate.getSubjectX500Principal());
            }
        }
        if (signed.isEmpty()) {
            return true;
        }
        if (!mayGrant()) {
            show(SecurityDialog::notice);
            return false;
        }
        final boolean askToAccept = selfSigned;
        if (!show(() -> ask(askToAccept))) {
            throw new SecurityException("security warning cancelled: " + signed + " not run");
        }
        trusted.addAll(signed);
        return true;
    }

    /**
     * Whether the user may grant permissions to signed code. No certificate here is from an
     * authority in a CA list, so turning off the grant for those turns it off for all.
     */
    private static boolean mayGrant() {
        return !"false".equals(Config.getStringProperty("deployment.security.askgrantdialog.show"))
                && !"false".equals(Config.getStringProperty("deployment.security.askgrantdialog.notinca"));
    }

    /** Adds all permissions for signed code from a trusted jar. */
    static synchronized void grant(CodeSource source, PermissionCollection permissions) {
        if (source.getCodeSigners() != null && trusted.contains(source.getLocation())) {
            permissions.add(new AllPermission());
        }
    }

    /** The certificate that signed the jar's entries, or null if it is unsigned. */
    private static X509Certificate signer(URL jar) throws Exception {
        try (InputStream in = jar.openStream(); JarInputStream entries = new JarInputStream(in)) {
            byte[] buffer = new byte[8192];
            for (JarEntry entry; (entry = entries.getNextJarEntry()) != null; ) {
                while (entries.read(buffer) != -1) {
                    // a signed entry's signers are known once it is read
                }
                CodeSigner[] signers = entry.getCodeSigners();
                if (signers != null) {
                    return (X509Certificate) signers[0].getSignerCertPath().getCertificates().get(0);
                }
            }
        }
        return null;
    }

    /**
     * Shows a dialog and waits for the answer: true for Run. It is shown from a thread of the
     * browser's thread group (the parent of the applet's), in the browser's AppContext.
     */
    private static boolean show(BooleanSupplier dialog) throws InterruptedException {
        final boolean[] answer = {false};
        Thread thread = new Thread(Thread.currentThread().getThreadGroup().getParent(), () -> answer[0] = dialog.getAsBoolean());
        thread.start();
        thread.join();
        return answer[0];
    }

    /** The dialog: Run, Cancel and, for a self-signed certificate, the accept box that enables Run. */
    private static boolean ask(boolean selfSigned) {
        final JDialog dialog = new JDialog((Frame) null, TEXT.getString("security.dialog.caption"), true);
        final JCheckBox accept = new JCheckBox(TEXT.getString("security.dialog.accept.text"));
        final JButton run = new JButton(TEXT.getString("security.dialog.signed.buttonContinue"));
        JButton cancel = new JButton(TEXT.getString("security.dialog.signed.buttonCancel"));
        final boolean[] answer = {false};
        run.setEnabled(!selfSigned);
        accept.addItemListener(e -> run.setEnabled(accept.isSelected()));
        run.addActionListener(e -> {
            answer[0] = true;
            dialog.dispose();
        });
        cancel.addActionListener(e -> dialog.dispose());
        dialog.setLayout(new FlowLayout());
        // the buttons come first: a search for a button whose text contains "Run" finds Run, not the box
        dialog.add(run);
        dialog.add(cancel);
        if (selfSigned) {
            dialog.add(accept);
        }
        dialog.pack();
        dialog.setVisible(true);
        return answer[0];
    }

    /** The notice that the signed code gets no permissions: its text and OK. */
    private static boolean notice() {
        final JDialog dialog = new JDialog((Frame) null, TEXT.getString("security.dialog.caption"), true);
        JButton ok = new JButton(TEXT.getString("common.ok_btn"));
        ok.addActionListener(e -> dialog.dispose());
        dialog.setLayout(new FlowLayout());
        dialog.add(new JLabel(TEXT.getString("security.dialog.nogrant.text")));
        dialog.add(ok);
        dialog.pack();
        dialog.setVisible(true);
        return false;
    }
}
