import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

/**
 * Posts one shift-A key press to its own system queue; a queue pushed by EventQueueAppContext
 * counts it only if the two applets share that queue.
 */
public class EventQueueAppContext1 extends AppletMain {
    EventQueue eq;
    
    public EventQueueAppContext1() {
    }
 
    public void init() {
       try {
          Toolkit tk = getToolkit();
          // Taken in init so start can post directly; if this throws, the field stays null and the
          // post in start fails inside its own catch.
          eq = tk.getSystemEventQueue();
          System.out.println(">>>>>>>>>  EventQueue "+eq);
       } catch(Exception e) {
          System.out.println("Exception in init method");
          e.printStackTrace();
       }
    } 

    public void start() {
        waitTimeMlsecs(1000);   
       
        try {
           requestFocus();

           eq.postEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_A, 'a'));

        } catch(Exception e) {
           System.out.println("Exception thrown in start method : "+e);
           e.printStackTrace();
        }  
    }  // end of start

    public String getAppletInfo() {
      return(getParameter("appletName"));
    }

    public void paint(Graphics g) {
        Rectangle boundsRect = getBounds();
        g.drawRect(boundsRect.x, boundsRect.y, boundsRect.width-2, boundsRect.height-2);
        g.drawString("EventQueueAppContext1 applet ", 10, 50);
    }  

} // end of EventQueueAppContext1
