/*
 * Applet checking that an unsigned applet may read java.version, java.vendor.url, java.vendor and
 * java.class.version. start runs test1, which clears the inherited testFlag for each read that
 * throws, and then calls setStatus.
 */
import java.awt.Graphics;

public class GetJavaInfo extends AppletMain{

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

    void test1() {

        // Each property is read in its own try block so one denied read does not skip the rest.
        // Only a thrown exception counts; the returned value is not checked.
        try {
            System.getProperty("java.version");
        } catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read java.version");
            e.printStackTrace();
            testFlag = false;
        }

        try {
            System.getProperty("java.vendor.url");
        } catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read java.vendor.url");
            e.printStackTrace();
            testFlag = false;
        }

        try {
            System.getProperty("java.vendor");
        } catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read java.vendor");
            e.printStackTrace();
            testFlag = false;
        }

        try {
            System.getProperty("java.class.version");
        } catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read java.class.version");
            e.printStackTrace();
            testFlag = false;
        }

    }
}
