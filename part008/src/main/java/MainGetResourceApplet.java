/*
 * Loads a named resource through the class of a separately supplied loader applet, shows the
 * outcome on screen and reports pass or fail. init picks the resource name and start tells the
 * page through JavaScript that the applet is ready. A later setResourceLoader call stores the
 * loader and starts a background thread that loads the resource, repaints and reports. That thread
 * writes statusText, img and testFlag, which paint and setStatus then read.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import javax.imageio.ImageIO;

import netscape.javascript.JSObject;

/**
 * This Applet will attempt to load a Resource via getClass().getResourceAsStream()
 * It will load either a TXT or an image resource
 */
public class MainGetResourceApplet
    extends AbstractApplet {

  /**
   * Guards start so the appletReady callback fires only once, even if start is called again.
   */
  boolean started = false;

  Applet resourceLoader = null;
  String statusText = "The Resource has not loaded yet...";
  String resourceToRead = null;
  Image img = null;
  /**
   * Stays true unless the stream is null or loading throws; setStatus turns it into the final
   * result.
   */
  boolean testFlag = true;

  public void init() {
    // The Resourcename parameter selects the file; without it the applet reads resource.txt.
    String resName = getParameter("Resourcename");
    if (resName != null) {
      resourceToRead = resName;
    } else {
      //default resource
      resourceToRead = "resource.txt";
    }
  }

  public void start() {
    if (started) {
      MsgPrinter.printMsg("MainGetResourceApplet.start - already started, will not restart");
      return;
    }
    started = true;
    setAppletReady();
  }

  public void setAppletReady() {
    MsgPrinter.printMsg("MainGetResourceApplet.setAppletReady");
    boolean ok = callJavascript("appletReady");
    MsgPrinter.printMsg("MainGetResourceApplet.setAppletReady was successful? " + ok);
  }

  public void setResourceLoader(Applet loader) {
    MsgPrinter.printMsg("MainGetResourceApplet.setResourceLoader setting loader to: " +
                        loader);
    this.resourceLoader = loader;
    setup();
  }

  /**
   * Same as the Applet overload: it stores the loader and launches setup.
   */
  public void setResourceLoader(GetResourceHelperApplet loader) {
    MsgPrinter.printMsg("MainGetResourceApplet.setResourceLoader setting loader to: " +
                        loader);
    this.resourceLoader = loader;
    setup();
  }

  private void setup() {
    final MainGetResourceApplet applet = this;
    Runnable runnable = new Runnable() {
      public void run() {
        applet.loadTheResource();
        repaint(); //for status update
        applet.setStatus();
      }
    };
    // Loading runs off the caller's thread; repaint comes after the load so paint shows the
    // updated statusText.
    Thread setupThread = new Thread(runnable);
    setupThread.start();
  }

  /**
   * Do the actual action.
   */
  private void loadTheResource() {
    StringWriter writer = new StringWriter();
    InputStream in = getResourceStream(resourceToRead);
    if (in == null) {
      testFlag = false;
      statusText = "ERROR: Returned stream is null";
      return;
    }
    try {
      // Any name containing "txt" anywhere is read as text, so "notes.txt" and even "txtlogo.png"
      // take this branch; other names are decoded as images.
      if (resourceToRead.indexOf("txt") != -1) {
        readStream(in, writer);
        statusText = "PASSED ,data from file : " + writer.toString();
      } else {
        img = ImageIO.read(new BufferedInputStream(in));
        statusText = ("Image test PASSED");
      }
    } catch (Exception e) {
      statusText = " ERROR: The resource could not be loaded";
      e.printStackTrace();
      testFlag = false;
    } finally {
      // The stream is closed on every path after a successful open, and a failing close is
      // ignored.
      try { in.close(); } catch (IOException e) {}
    }
  }

  /**
   * getResourceStream, for a given filename
   */
  protected InputStream getResourceStream(String name) {
    if (resourceLoader != null) {
      // The leading slash makes the name absolute, so the lookup goes through the loader applet's
      // class rather than this class.
      return resourceLoader.getClass().getResourceAsStream("/" + name);
    } else {
      MsgPrinter.printMsg("ERROR: getResourceStream returned null");
    }
    return null;
  }

  /**
   * Read stream into writer
   */
  private void readStream(InputStream in, StringWriter out) throws IOException {
    String line = null;
    BufferedReader buffin =
        new BufferedReader(new InputStreamReader(in));
    synchronized (in) {
      synchronized (out) {
        // readLine drops line terminators, so a newline is appended to each line; for example
        // "a\r\nb" is written as "a\nb\n".
        while ( (line = buffin.readLine()) != null) {
          out.write(line);
          if (!line.endsWith("\n")) {
            out.write("\n");
          }
        }
        out.flush();
      }
    }
  }

  /**
   * calls the given JS method and passes parameters
   */
  public boolean callJavascript(String methodName, String[] parameters) {

    // Rejects a null or blank name, or the literal "undefined" in any letter case, before touching
    // the browser window.
    if (methodName == null || methodName.trim().length() == 0 ||
        methodName.equalsIgnoreCase("undefined")) {
      System.err.println("MainGetResourceApplet.callJavascript: "
                         + "method to call is undefined");
      return false;
    }

    JSObject win = null;

    try {
      // Any exception or error from the bridge is caught below and reported as false.
      win = JSObject.getWindow(this);
      if (win == null) {
        System.err.println("JSObject window was null");
        return false;
      } else {
        win.call(methodName, parameters);
        return true;
      }
    } catch (Exception jse) {
      System.err.println("Exception: " + jse);
      return false;
    } catch (java.lang.Throwable t) {
      System.err.println("Exception: " + t);
      return false;
    }
  }

  /**
   * simplified to not always pass in parameters
   */
  public boolean callJavascript(String methodName) {
    // Passes null in place of the argument array.
    return callJavascript(methodName, null);
  }

  /**
   * paint()
   * draws the status text and, if loaded, the image.
   */
  public void paint(Graphics g) {
    Font f = new Font("Helvetica", Font.BOLD, 14);
    g.setFont(f);
    // Text is drawn at (50,50) and any image below it at (50,100); passing this as observer lets
    // the applet repaint as image data arrives.
    g.drawString(statusText, 50, 50);
    if (img != null) {
      g.drawImage(img, 50, 100, this);
    }
  }

  /**
   * Report back on the actions.
   */
  public void setStatus() {
    if (testFlag) {
      MsgPrinter.printMsg("Final status : TEST PASSED");
      setResult(true);
    } else {
      MsgPrinter.printMsg("Final status : TEST FAILED");
      setResult(false);
    }
  }

}
