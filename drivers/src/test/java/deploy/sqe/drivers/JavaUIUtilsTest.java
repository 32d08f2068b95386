package deploy.sqe.drivers;

import static org.junit.Assert.assertSame;

import java.awt.Frame;
import java.awt.Window;

import org.junit.Test;

/**
 * Finding a window by title among this JVM's windows.
 */
public class JavaUIUtilsTest {

    @Test
    public void searchByWindowTypePassesAnUntitledPopup() {
        Window popup = new Window((Frame) null);
        Frame frame = new Frame("JavaUIUtilsTest target");
        // A window joins the list that findWindow scans once it is made displayable.
        popup.pack();
        frame.pack();
        try {
            assertSame(frame, JavaUIUtils.findWindow("JavaUIUtilsTest target", "java.awt.Window", true, 3000));
        } finally {
            popup.dispose();
            frame.dispose();
        }
    }
}
