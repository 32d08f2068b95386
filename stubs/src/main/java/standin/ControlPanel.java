/*
 * Loads each edited key's current value from Config (the user's value, or the system's, a locked
 * system value winning) into the in-memory values map, or the listed default while the key is
 * unset. Every dialog edits only that map. Nothing reaches disk until the main window's OK or
 * Apply, which writes every key into the user's deployment.properties, including ones that only
 * held a default or came from the system file. A dialog's OK followed by the main window's Cancel
 * therefore changes no file. Delete Files and the cache viewer instead act at once on the cache
 * and log folders on disk. They find those folders through Config's saved values, so a folder or
 * cache switch edited but not yet applied has no effect on them.
 */
package standin;

import com.sun.deploy.config.Config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Stand-in for the Java control panel: one window with the settings the control panel suites'
 * UI scripts reach (General: network settings; Temporary Internet Files: keeping the cache and its
 * folder, deleting it, and the cache viewer; Java: runtime parameters; Advanced: the tree of
 * console and security options), all in sight, as the scripts cannot switch tabs. It shows the
 * user's deployment.properties and writes them back through Config on OK or Apply. The process
 * id is recorded in <java.home>/pids/, where lib/processKill.sh finds it.
 */
public class ControlPanel {

    /** The keys the panel edits, each with the value shown while the key is not set. */
    private static final String[] KEYS = {"deployment.proxy.type", "3",
        "deployment.proxy.same", "false",
        "deployment.proxy.http.host", "", "deployment.proxy.http.port", "",
        "deployment.proxy.https.host", "", "deployment.proxy.https.port", "",
        "deployment.proxy.ftp.host", "", "deployment.proxy.ftp.port", "",
        "deployment.proxy.socks.host", "", "deployment.proxy.socks.port", "",
        "deployment.proxy.auto.config.url", "", "deployment.javaws.jre.0.args", "",
        "deployment.console.startup.mode", "HIDE",
        "deployment.security.jsse.hostmismatch.warning", "true",
        "deployment.security.askgrantdialog.show", "true",
        "deployment.security.askgrantdialog.notinca", "true",
        "deployment.cache.enabled", "true", "deployment.user.cachedir", Config.getDefaultCacheDirectory()};

    private static final String[] PROTOCOLS = {"http", "https", "ftp", "socks"};

    /** The values as the panel shows them; OK and Apply write them all. */
    private final Properties values = new Properties();
    private final JFrame frame = new JFrame("Java Control Panel");
    /** Opens the cache viewer; disabled while the cache is off. */
    private JButton viewCache;

