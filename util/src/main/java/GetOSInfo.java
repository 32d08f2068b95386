/*
 * Applet checking that an unsigned applet may read os.version, os.arch and os.name. start runs
 * test1, which clears the inherited testFlag for each read that throws, then calls setStatus.
 */
import java.awt.Graphics;

public class GetOSInfo extends AppletMain{

    public void init() {
        System.out.println("inside init");
    }

    public void start() {
        System.out.println("inside start");
        test1();
        setStatus();
    }

    public void paint(Graphics g) {
        g.drawString("test applet", 10, 10);
    }

    void test1(){

        // Separate try blocks keep a denied read from skipping the remaining properties. Only a
        // thrown exception counts; the returned value is not checked.
        try {
            System.getProperty("os.version");
        } catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read os.version");
            e.printStackTrace();
            testFlag = false;
        }

        try {
            System.getProperty("os.arch");
        } catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read os.arch");
            e.printStackTrace();
            testFlag = false;
        }

        try {
            System.getProperty("os.name");
        } catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read os.name");
            e.printStackTrace();
            testFlag = false;
        }
    }
}
