/*
 * Runs a Java-to-JavaScript round trip from an applet and reports pass or fail. On start, Jemmy
 * clicks the applet twice, then pushes its one button twice with a pause between. Each push calls
 * the page's JavaScript function "hello". The public frameDisplay and jsInvoke methods move work
 * onto the AWT event dispatch thread. frameDisplay shows a modal dialog, and jsInvoke calls
 * "hello" again and waits for it. Any exception from either one clears testFlag, which doneTest
 * reads to report the result.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

import org.netbeans.jemmy.Timeout;
import org.netbeans.jemmy.operators.ButtonOperator;
import org.netbeans.jemmy.operators.ContainerOperator;

public class RoundTripModalEDTApplet extends AbstractApplet implements ActionListener
{
  TextField text;
  Button appButton;
  Button button;
  Button button1;
  Label l;
  Frame frame;
  Dialog popDlg;
  Button dbutton;
  int val;
  /**
   * Starts true and is set false only by the exception handlers in frameDisplay and jsInvoke.
   */
  boolean testFlag = true;

  public void init()
  {
    appButton = new Button("JavaToJS");
    add(appButton);
    appButton.addActionListener(this);
    setVisible(true);
  }

  public void start()
  {
      ContainerOperator conoper = new ContainerOperator(this);
    for (int i=0; i < 2; ++i)
     conoper.clickMouse();

    // appButton is the only button in this applet, so push it
    new ButtonOperator(conoper, appButton.getLabel()).pushNoBlock();

    // pushNoBlock returns without waiting for the action, so this 500 ms pause is what spaces the
    // two pushes apart.
    new Timeout("sleepTest", 500).sleep();
    // click once again
    new ButtonOperator(conoper, appButton.getLabel()).pushNoBlock();
  }

  public void doneTest()
  {
     setStatus();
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

  public void actionPerformed(ActionEvent e)
  {
    // The browser window object; call runs its global "hello" function with the given string as
    // its argument.
    JSObject o = JSObject.getWindow(this);
    if (o != null)
    o.call("hello","Java > JS > Java");
    else
    {
      MsgPrinter.printMsg("Unable to get the JSObject(Browser Window)");
    }

  }

  /* The following are used to invoke EDT */
  public void frameDisplay(final String msg)
  {
    try
    {
      // invokeLater only queues the task, so this catch sees scheduling failures, not anything
      // thrown later inside doFrameDisplay.
      SwingUtilities.invokeLater
        (new Runnable()
         {
           public void run()
           {
             doFrameDisplay(msg);
           }
         });
    }
    catch(Exception e)
    {
      MsgPrinter.printMsg("exception: " + e);
      testFlag = false;
    }
  }

  public void jsInvoke()
  {
    final JSObject o = JSObject.getWindow(this);
    try
    {
      // invokeAndWait blocks until the JavaScript call returns, and an exception thrown inside run
      // reaches this catch wrapped as InvocationTargetException.
      SwingUtilities.invokeAndWait
        (new Runnable()
         {
           public void run()
           {
             o.call("hello","JS > Java > JS > Java");
           }
         });
    }
    catch(Exception e)
    {
      MsgPrinter.printMsg("exception: " + e);
      testFlag = false;
    }
  }

  public void doFrameDisplay(String msg)
  {
    MsgPrinter.printMsg("Invoked via SwingUtilities.invokeLater");
    Container frame = this;
    // Climbs the parent chain to the nearest enclosing Frame to own the dialog; if there is none,
    // frame ends as null.
    while (frame != null && !(frame instanceof Frame))
      frame = frame.getParent();

    popDlg = new Dialog((Frame)frame,"Java AWT Popup",true);
    Container c = popDlg.getParent();
    MsgPrinter.printMsg(c.toString());

    popDlg.setLayout(new GridLayout(2, 1));
    Panel p1= new Panel();
    Panel p2= new Panel();
    dbutton = new Button("OK");
    p2.add(dbutton);
    dbutton.addActionListener(new ButtonAction1());

    l = new Label(msg);
    p1.add(l);
    popDlg.add(p1);
    popDlg.add(p2);
    popDlg.setSize(100,100);
    // pack resizes the dialog to fit its contents, so the earlier setSize does not decide the
    // final size.
    popDlg.pack();
    // register before showing: setVisible blocks while the modal dialog is open
    popDlg.addWindowListener(
                             new WindowAdapter()
                             {
                               public void windowClosing(WindowEvent evt)
                               {
                                 popDlg.setVisible(false);
                               }
                             }
                             );
    // The dialog is modal, so this call returns only after OK or window-closing hides it.
    popDlg.setVisible(true);
    MsgPrinter.printMsg("popDlg.isModal(): " + popDlg.isModal());
  }

  public class ButtonAction1 implements ActionListener
  {
    public ButtonAction1()
    {
    }
    public void actionPerformed(ActionEvent e)
    {
      popDlg.setVisible(false);
    }
  }
}
