/*
 * Applet that, once started, uses browser JavaScript to add a page region holding an OBJECT/EMBED
 * tag for DynamicApplet2, then takes the result the page reports back through setTestResult. start
 * builds a single JavaScript string and evaluates it in the applet's window through JSObject.
 * setTestResult compares the reported text with the string that
 * DynamicApplet2.dynamicApplet2Method returns, and records pass or fail through setResult.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;

import netscape.javascript.JSObject;

public class DynamicApplet1 extends AbstractApplet {

    /**
     * Starts true and is only ever cleared, so after one wrong value every later setTestResult
     * call also reports failure.
     */
    boolean testFlag = true;
    /**
     * Set only after window.eval returns without an exception.
     */
    public boolean initialized = false;

    public void start() {
        super.start();
        StringBuffer html = new StringBuffer();
        try {
            // The first statement inserts a span covering the whole window at the start of the
            // body. The second refers to that span by its id, uSpnd, and inserts the applet page
            // inside it.
            html.append("window.document.body.insertAdjacentHTML('afterBegin','");
            html.append("<span id=\"uSpnd\" "
                    + "style=\"visibility:visible; position:absolute; top:0.0px; "
                    + "left:0.0px; width:100%; height:100%;\">" + "</span>');");
            html.append("uSpnd.insertAdjacentHTML('afterBegin','");
            html.append("<HTML>");
            html.append("<HEAD>");
            html.append("</HEAD>");
            html.append("<BODY><br>");
            // The markup uses only double quotes because it is placed inside a single-quoted
            // JavaScript string literal, where a single quote would end the string.
            String appTagString =
                    "   <OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\"  WIDTH = \"210\" HEIGHT = \"300\" ID = \"Applet2OBJECT\" ALIGN = \"baseline\"  >  <PARAM NAME = CODE VALUE = \"DynamicApplet2.class\" >      <PARAM NAME = CODEBASE VALUE = ../classes >  <PARAM NAME=\"type\" VALUE=\"application/x-java-applet;version=1.4\">  <PARAM NAME=\"scriptable\" VALUE=\"false\">  <COMMENT>  <EMBED type=\"application/x-java-applet\"  \\              CODE = \"DynamicApplet2.class\" \\              JAVA_CODEBASE = ../classes \\              ID = \"Applet2EMBED\" \\              WIDTH = \"210\" \\              HEIGHT = \"300\" \\              ALIGN = \"baseline\" \\              MAYSCRIPT = true  \\              scriptable=false pluginspage=\"http://java.sun.com/products/plugin/index.html#download\"><NOEMBED>  </NOEMBED>  </EMBED>  </COMMENT>  </OBJECT> ";
            html.append(appTagString);
            html.append("<br>");
            html.append("</BODY>");
            html.append("</HTML>");
            html.append("');");

            JSObject window = JSObject.getWindow(this);
            window.eval(html.toString());
            initialized = true;

        } catch (Exception e) {
            MsgPrinter.printMsg(e.getMessage() + "exception eveluating js: " + html.toString());
        }
    }

    public void paint(Graphics g) {
        g.drawString("Applet1 loaded ", 10, 20);
    }

    public void setTestResult(String testS) {

        // Exact, case-sensitive match against the return value of
        // DynamicApplet2.dynamicApplet2Method; a null argument throws here.
        if (testS.equals("DynamicApplet2 called from javascript")) {
            MsgPrinter.printMsg("param passed correctly");
        } else {
            MsgPrinter.printMsg("param passed incorrectly");
            testFlag = false;
        }

        if (testFlag) {
            MsgPrinter.printMsg("TEST PASSED");
            setResult(true);
        } else {
            MsgPrinter.printMsg("TEST FAILED");
            setResult(false);
        }
    }
}
