/*
 * Applet loaded by the tag that DynamicApplet1 generates; its one method returns the exact text
 * DynamicApplet1.setTestResult accepts as a pass.
 */
import java.applet.Applet;
import java.awt.Graphics;

public class DynamicApplet2 extends Applet {

    public void init() {
    }

    public String dynamicApplet2Method() {
        return "DynamicApplet2 called from javascript";
    }

    public void paint(Graphics g) {
        g.drawString("Applet2 loaded ", 10, 20);

    }
}
