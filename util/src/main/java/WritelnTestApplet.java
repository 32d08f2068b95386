/*
 * Applet loaded into a page through document.writeln. It logs from init, and start reports a pass
 * through setResult unless init threw; paint draws a fixed "applet loaded" label.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;

public class WritelnTestApplet extends AbstractApplet {

    /**
     * Cleared only by an exception in init; start reads it to choose the result.
     */
    boolean testFlag = true; 

    public WritelnTestApplet() {
      
    }

    public void init() {
	try {
            MsgPrinter.printMsg("WritelnTestApplet called using document.writeln");
	} catch (Exception e) {
            MsgPrinter.printMsg("TEST FAILED inside init() :"+ e);
            testFlag = false;
	}
    }
    /**
     * Relies on init having run before start, so any init failure is already recorded in testFlag.
     */
    public void start() { 
        try {
            if (testFlag) {
                MsgPrinter.printMsg("TEST PASSED");
                setResult(true);
            } else {
                MsgPrinter.printMsg("TEST FAILED");
                setResult(false);
            }
        } catch (Exception e) {
            MsgPrinter.printMsg("TEST FAILED inside start(): "+ e);
            setResult(false);
        }
    }

    public void paint(Graphics g) {
	g.drawString("applet loaded",20,20);
    }


}