    public static void main(String[] args) throws Exception {
        Browser.recordPid();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new ControlPanel().show();
            }
        });
    }

    private void show() {
        for (int i = 0; i < KEYS.length; i += 2) {
            String value = Config.getStringProperty(KEYS[i]);
            values.setProperty(KEYS[i], value == null ? KEYS[i + 1] : value);
        }
        JPanel general = row(new JLabel("Network settings"), button("Network Settings...", new Runnable() {
            public void run() {
                networkSettings();
            }
        }));
        general.setBorder(BorderFactory.createTitledBorder("General"));
        JPanel runtime = row(new JLabel("Java runtime settings"), button("View...", new Runnable() {
            public void run() {
                runtimeSettings();
            }
        }));
        runtime.setBorder(BorderFactory.createTitledBorder("Java"));
        viewCache = button("View Cache...", new Runnable() {
            public void run() {
                cacheViewer();
            }
        });
        viewCache.setEnabled(Boolean.parseBoolean(values.getProperty("deployment.cache.enabled")));
        JPanel files = row(button("Delete Files...", new Runnable() {
            public void run() {
                deleteFiles();
            }
        }), button("Settings...", new Runnable() {
            public void run() {
                temporaryFilesSettings();
            }
        }), viewCache);
        files.setBorder(BorderFactory.createTitledBorder("Temporary Internet Files"));
        JPanel top = new JPanel(new GridLayout(0, 1));
        top.add(general);
        top.add(files);
        top.add(runtime);
        frame.add(top, BorderLayout.NORTH);
        JScrollPane advanced = new JScrollPane(advancedTree());
        advanced.setBorder(BorderFactory.createTitledBorder("Advanced"));
        frame.add(advanced);
        frame.add(row(button("OK", new Runnable() {
            public void run() {
                save();
                frame.dispose();
            }
        }), button("Cancel", new Runnable() {
            public void run() {
                frame.dispose();
            }
        }), button("Apply", new Runnable() {
            public void run() {
                save();
            }
        })), BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setSize(560, 500);
        frame.setVisible(true);
    }

    private void save() {
        for (int i = 0; i < KEYS.length; i += 2) {
            Config.setStringProperty(KEYS[i], values.getProperty(KEYS[i]));
        }
    }

    /** Proxy type 3 (browser), 1 (proxy server), 2 (script) or 0 (direct). */
    private void networkSettings() {
        final JDialog dialog = new JDialog(frame, "Network Settings", true);
        String[] names = {"Use browser settings", "Use proxy server",
            "Use automatic proxy configuration script", "Direct connection"};
        String[] types = {"3", "1", "2", "0"};
        final JRadioButton[] choices = new JRadioButton[names.length];
        ButtonGroup group = new ButtonGroup();
        JPanel panel = new JPanel(new GridLayout(0, 1));
        final JTextField host = new JTextField(values.getProperty("deployment.proxy.http.host"), 20);
        final JTextField port = new JTextField(values.getProperty("deployment.proxy.http.port"), 5);
        final JTextField script = new JTextField(values.getProperty("deployment.proxy.auto.config.url"), 30);
        for (int i = 0; i < names.length; i++) {
            choices[i] = new JRadioButton(names[i], types[i].equals(values.getProperty("deployment.proxy.type")));
            choices[i].setActionCommand(types[i]);
            group.add(choices[i]);
            panel.add(choices[i]);
            if (i == 1) {
                panel.add(row(new JLabel("Address:"), host, new JLabel("Port:"), port,
                        button("Advanced...", new Runnable() {
                            public void run() {
                                values.setProperty("deployment.proxy.http.host", host.getText());
                                values.setProperty("deployment.proxy.http.port", port.getText());
                                advancedNetworkSettings(dialog);
                                host.setText(values.getProperty("deployment.proxy.http.host"));
                                port.setText(values.getProperty("deployment.proxy.http.port"));
                            }
                        })));
            } else if (i == 2) {
                panel.add(row(new JLabel("Script location:"), script));
            }
        }
        panel.add(row(button("OK", new Runnable() {
            public void run() {
                for (JRadioButton choice : choices) {
                    if (choice.isSelected()) {
                        values.setProperty("deployment.proxy.type", choice.getActionCommand());
                    }
                }
                values.setProperty("deployment.proxy.http.host", host.getText());
                values.setProperty("deployment.proxy.http.port", port.getText());
                values.setProperty("deployment.proxy.auto.config.url", script.getText());
                dialog.dispose();
            }
        }), closer("Cancel", dialog)));
        open(dialog, panel);
    }

    /** One host and port per protocol; "same" gives every protocol the HTTP server. */
    private void advancedNetworkSettings(JDialog owner) {
        final JDialog dialog = new JDialog(owner, "Advanced Network Settings", true);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        final JTextField[] fields = new JTextField[PROTOCOLS.length * 2];
        String[] labels = {"HTTP:", "Secure:", "FTP:", "Socks:"};
        for (int i = 0; i < PROTOCOLS.length; i++) {
            fields[2 * i] = new JTextField(values.getProperty("deployment.proxy." + PROTOCOLS[i] + ".host"), 20);
            fields[2 * i + 1] = new JTextField(values.getProperty("deployment.proxy." + PROTOCOLS[i] + ".port"), 5);
            panel.add(row(new JLabel(labels[i]), fields[2 * i], new JLabel("Port:"), fields[2 * i + 1]));
        }
        final JCheckBox same = new JCheckBox("Use same proxy server for all protocols",
                Boolean.parseBoolean(values.getProperty("deployment.proxy.same")));
        panel.add(same);
        panel.add(row(button("OK", new Runnable() {
            public void run() {
                for (int i = 0; i < fields.length; i++) {
                    String key = "deployment.proxy." + PROTOCOLS[i / 2] + (i % 2 == 0 ? ".host" : ".port");
                    values.setProperty(key, fields[same.isSelected() ? i % 2 : i].getText());
                }
                values.setProperty("deployment.proxy.same", String.valueOf(same.isSelected()));
                dialog.dispose();
            }
        }), closer("Cancel", dialog)));
        open(dialog, panel);
    }

    private void runtimeSettings() {
        final JDialog dialog = new JDialog(frame, "Java Runtime Environment Settings", true);
        final JTextField args = new JTextField(values.getProperty("deployment.javaws.jre.0.args"), 30);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(row(new JLabel("Runtime Parameters:"), args));
        panel.add(row(button("OK", new Runnable() {
            public void run() {
                values.setProperty("deployment.javaws.jre.0.args", args.getText());
                dialog.dispose();
            }
        }), closer("Cancel", dialog)));
        open(dialog, panel);
    }

    /** Whether to keep the cache, and its folder: a folder that exists (a relative one from here). */
    private void temporaryFilesSettings() {
        final JDialog dialog = new JDialog(frame, "Temporary Files Settings", true);
        final JCheckBox keep = new JCheckBox("Keep temporary files on my computer",
                Boolean.parseBoolean(values.getProperty("deployment.cache.enabled")));
        final JTextField location = new JTextField(values.getProperty("deployment.user.cachedir"), 30);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(keep);
        panel.add(row(new JLabel("Location:"), location));
        panel.add(row(button("OK", new Runnable() {
            public void run() {
                values.setProperty("deployment.cache.enabled", String.valueOf(keep.isSelected()));
                File dir = new File(location.getText()).getAbsoluteFile();
                if (dir.isDirectory()) {
                    values.setProperty("deployment.user.cachedir", dir.getPath());
                }
                viewCache.setEnabled(keep.isSelected());
                dialog.dispose();
            }
        }), closer("Cancel", dialog)));
        open(dialog, panel);
    }

    /** Empties the user cache and the log folder (trace and log files) at once. */
    private void deleteFiles() {
        final JDialog dialog = new JDialog(frame, "Delete Files and Applications", true);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(new JLabel("Delete the cached applications and applets, and the trace and log files?"));
        panel.add(row(button("OK", new Runnable() {
            public void run() {
                new Cache(false).clear();
                File[] logs = new File(Config.getLogDirectory()).listFiles();
                for (int i = 0; logs != null && i < logs.length; i++) {
                    Cache.delete(logs[i]);
                }
                dialog.dispose();
            }
        }), closer("Cancel", dialog)));
        open(dialog, panel);
    }

    /** The URLs in the user or the system cache: its JNLP files (applications) or the rest. */
    private void cacheViewer() {
        JDialog dialog = new JDialog(frame, "Java Cache Viewer", true);
        final JTextArea entries = new JTextArea(8, 50);
        entries.setEditable(false);
        String[] names = {"Applications", "Resources", "System Applications", "System Resources"};
        JPanel choices = row();
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < names.length; i++) {
            final boolean system = i > 1;
            final boolean applications = i % 2 == 0;
            JRadioButton choice = new JRadioButton(names[i], i == 0);
            choice.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    list(entries, system, applications);
                }
            });
            group.add(choice);
            choices.add(choice);
        }
        list(entries, false, true);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(choices, BorderLayout.NORTH);
        panel.add(new JScrollPane(entries));
        open(dialog, panel);
    }

    private static void list(JTextArea entries, boolean system, boolean applications) {
        StringBuilder text = new StringBuilder();
        for (String url : new Cache(system).urls()) {
            if (url.endsWith(".jnlp") == applications) {
                text.append(url).append('\n');
            }
        }
        entries.setText(text.toString());
    }

    /** A click on an option's row selects it (radio choice) or turns it over (check box). */
    private JTree advancedTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        DefaultMutableTreeNode console = new DefaultMutableTreeNode("Java console");
        String mode = "deployment.console.startup.mode";
        console.add(new DefaultMutableTreeNode(new Option("Show console", mode, "SHOW")));
        console.add(new DefaultMutableTreeNode(new Option("Hide console", mode, "HIDE")));
        console.add(new DefaultMutableTreeNode(new Option("Do not start console", mode, "DISABLE")));
        root.add(console);
        DefaultMutableTreeNode general = new DefaultMutableTreeNode("General");
        general.add(new DefaultMutableTreeNode(new Option("Warn if site certificate does not match hostname",
                "deployment.security.jsse.hostmismatch.warning", null)));
        general.add(new DefaultMutableTreeNode(new Option("Allow user to grant permissions to signed content",
                "deployment.security.askgrantdialog.show", null)));
        general.add(new DefaultMutableTreeNode(new Option(
                "Allow user to grant permissions to content from an untrusted authority",
                "deployment.security.askgrantdialog.notinca", null)));
        DefaultMutableTreeNode security = new DefaultMutableTreeNode("Security");
        security.add(general);
        root.add(security);

        final JTree tree = new JTree(root);
        tree.setRootVisible(false);
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        final JCheckBox check = new JCheckBox();
        final JRadioButton radio = new JRadioButton();
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree t, Object node, boolean selected,
                    boolean expanded, boolean leaf, int row, boolean focus) {
                Object option = ((DefaultMutableTreeNode) node).getUserObject();
                if (!(option instanceof Option)) {
                    return super.getTreeCellRendererComponent(t, node, selected, expanded, leaf, row, focus);
                }
                AbstractButton button = ((Option) option).value == null ? check : radio;
                button.setText(option.toString());
                button.setSelected(((Option) option).isSelected());
                return button;
            }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                Object option = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                if (option instanceof Option) {
                    ((Option) option).click();
                    tree.repaint();
                }
            }
        });
        return tree;
    }

    /** An option of the Advanced tree: a radio choice (value given) or a check box (value null). */
    private class Option {
        final String label;
        final String key;
        final String value;

        Option(String label, String key, String value) {
            this.label = label;
            this.key = key;
            this.value = value;
        }

        boolean isSelected() {
            return value == null ? Boolean.parseBoolean(values.getProperty(key)) : value.equals(values.getProperty(key));
        }

        void click() {
            values.setProperty(key, value == null ? String.valueOf(!isSelected()) : value);
        }

        public String toString() {
            return label;
        }
    }

    private static JPanel row(Component... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component c : components) {
            row.add(c);
        }
        return row;
    }

    private static JButton button(String text, final Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
        return button;
    }

    private static JButton closer(String text, final JDialog dialog) {
        return button(text, new Runnable() {
            public void run() {
                dialog.dispose();
            }
        });
    }

    private static void open(JDialog dialog, JPanel panel) {
        dialog.add(panel);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
        // back to the owner once closed (a window manager would do this)
        dialog.getOwner().requestFocus();
    }
}
