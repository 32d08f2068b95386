/*
 * Applet that makes four attempts to load an image: from the HTTP URL in the
 * illegalRedirectHttpGifURL parameter and from a local temp file, each through Applet.getImage and
 * through Toolkit.createImage with a URLImageSource. Every attempt must throw a SecurityException;
 * a normal return or a malformed URL clears testFlag. setStatus reports after all four, and paint
 * draws img if one was set.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import sun.awt.image.URLImageSource;

public class CreateIllegalImage extends AppletMain {
    Image img;
    
    public void start() {
      String http_name = getParameter("illegalRedirectHttpGifURL");
      String file_name = null;
      String local_file_name = null;
      // Any os.name containing Win gets a C: drive path; all other systems get an absolute /tmp
      // path.
      if (System.getProperty("os.name").indexOf("Win")!=-1)
        {
          file_name = "file://C:/tmp/javalogo52x88.gif";
          local_file_name = "C:/tmp/javalogo52x88.gif";
        }
      else
       {
          file_name = "file:///tmp/javalogo52x88.gif";
          local_file_name = "/tmp/javalogo52x88.gif";            
       }
      try {
	  img = getImage(new URL(http_name));
	  testFlag = false;
	  System.out.println(">>>> ERROR: no security expcetion, getImage(new URL(http_name) failed");
      } catch( MalformedURLException e ) {
	      e.printStackTrace();
	      testFlag = false;
      } catch (SecurityException se) {
      }
      
      // Each try block stands alone, so an error in one attempt does not skip the later ones.
      try {
	  img = getImage(new URL(file_name));
	  testFlag = false;
	  System.out.println(">>>> ERROR: no security expcetion, getImage(new URL(file_name) failed");
      } catch( MalformedURLException e ) {
	      e.printStackTrace();
	      testFlag = false;
      } catch (SecurityException se) {
      }
 

      try {
	  // This URLImageSource gets the raw string, while the last attempt wraps the file name in a
	  // URL first.
	  img = Toolkit.getDefaultToolkit().createImage(
	      new URLImageSource( http_name) );
	  System.out.println(">>>> ERROR: no security exception, createImage(http_name) failed");
	  testFlag = false;
      } catch( MalformedURLException e ) {
	      e.printStackTrace();
	      testFlag = false;
      } catch (SecurityException se) {
      }

      try {
	  img = Toolkit.getDefaultToolkit().createImage(
	      new URLImageSource(new URL( file_name) ));
	  System.out.println(">>>> ERROR: no security exception, createImage(file_name) failed");
	  testFlag = false;
      } catch( MalformedURLException e ) {
	      e.printStackTrace();
	      testFlag = false;
      } catch (SecurityException se) {
      }



      setStatus();

    }
  public void paint(Graphics g) {
    if (img != null) {
      g.drawImage(img, 10, 10, this);
    }
  }


}
