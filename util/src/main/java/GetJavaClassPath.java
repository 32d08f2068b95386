import java.awt.Graphics;

public class GetJavaClassPath extends AppletMain{

    public void init() {
        System.out.println("inside init");
    }

    public void start() {
        System.out.println("inside start");
        // Passes only if reading java.class.path throws SecurityException. Any other exception,
        // or a successful read, is a failure.
        testFlag = test1();
        setStatus();
    }

    public void paint(Graphics g) {
        g.drawString("test applet", 10, 10);
    }

        boolean test1() {
            try {
                System.getProperty("java.class.path");
                System.out.println("ERROR: unsigned applet is able to read java.class.path");
                return false;
            } catch(SecurityException e) {
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

}
