import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netscape.javascript.JSObject;

/**
 * This applet writes HTML which includes another test applet to the
 * HTML page
 */
public class JSWritelnTestApplet extends AbstractApplet implements ActionListener {
    /**
     * The following instance variables are the memos of the
     * browser window and document JSObjects.
     */
    private JSObject win;

    private JSObject doc;

    Button javaB = new Button("Java Button");

    /**
     * This method obtains the memos of the window and document
     * objects from the browser.
     */
    public void init() {
        super.init();
        
        // getWindow is a static method of the JSObject class,
        // that returns the browser window as a JSObject.
        win = JSObject.getWindow(this);
        // The document is looked up once here; writelnTest looks up both objects again and
        // overwrites these fields on every call.
        doc = (JSObject) win.getMember("document");
        
            javaB.addActionListener(this);
            add(javaB);
            setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        writelnTest("using Java Button");
    }
    
    
    /**
     * To run the test on start, the page needs to include a
     * parameter such as:   <PARAM NAME=testStart VALUE=true>
     * writelnTest will then be called from this method.
     */
    public void start() {
        super.start();
        
        // Only the presence of testStart is checked, so any value, even "false", runs the test on
        // start.
        if ( (getParameter("testStart") != null) ) {
                    writelnTest("from start method");
            }
    }

    /**
     * This method writes another test applet.
     */
    public void writelnTest(String medium) {
        MsgPrinter.printMsg("Entering... JSWritelnTestApplet.writelnTest(): " + medium);
        try {
            // The window and document are fetched again on each call rather than taken from the
            // fields set in init.
            win = JSObject.getWindow(this);
            doc = (JSObject) win.getMember("document");

            String htmlText = "<p><applet code=WritelnTestApplet.class " + "codebase=../classes name=Applet2 width=320 height=200>" + "<PARAM NAME = AutoRun VALUE = true></applet></p>";
            Object[] args = { htmlText };
            // document.writeln gets the markup as its single argument; the written tag loads
            // WritelnTestApplet from ../classes with AutoRun set.
            doc.call("writeln", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MsgPrinter.printMsg("Leaving... JSWritelnTestApplet.writelnTest(): " + medium);
    }
}
