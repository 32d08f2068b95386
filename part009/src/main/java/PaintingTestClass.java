/*
 * Applet that draws one 256-character Unicode page as a 16 by 16 grid in a chosen font and size,
 * and changes the page or size from the arrow keys. init lays out a 32 by 18 cell grid from the
 * applet size. paint picks a header font once and then redraws everything through font_test.
 * keyPressed changes the page or size and requests a repaint. start sends a fixed sequence of
 * arrow keys with a Robot, records success in the inherited testFlag and calls setStatus.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class PaintingTestClass extends AppletMain implements KeyListener
{
    Font screen_font;

    int width;
    int height;

    int cell_width;
    int cell_height;
    int cell_base;

    int left_margin;
    int top_margin;

    int x;
    int y;

    int font_test_page = 0;
    int font_test_size = 20;
    boolean font_test_type;

    @Override
    public void init()
    {
        setBackground(Color.white);
        width    = getSize().width;
        height   = getSize().height;
        // Integer division leaves spare pixels, and the margin centres them. For a width of 500,
        // cell_width is 15, the grid uses 480 pixels and left_margin is 10.
        cell_width = width/32;
        left_margin = (width - 32*cell_width)/2;
        cell_height = height/18;
        top_margin = (height - 18*cell_height)/2;

        // Key events reach keyPressed only while the applet has focus, which is why paint calls
        // requestFocus.
        addKeyListener(this);
    }

    @Override
    public void start()
    {
        System.out.println("Applet started");
        // Drive the applet with simulated arrow key presses
        try
        {
            // From the initial state, five right presses reach page 5 and two left presses return
            // to page 3. Two up presses then give size 22 and two down presses give size 20,
            // assuming the applet holds focus.
            Robot robo = new Robot();

            for(int i=0; i<5; i++)
            {
                robo.keyPress(KeyEvent.VK_RIGHT);
                robo.keyRelease(KeyEvent.VK_RIGHT);
                robo.delay(2000);
            }

            for(int i=0; i<2; i++)
            {
                robo.keyPress(KeyEvent.VK_LEFT);
                robo.keyRelease(KeyEvent.VK_LEFT);
                robo.delay(2000);
            }

            for(int i=0; i<2; i++)
            {
                robo.keyPress(KeyEvent.VK_UP);
                robo.keyRelease(KeyEvent.VK_UP);
                robo.delay(2000);
            }

            for(int i=0; i<2; i++)
            {
                robo.keyPress(KeyEvent.VK_DOWN);
                robo.keyRelease(KeyEvent.VK_DOWN);
                robo.delay(2000);
            }

            testFlag = true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Any exception while creating or driving the Robot marks the run as failed.
            testFlag = false;
        }
        System.out.println("before setting result ");
        setStatus();
        System.out.println("after setting result ");
    }

    @Override
    public void stop()
    {
        System.out.println("Applet stopped");
    }

    @Override
    public void paint(Graphics g)
    {
        // The header font is computed only on the first paint, because it needs the Graphics font
        // metrics.
        if (screen_font==null)
        {
            int sf_cell_width = width/48;
            int fs = 13;
            int cw, ds;
            screen_font = new Font("Courier", Font.PLAIN, fs);
            cw = g.getFontMetrics(screen_font).charWidth('0');
            // Searches for the largest Courier size whose '0' is no wider than width/48. Growing
            // steps back one size on overshoot and keeps 96 if the target is never reached;
            // shrinking stops at the first fit or at size 1.
            if (cw < sf_cell_width)
            {
                for (fs = 14; fs<=96; fs++)
                {
                    screen_font = new Font("Courier", Font.PLAIN, fs);
                    cw = g.getFontMetrics(screen_font).charWidth('0');
                    if (cw == sf_cell_width)
                    {
                        break;
                    }
                    else if (cw > sf_cell_width)
                    {
                        screen_font = new Font("Courier", Font.PLAIN, fs-1);
                        cw = g.getFontMetrics(screen_font).charWidth('0');
                        break;
                    }
                }
            }
            else if (cw > sf_cell_width)
            {
                for (fs = 12; fs>=1; fs--)
                {
                    screen_font = new Font("Courier", Font.PLAIN, fs);
                    cw = g.getFontMetrics(screen_font).charWidth('0');
                    if (cw <= sf_cell_width) break;
                }
            }
            ds = g.getFontMetrics(screen_font).getDescent();
            // Baseline offset inside a cell that leaves room for the descent plus one pixel.
            cell_base = cell_height - 1 - ds;
        }
        requestFocus();
        font_test(g);
    }

    void font_test(Graphics g)
    {
        g.setFont(screen_font);
        y = top_margin;
        g.setColor(Color.white);
        // Clears the two-row header band so the previous title does not show through.
        g.fillRect(left_margin, y, 32*cell_width, 2*cell_height);
        g.setColor(Color.black);
        g.drawString
        (
            "  Unicode Page " + font_test_page
            + (font_test_type ? " [Monospaced" : " [Courier")
            + ", size " + font_test_size + "]",
            left_margin, y + cell_base + 8
        );
        y += 2*cell_height;
        Font test_font = new Font
            (
                font_test_type ? "Monospaced" : "Courier",
                Font.PLAIN,
                font_test_size
            );
        if (test_font==null)
        {
            System.out.println("Test font is null!");
            return;
        }
        g.setFont(test_font);

        char[] array = new char[1];
        for (int i=0; i<16; i++)
        {
            x = left_margin;
            for (int j=0; j<16; j++)
            {
                g.setColor(Color.black);
                // Column j holds the high nibble and row i the low nibble within the page. Page 3,
                // row 2, column 5 gives 768 + 80 + 2 = 850.
                array[0] = (char)(256*font_test_page + 16*j + i);
                g.drawChars(array,0,1,x+cell_width/2,y+cell_base+2);
                // Each column spans two cells, so 16 columns fill the 32-cell width.
                x += 2*cell_width;
            }
            y += cell_height;
        }
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        int key;

        key = e.getKeyCode();

//		Catch keypresses that will not come as KEY_TYPED events
    switch (key)
    {
        case KeyEvent.VK_RIGHT:
        // The page wraps within 0 to 255 and the size within 1 to 48, in both directions.
        if (++font_test_page == 256) font_test_page = 0;
        repaint();
        break;
        case KeyEvent.VK_LEFT:
        if (--font_test_page == -1) font_test_page = 255;
        repaint();
        break;
        case KeyEvent.VK_UP:
        if (++font_test_size == 49) font_test_size = 1;
        repaint();
        break;
        case KeyEvent.VK_DOWN:
        if (--font_test_size == 0) font_test_size = 48;
        repaint();
        break;
    }
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
    }
}
