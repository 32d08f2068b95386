/*
 * fromJS stores the given frame and registers this applet as the button's action listener;
 * clicking the button then disposes of that frame. actionPerformed depends on fromJS having run
 * first, since frameWindow is null until then.
 */
import deploy.sqe.drivers.AbstractJApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class JAppletDirectTestApplet extends AbstractJApplet implements ActionListener {
    JFrame frameWindow;
    
    public JAppletDirectTestApplet() {
    }

    public void init() {
    }
  
    public void fromJS (JFrame jsFrame, JButton jsButton) {
        try {
        frameWindow = jsFrame;
        
        // A null button throws here; the catch only logs it, so no listener is registered.
        jsButton.addActionListener(this);
        } catch (Exception e){
            MsgPrinter.printMsg("Exception init()" + e);
        }
    }    
   
     public void actionPerformed(ActionEvent e){
        frameWindow.dispose();
    }
}
