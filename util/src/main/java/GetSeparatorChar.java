/*
 * Checks that an applet is allowed to read line.separator, path.separator and file.separator.
 * start runs test1 and then setStatus. Each read has its own try, so one failure does not skip the
 * rest, and any exception clears testFlag.
 */
import java.awt.Graphics;

public class GetSeparatorChar extends AppletMain {

    public void init () {
        System.out.println("inside init");
    }

    public void start () {
        System.out.println("inside start");
        test1();
        setStatus();
    }

    public void paint (Graphics g) {
        g.drawString("test applet", 10,10);
    }

    /**
     * The values read are discarded; only whether each call throws matters.
     */
    void test1() {
        try {
           String str = System.getProperty("line.separator");
        }
        catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read line.separator");
            e.printStackTrace();
            testFlag = false;
        }
        try {
           String str = System.getProperty("path.separator");
        }
        catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read path.separator");
            e.printStackTrace();
            testFlag = false;
        }

        try {
           String str = System.getProperty("file.separator");
        }
        catch (Exception e) {
            System.out.println("ERROR: unsigned applet should be able to read file.separator");
            e.printStackTrace();
            testFlag = false;
        }

    }
}
