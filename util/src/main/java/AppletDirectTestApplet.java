/*
 * Prints each message from the page's script and rolls the messages into one final result. Any
 * message passed to setString that contains FAILED clears testFlag, and setStatus reads that flag
 * to print and set the final status. fromJS stores a frame and dialog from the page and registers
 * this applet on a button, so a click hides them both.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AppletDirectTestApplet extends AbstractApplet implements ActionListener
{
    Frame frameWindow;
    Dialog dialog;
    /**
     * Starts true and is only ever cleared, so a single failed message fails the whole run.
     */
    boolean testFlag = true;

    

    public void init()
    {
        super.init();
    }
    public void setStatus()
    { 
        if (testFlag)
        {
            MsgPrinter.printMsg("Final status: TEST PASSED");
            setResult(true);
        }
        else
        {
            MsgPrinter.printMsg("Final status: TEST FAILED");
            setResult(false);
         }
        
    }
    public void setString(String s)
    {
        MsgPrinter.printMsg(s);  
        if (s.indexOf("FAILED")!=-1) testFlag = false;
    }
    // calls from JavaScript  
   public void fromJS(Frame jsFrame, Button jsButton, Dialog dlg) 
    {
       try
       {
           frameWindow = jsFrame;
           dialog = dlg;
           jsButton.addActionListener(this);  
       }
       catch (Exception e)
       {
           MsgPrinter.printMsg("Exception init()"+e);
       }    
       
    }
    public void actionPerformed(ActionEvent ae)
    {
        frameWindow.setVisible(false);
        dialog.setVisible(false);
    }
   public void log(String str)
   {
       MsgPrinter.printMsg(str);
   }
}
