import java.awt.Graphics;

/**
 * Draws the text the page's script hands to draw; the paint that draws it reports the verdict.
 */
public class DrawingApplet extends AppletMain {
    String text;

    public void draw(String s) {
        text = s;
        repaint();
    }

    public void paint(Graphics g) {
        if (text != null) {
            g.drawString(text, 10, 20);
            setStatus();
        }
    }
}
