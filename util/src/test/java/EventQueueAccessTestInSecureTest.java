import static org.junit.Assert.assertFalse;

import java.awt.event.KeyEvent;

import org.junit.Test;

/**
 * The applet's event queue outside a browser, where no security manager refuses the privileged
 * clipboard request: the applet must record that as a failure.
 */
public class EventQueueAccessTestInSecureTest {

    @Test
    public void grantedClipboardFails() {
        EventQueueAccessTestInSecure applet = new EventQueueAccessTestInSecure() {
            public void setStatus() {
                // no result server here; the verdict is read from testFlag
            }
        };
        applet.new MyEventQueue1().dispatchEvent(new KeyEvent(applet, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_A, 'a'));
        assertFalse(applet.testFlag);
    }
}
