/*
 * Checks that an applet is denied the user.dir property. test1 returns true only when the read
 * throws SecurityException; a successful read or any other exception gives false. start stores the
 * result in testFlag before setStatus.
 */
import java.awt.Graphics;

public class GetUserDir extends AppletMain {

    public void init () {
        System.out.println("inside init");
    }

    public void start () {
        System.out.println("inside start");
        testFlag = test1();
        setStatus();
    }

    public void paint (Graphics g) {
        g.drawString("test applet", 10,10);
    }

	boolean test1() {
		try {
			String str = System.getProperty("user.dir");
			System.out.println("ERROR: unsigned applet is able to read java.home");
			return false;
		}
		catch (SecurityException se) {
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
