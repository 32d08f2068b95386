package com.sun.deploy.uitoolkit.impl.awt.ui;

import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stand-in for the deployment toolkit's Java console: a window titled with the bundle's
 * console.caption around one text area, which the browser and javaws stand-ins show when
 * deployment.console.startup.mode is SHOW. The process's output still goes to its standard output.
 */
public class SwingConsoleWindow extends JFrame {

    public SwingConsoleWindow() {
        super(ResourceBundle.getBundle("com.sun.deploy.resources.Deployment").getString("console.caption"));
        add(new JScrollPane(new JTextArea(20, 60)));
        pack();
    }
}
