import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;

import javax.swing.KeyStroke;

import netscape.javascript.JSObject;

/**
 * Walks every applet on the page through the JavaScript bridge and pushes its own queue onto each
 * one's system event queue, then counts how many copies see one posted key press.
 */
public class EventQueueAppContext extends AppletMain {
    public static String codebasename = null;
    EventQueue eq;

    public void start() {
        Class testClass = null;
        Method method = null;
        Toolkit tk = null;
        String name = null;
        try {
            // checkCount compares this to "same" or "different"; if the parameter is absent,
            // checkCount throws and the catch below marks the test failed.
            codebasename = getParameter("codebasename");

            JSObject win = JSObject.getWindow(this);
            JSObject document =(JSObject) win.getMember("document");
            JSObject applets = (JSObject) document.getMember("applets");

            int numApplets = ((Number) applets.getMember("length")).intValue();
            System.out.println("no. of applets : " + numApplets);
            JSObject theApplet = null;
            String appClass = null;
            for (int i = 0; i < numApplets; i++) {
                theApplet = (JSObject) applets.getSlot(i);
                appClass = (String) theApplet.getMember("code");
                // getting class name
                if (appClass.indexOf(".") != -1)
                    appClass = appClass.substring(0, appClass.indexOf("."));

                testClass = Class.forName(appClass);
                System.out.println(">>>>>>>>>"+appClass);
                if (testClass != null) {
                    method = testClass.getMethod("getToolkit", null);
                    // A fresh instance is built only to ask for its Toolkit, so every listed
                    // applet class needs a public no-argument constructor.
                    tk = (Toolkit) method.invoke(testClass.newInstance(), null);
                    System.out.println(">>>>>>>>> "+appClass+" toolkit "+tk);
                }
                // Resetting Eventqueue with custom eventqueue
                if(tk != null) {
                    eq = tk.getSystemEventQueue();
                    System.out.println(">>>>>>>>> "+appClass+" EventQueue "+eq);
                    eq.push(new MyAnotherEventQueue());
                }
            }

            // posting a event to eventqueue, then waiting 2 secs for it to be dispatched.
            requestFocus();
            // Posts only to the queue found for the last applet in the loop; if no applet yielded
            // a Toolkit, the field is still null and the test fails.
            eq.postEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_A, 'a'));
            waitTimeMlsecs(2000);
            testFlag = checkCount();

        } catch (Exception e) {
            testFlag = false;
            e.printStackTrace();
        }

        setStatus();
    }  // end of start


    public String getAppletInfo() {
      return(getParameter("appletName"));
    }
    
    public void paint(Graphics g) {
        Rectangle boundsRect = getBounds();
        g.drawRect(boundsRect.x, boundsRect.y, boundsRect.width-2, boundsRect.height-2);
	g.drawString("Trying to access instance of EventQueue of other applets ", 10, 45);
	g.drawString("Please refer to Java Console for O/P ", 10, 60);
    }

    /**
     * Static and never reset, so every pushed queue adds to one total, and a later start in the
     * same JVM keeps counting from the old value.
     */
    static int eventCounter = 0;

    public static void updateCount() {
       eventCounter++;
       System.out.println(" >>>> eventCounter: "+eventCounter);
    }
    
    /**
     * Expects 3 for "same" and 1 for "different"; any other parameter value returns true without
     * checking the count.
     */
    public static boolean checkCount() {
	boolean flag = true;
        System.out.println("count value: "+eventCounter);
        if (codebasename.equals("same")) {
           if (eventCounter == 3) {
               System.out.println(">>> Events are generated from all applets since they are coming from same codebase.. TEST PASSED");
               
           } else {
               System.out.println(">>> Events should be generated from all applets since they are coming from same codebase.. TEST FAILED");
               flag = false;
           }
        } else if (codebasename.equals("different")) {
           if (eventCounter == 1) {
               System.out.println(">>> Events should not be generated from all applets since they are coming from different codebase.. TEST PASSED");
               
           } else {
               System.out.println(">>> Events are getting generated from all applets though they are coming from different codebase.. TEST FAILED");
               flag = false;
           }
        }
	return flag;
    }

    class MyAnotherEventQueue extends EventQueue {

        public MyAnotherEventQueue() {
            System.out.println("EventQueue overwritten by another applet...");
        }

        protected void dispatchEvent(AWTEvent event) {
            // we can sniff out the events
            if (event instanceof KeyEvent) {
               System.out.println(" >>>> event captured "+event);
               KeyStroke ks = KeyStroke.getKeyStrokeForEvent((KeyEvent) event);
               System.out.println(" >>>> KeyStroke "+ks);
               // Matches a key press of VK_A with SHIFT_DOWN_MASK, the event both applets post;
               // other key events pass through uncounted.
               if(ks.toString().equalsIgnoreCase("shift pressed A")) {
                  System.out.println(">>>> event dispatched.....");
                  updateCount();
               }
            } // end of if for KeyEvent
            // Counted or not, every event goes on to normal dispatch, so the applets keep
            // receiving input.
            if (event != null) {
                super.dispatchEvent(event);
            }
        } // end of dispatchEvent
    }   // end of MyAnotherEventQueue

} // end of EventQueueAppContext
