/*
 * Counterpart of EventQueueAccessTestInSecure, with the same queue setup and synthetic Shift+A key
 * press, but MyAction2 only reads the java.version system property inside doPrivileged. Any
 * exception during dispatch marks the test failed, while a run without one leaves testFlag as it
 * was. setStatus runs after each event the pushed queue dispatches.
 */
import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.AbstractAction;

public class EventQueueAccessTestSecure extends AppletMain {

    /**
     * Stays null if init failed; start's postEvent then throws and start records a failure.
     */
    EventQueue eq;

    public void init() {
        try {
            Toolkit tk = Toolkit.getDefaultToolkit();
            System.out.println("Toolkit : " + tk);
            if (tk != null) {
                eq = tk.getSystemEventQueue();
                System.out.println("pushing the eventqueue");
                eq.push(new MyEventQueue2());
            }
        } catch (Exception e) {
            System.out.println("Exception thrown in init method : " + e);
            System.out.println("Test Failed");
            e.printStackTrace();
            testFlag = false;
        }
    }

    public void paint(Graphics g) {
        g.drawString("Please refer to Java Console for O/P ", 10, 50);
    }

    public void start() {
        // Reports an init failure before the key event is posted.
        if (testFlag == false) {
            setStatus();
        }
        try {
            requestFocus();
            eq.postEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_A, 'a'));
        } catch (Exception e) {
            System.out.println("Exception thrown in start method : " + e);
            System.out.println("Test Failed");
            e.printStackTrace();
            testFlag = false;
            setStatus();
        }
    }

    class MyEventQueue2 extends EventQueue {

        protected void dispatchEvent(AWTEvent event) {
            try {
                if (event instanceof KeyEvent) {
                    System.out.println(">>dispatching the event");
                    String actionKey = "myAction";
                    System.out.println(" >>>>" + event);
                    if (event.getID() == KeyEvent.KEY_PRESSED) {
                        AbstractAction action = new MyAction2(actionKey);
                        // Runs the action on the dispatch thread. An exception from it, including
                        // a SecurityException, reaches the catch below and the event is not passed
                        // on.
                        action.actionPerformed(new ActionEvent(event.getSource(), event.getID(),
                                actionKey, ((KeyEvent) event).getModifiers()));
                    }
                }
                if (event != null) {
                    super.dispatchEvent(event);
                }
            } catch (Exception e) {
                System.out.println("Exception thrown in dispatchEvent method " + e);
                System.out.println("Test Failed");
                e.printStackTrace();
                testFlag = false;
            }
            setStatus();
        }

        /**
         * Any exception while waiting, including an interruption, yields null, which dispatchEvent
         * skips.
         */
        public AWTEvent getNextEvent() {
            try {
                return super.getNextEvent();
            } catch (Exception e) {
                return null;
            }
        }
    }

    class MyAction2 extends AbstractAction {

        MyAction2(String name) {
            super(name);
        }

        public void actionPerformed(ActionEvent evt) {
            AccessController.doPrivileged(new PrivilegedAction() {

                public Object run() {
                    // The value is discarded; the test only checks that reading this property
                    // raises no exception.
                    System.getProperty("java.version");
                    return null;
                }
            });
        }
    }
}
