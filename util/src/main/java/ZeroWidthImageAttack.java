/*
 * Applet that checks how an image named by the imageName parameter is handled. start first fetches
 * the raw bytes through isImageExiting, then loads the image with getImage and waits on a
 * MediaTracker. The zerowidth parameter decides whether an incomplete load counts as a failure.
 * The outcome is folded into testStr, drawn by paint and reported through setStatus. imageUpdate
 * can set the inherited testFlag true when the image finishes loading, so its asynchronous calls
 * also shape the result.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ZeroWidthImageAttack extends AppletMain {

    /**
     * Null until start loads it; paint skips drawing while it is null.
     */
    private Image img;
    /**
     * True only when the zerowidth parameter is exactly "true"; in that case a load that does not
     * reach COMPLETE fails the test.
     */
    private boolean zeroWidthFlag;
    private String testStr = "TEST";
    /**
     * Resolved against the code base; read in start before isImageExiting uses it.
     */
    private String imageName;

    public ZeroWidthImageAttack() {}

    public void init() {
        System.out.println("ZeroWidthImageTest:> Inside init() method");
        
        img = null;
    }

    public void start() {
        System.out.println("ZeroWidthImageTest:> Inside start() method");
        imageName = getParameter("imageName");

        // The byte-level fetch runs first, so a file that cannot be read fails the test before any
        // image loading is tried.
        if (isImageExiting()) {
            img = getImage(getCodeBase(), imageName);
            System.out.println("imageName=" + imageName + " img=" + img);
            String zeroWidthImage = getParameter("zerowidth");
            System.out.println("zeroWidthImage=" + zeroWidthImage);
            zeroWidthFlag = ((zeroWidthImage != null) && (zeroWidthImage.equals("true"))) ? true : false;
            System.out.println("zeroWidthFlag=" + zeroWidthFlag);
            try {
                MediaTracker mt = new MediaTracker(this);
                if (img != null) {
                    mt.addImage(img,0);
                }
                try {
                    // Blocks until the images under ID 0 finish loading, error or abort; if img
                    // was null, nothing is registered under that ID.
                    mt.waitForID(0);
                } catch (InterruptedException e) {
                    testFlag = false;
                }
                // Passing false means statusID only reports the state reached, without starting a
                // load.
                int status = mt.statusID(0, false);
                System.out.println("Image Lodaing Status=" + status);
                if (status != MediaTracker.COMPLETE) {
                    // Without zerowidth, an incomplete load is only logged and leaves testFlag as
                    // it was.
                    if (!zeroWidthFlag) {
                        System.out.println("Malformed Image " + imageName + " is not loading ..status is " + status);

                    } else {
                        testFlag = false;
                    }
                } else if (status == MediaTracker.COMPLETE) {
                    System.out.println("Test Passed.Image loading status is COMPLETE" + status);
                }
                // Six-second pause before the result is reported, during which imageUpdate
                // callbacks may still change testFlag.
                Thread.sleep(6000);
            } catch (Exception ex) {
                testFlag = false;
                System.out.println("Exception:> Inside start() method" + ex.getMessage());
                ex.printStackTrace();
            }
        } else {
            testFlag = false;
            System.out.println("Image is not available in path");
        }
        
        // For example, "TEST" becomes "TEST  PASS" or "TEST  FAIL"; testStr is not reset, so a
        // second start appends again.
        testStr = (testFlag)?(testStr + "  PASS"):(testStr + "  FAIL");
        repaint();
        setStatus();
    }

    public void stop() {
        System.out.println(":> Inside stop() method");
    }

    public void paint(Graphics g) {
        try {
            if (img != null) {
                g.drawImage(img,0,0,this);
            }
            g.drawString(testStr, 50, 50);
        } catch (Exception e) {
            System.out.println("ZeroWidthImageTest:> Inside paint() method");
        }
    }

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width,int height) {
        // ALLBITS marks the whole image as loaded; any such callback sets testFlag true, even
        // after an earlier failure was recorded.
        if ((infoflags & ALLBITS) != 0) {
            testFlag = true;
            System.out.println("ZeroWidthImageTest: Test passed.");
        }
        return super.imageUpdate(img, infoflags, x, y, width, height);
    }

    /**
     * Returns true only if the URL built from the code base and imageName opens and reads to end
     * of stream; any IOException gives false. The bytes collected are not used afterwards.
     */
    private boolean isImageExiting() {
        boolean status = false;
        byte[] buf = new byte[1024];
        URLConnection urlc = null;
        InputStream is = null;
        try {
            URL url = new URL(getCodeBase(), imageName);
            System.out.println("URL=" + url);
            urlc = url.openConnection();
            is = urlc.getInputStream();
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // read returns -1 at end of stream, which ends the loop.
            while ((len = is.read(buf))  > 0) {
                bos.write(buf, 0, len);
            }
            is.close();
            bos.close();
            status = true;
        } catch (IOException e) {
            System.out.println("IOException:> Inside isImageExiting() method " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                // Closes the stream when an IOException came before the close above.
                if (is != null) is.close();
            } catch (IOException e) {}
        }
        return status;
    }
}
