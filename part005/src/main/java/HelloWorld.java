/*
 * Draws a greeting applet and, when asked, reports "TEST PASSED" to a result server on port 51135
 * of the host it was loaded from. In a browser, start() reads the setResult parameter to decide
 * whether to report. Run standalone, main hosts the applet in a frame, takes the flag from its
 * first argument and finds the host through the JNLP BasicService. The other lifecycle methods
 * only log.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;

/**
 * A classic Hello world applet.
 * 
 */
public class HelloWorld extends Applet {
    Color background;
    Color foreground;
    /**
     * Stays null until start() assigns it.
     */
    Boolean setResult = null;

    String[] testClassNames = new String[] {"TestProperties", "TestURL", "TestFile"};

    /**
     * Constructor of the object
     */
    public HelloWorld() {
        background = Color.RED;
        foreground = Color.GREEN;
    }

    /**
     * Method to paint the applet foreground
     * 
     * @param g
     *  the graphics object
     */
    public void paint(Graphics g) {
        g.setColor(foreground);
        g.drawString("Hello world!", 50, 25);
    }

    /**
     * Method for initializing the applet
     *  
     */
    public void init() {
       System.out.println(">>>>>>>  HelloWorld init()");
    }

    public void start(){

       System.out.println("HelloWorld gets Launched successfully. Test passed");

       // A missing parameter counts as false; otherwise parseBoolean is true only for "true" in
       // any case, so "yes" or "1" also give false.
       setResult = ((getParameter("setResult")) == null)? false :
                 Boolean.parseBoolean(getParameter("setResult"));
       System.out.println(">>>>>>>  setResult:"+setResult);
       if(setResult) {
          try {
             ResultSender rs = new ResultSender();
             System.out.println(">>>>>>>  try to connect server");
             // Any failure here, including a refused connection, is only printed, so the applet
             // keeps running.
             rs.connectToServer(this.getCodeBase().getHost(), 51135);
             rs.sendStatus("TEST PASSED");
          } catch (Throwable e) {
             e.printStackTrace();
          }
       }
    }

    public void stop(){
        System.out.println(">>>>>>> HelloWorld stop()");
    }

     public void destroy(){
        System.out.println(">>>>>>> HelloWorld destroy()");
    }

    protected void finalize() throws Throwable {
        System.out.println(">>>>>>> HelloWorld finalize()");
    }

    // main method here to make it runnable within a frame window...
    public static void main(String[] args) {
        final HelloWorld obj = new HelloWorld();
        Frame frame = new Frame("MyApplet");
        frame.addWindowListener(
                new WindowAdapter() {
                    // No browser drives the lifecycle in a frame, so closing the window calls stop
                    // and destroy directly before ending the JVM.
                    public void windowClosing(WindowEvent e) {
                        obj.stop();
                        obj.destroy();
                        System.exit(0);
                    }
                }
        );

        frame.add("Center", obj);
        frame.setVisible(true);
        frame.setSize(500, 500);
        boolean b = false;
        // With no arguments the flag stays false and nothing is sent.
        if (args.length > 0) {
            b = Boolean.parseBoolean(args[0]);
        }
        if (b) {
          try {
            ResultSender rs = new ResultSender();
            System.out.println(">>>>>>>  try to connect server");
            rs.connectToServer(getAppAddress(), 51135);
            rs.sendStatus("TEST PASSED");
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
    }

    public static String getAppAddress(){
            BasicService bs;
            // Outside a JNLP launch the lookup throws, so the host falls back to "localhost".
            try {bs = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
             return bs.getCodeBase().getHost();
    		} catch (Exception ex) {
              return "localhost";
    		}  
    }

}
