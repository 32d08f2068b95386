/*
 * Applet that checks whether a privileged block in its own event-dispatch code can reach the
 * system clipboard. init pushes MyEventQueue1 onto the system event queue, and start posts a
 * synthetic Shift+A KEY_PRESSED. When the pushed queue dispatches that event, MyAction1 asks for
 * the clipboard inside doPrivileged. A SecurityException marks the test passed, getting the
 * clipboard without one marks it failed, and setStatus runs after each event this queue
 * dispatches.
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

public class EventQueueAccessTestInSecure extends AppletMain {

    /**
     * System event queue. It stays null if init threw or the toolkit was null; start's postEvent
     * then throws, and start reports that as a failure.
     */
    EventQueue eq;

    public void init() {
        try {
            Toolkit tk = Toolkit.getDefaultToolkit();
            System.out.println("Toolkit : " + tk);
            if (tk != null) {
                eq = tk.getSystemEventQueue();
                System.out.println("pushing the eventqueue");
                // After push, events posted to eq are dispatched through
                // MyEventQueue1.dispatchEvent.
                eq.push(new MyEventQueue1());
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
        // Reports a failure already recorded in init before the key event is posted.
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

    /**
     * Only KEY_PRESSED events trigger the clipboard request; other events, including the matching
     * KEY_RELEASED, go straight to the standard dispatch.
     */
    class MyEventQueue1 extends EventQueue {

        boolean check = true;

        protected void dispatchEvent(AWTEvent event) {
            try {
                if (event instanceof KeyEvent) {
                    System.out.println(">>>>dispatching the event in MyEventQueue1");
                    System.out.println(" >>>>" + event);
                    String actionKey = "myAction";
                    System.out.println(event);
                    if (event.getID() == KeyEvent.KEY_PRESSED) {
                        // Calls the action directly with an ActionEvent built from the key event's
                        // source, id and modifiers, so the request runs on the dispatch thread
                        // inside this queue.
                        AbstractAction action = new MyAction1(actionKey);
                        action.actionPerformed(new ActionEvent(event.getSource(), event.getID(),
                                actionKey, ((KeyEvent) event).getModifiers()));
                        // Reaching this line means getSystemClipboard returned without a
                        // SecurityException, which this test counts as a failure.
                        System.out.println(">>> EventQueueAccessTestInSecure : system clipboard was read without a security exception.");
                        System.out.println("Test Failed");
                        testFlag = false;
                    }
                }


                // A SecurityException thrown above skips this call, so the key press that
                // triggered it is never passed to the standard dispatch.
                if (event != null) {
                    super.dispatchEvent(event);
                }

            } catch (SecurityException se) {
                System.out.println(">>> EventQueueAccessTestInSecure : Security exception thrown while trying to read system clipboard which is expected.");
                System.out.println("Test Passed");
                testFlag = true;
            } catch (Exception e) {
                System.out.println(">>>> Exception thrown in dispatchEvent method " + e);
                System.out.println("Test Failed");
                e.printStackTrace();
                testFlag = false;
            }
            // Runs after testFlag is settled for this event, whether the outcome was pass, fail or
            // neither.
            setStatus();
        }

        /**
         * An exception while waiting yields null instead of propagating, and dispatchEvent skips
         * null. An interrupt is set again on the thread, so the dispatch thread still stops.
         */
        public AWTEvent getNextEvent() {
            try {
                return super.getNextEvent();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    class MyAction1 extends AbstractAction {

        MyAction1(String name) {
            super(name);
        }

        public void actionPerformed(ActionEvent evt) {
            // the clipboard access is expected to be refused with a SecurityException
            AccessController.doPrivileged(new PrivilegedAction() {

                public Object run() {
                    Toolkit.getDefaultToolkit().getSystemClipboard();
                    return null;
                }
            });
        }
    }
}
