import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Color;
import java.awt.Font;

public class FontTestApplet extends AbstractApplet {
    boolean testFlag = true;
    Color clr;
    Font font;

    public void init() {

    }

    public void displayFont(Font f) {
        MsgPrinter.printMsg("Js > Java, Font display: "+f.toString());
        // Compares against the font from the last createFont call, so createFont must run first.
        if (!font.toString().equals(f.toString())) {
            MsgPrinter.printMsg("font not equal");
            testFlag = false;
        }
        // Only displayFont reports the result, so displayColor checks count only if they run
        // before it.
        setStatus();
    }

    public Font createFont(String family, int size) {
        font = new Font(family, Font.PLAIN, size);
        MsgPrinter.printMsg("jS > Java, Font created : "+font.toString());
        return font;
    }

    public void setStatus() {
        if (testFlag) {
            MsgPrinter.printMsg("Final status: TEST PASSED");
            setResult(true);
        } else {
            MsgPrinter.printMsg("Final status: TEST FAILED");
            setResult(false);
        }
    }

    public void displayColor(Color c) {
        MsgPrinter.printMsg("Js > Java, color display: "+c.toString());
        // Compares against the color from the last createColor call, so createColor must run
        // first.
        if (!c.toString().equals(clr.toString())) {
            MsgPrinter.printMsg("color not equal");
            testFlag = false;
        }
    }

    public Color createColor(int r, int g, int b) {
        clr = new Color(r,g,b);
        MsgPrinter.printMsg("jS > Java, color created : "+clr.toString());

        return clr;
    }
}
