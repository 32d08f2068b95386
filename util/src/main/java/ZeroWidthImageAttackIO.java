/*
 * Applet that decodes the image named by the imageName parameter with ImageIO during init, turns
 * the outcome into a PASS or FAIL label drawn by paint, and then calls setStatus.
 * IllegalArgumentException and ArrayIndexOutOfBoundsException from the decode are swallowed and
 * leave the test passing. Malformed URLs, I/O errors and other exceptions fail it. start and stop
 * only log.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;

public class ZeroWidthImageAttackIO extends AppletMain {

    private Image img;
    private boolean autoFlag;
    /**
     * Starts true; init's catches clear it and imageUpdate sets it again.
     */
    private boolean testflag = true;
    private String testStr = "TEST";

    public ZeroWidthImageAttackIO() {}

    public void init() {
        System.out.println("ZeroWidthImageIOTest:> Inside init() method");
        img = null;
        try {
            URL url = new URL(getCodeBase(), getParameter("imageName"));
            System.out.println("url=" + url);
            // ImageIO.read returns null when no reader recognises the data; img then stays null
            // and paint draws only the label.
            img = ImageIO.read(url);
            System.out.println("img=" + img);
        } catch (MalformedURLException e) {
            testflag = false;
            e.printStackTrace();
        } catch (IOException e) {
            testflag = false;
            e.printStackTrace();
        } catch (java.lang.IllegalArgumentException e1) {
        } catch (java.lang.ArrayIndexOutOfBoundsException e1) {
        } catch (Exception e1) {
            testflag = false;
            e1.printStackTrace();
        }
        

        // testflag starts true, so this reads FAIL only when init met an unexpected exception.
        testStr = (testflag)?(testStr + "  PASS"):(testStr + "  FAIL");
        // The label is fixed here in init, so later changes to testflag do not alter what paint
        // shows.
        repaint();
        setStatus();
    }

    public void start() {
        System.out.println("ZeroWidthImageIOTest:> Inside start() method");
    }

    public void stop() {
        System.out.println("ZeroWidthImageIOTest:> Inside stop() method");
    }

    public void paint(Graphics g) {
        try {
            if (img != null) {
                g.drawImage(img,0,0,this);
            }
            g.drawString(testStr, 100, 50);
        } catch (Exception e) {
            System.out.println("ZeroWidthImageIOTest:> Inside paint() method");
        }
    }

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width,int height) {
        // ALLBITS arrives once drawImage has the whole image; the flag is set true, but testStr
        // was already built in init.
        if ((infoflags & ALLBITS) != 0) {
            testflag = true;
            System.out.println("Test passed.");
        }
        
        
        return super.imageUpdate(img, infoflags, x, y, width, height);

    }
}
