/*
 * Expects loading an image from the URL in the illegalRedirectHttpGifURL parameter to be stopped
 * by a SecurityException. Reaching the panel code, or any other exception, clears the inherited
 * testFlag; setStatus runs afterwards in every case.
 */
import java.awt.BorderLayout;
import java.awt.Image;
import java.net.URL;

public class GetRedirect extends JAppletMain {
    public void init() {
        Image img = null;
        try {
            String strURL = getParameter("illegalRedirectHttpGifURL");
            img = getImage(new URL(strURL));
            ImagePanel pane = new ImagePanel(img);
            getContentPane().add(pane, BorderLayout.CENTER);
        	System.out.println("ERROR Security exception is not getting thrown");
        	testFlag = false;

        } catch (SecurityException sx){
        } catch (Exception ex) {
            System.out.println("ERROR " + ex + " is not expected");
		    testFlag = false;
        }
        setStatus();
    }
}
