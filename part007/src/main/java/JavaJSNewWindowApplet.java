/*
 * Tests LiveConnect scripting between an applet and its host page, using JSObject. init adds two
 * buttons and stores the page window handle. start marks the page as running and sets both form
 * check boxes' checked to null. It then clicks the buttons through Jemmy: one opens a scripted
 * sub-window, the other flips that window's colour, done twice. It expects the colour to leave
 * white and then return to white, and reports the outcome through setResult. The handlers share
 * state through fields, and any exception clears testFlag.
 */
import deploy.sqe.drivers.AbstractJApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import netscape.javascript.JSObject;

import org.netbeans.jemmy.operators.ComponentOperator;
import org.netbeans.jemmy.operators.JButtonOperator;

public class JavaJSNewWindowApplet extends AbstractJApplet {
    /**
     * mainwin is set in init, subwin in doNewWindow, doc and frm in start, and subdoc in
     * toggleColor; toggleColor needs frm, so start must run before the toggle button is used.
     */
    JSObject mainwin = null, subwin, frm, subdoc, doc;
    JSObject checkObj = null;
    private JButton newWinButton = null;
    private JButton toggleButton = null;
    Object[] objArg = new Object[0];
    /**
     * Starts true and is only ever set to false, so one failure anywhere makes the final result
     * false.
     */
    boolean testFlag = true;
    /**
     * Holds the sub-window's bgColor string from the latest toggle. If window.open returned null,
     * toggleColor skips everything, this stays null, and the check in start throws; the catch then
     * fails the test.
     */
    String subWinColor = null;

    public void init() {

        try {
            this.getContentPane().setBackground(Color.white);
            newWinButton = new JButton("New Browser Window");
            newWinButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doNewWindow();
                }
            });
            toggleButton = new JButton("Toggle subwindow color");
            toggleButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    toggleColor();
                }
            });
            this.getContentPane().add(newWinButton, BorderLayout.EAST);
            this.getContentPane().add(toggleButton, BorderLayout.WEST);

            this.setVisible(true);
            // Obtains the browser window that holds this applet; every later script call goes
            // through this handle.
            mainwin = JSObject.getWindow(this);
    }catch(Exception e){
          e.printStackTrace();
          testFlag = false;
         }
    }

       public void start() {

           try{
             MsgPrinter.printMsg("applet window handle: "+mainwin);
             // Writes 'Yes' into the page form's running field, signalling the page that start has
             // begun.
             mainwin.eval("document.myForm.running.value = 'Yes'");
             doc = (JSObject) mainwin.getMember("document");
             frm = (JSObject) doc.getMember("myForm");
             checkObj = (JSObject) frm.getMember("redchk");
             checkObj.setMember("checked", null);
             MsgPrinter.printMsg("Intial value of white red box :"+checkObj.getMember("checked"));
             checkObj = (JSObject) frm.getMember("whitechk");
             checkObj.setMember("checked", null);
             MsgPrinter.printMsg("Intial value of white check box :"+checkObj.getMember("checked"));
             // Clicks the applet first, then presses each button through Jemmy operators so the
             // same listeners run as for a user click.
             ComponentOperator compOper = new ComponentOperator(this);
             compOper.clickMouse();
             JButtonOperator newWBOper = new JButtonOperator(newWinButton);
             newWBOper.doClick();
             JButtonOperator tglBOper = new JButtonOperator(toggleButton);
             tglBOper.doClick();
             // The first toggle must move the colour away from "#ffffff" (case ignored) and the
             // second must bring it back, so both directions of the toggle are checked.
             if(subWinColor.equalsIgnoreCase("#ffffff")){
                  testFlag = false;
             }
             tglBOper.doClick();
             if(!subWinColor.equalsIgnoreCase("#ffffff")){
                  testFlag = false;
             }

           }catch(Exception e){
             e.printStackTrace();
             testFlag = false;
           }
           if(testFlag){
               setResult(true);
           }else{
                setResult(false);
             }
       }

    void doNewWindow(){
      try{
          // Opens a 200x200 window named 'fromApplet' and keeps the returned script handle, which
          // may be null.
          subwin = (JSObject) mainwin.eval("window.open('','fromApplet','height=200,width=200')");
          if(subwin != null){
            subwin.eval("document.write('<html><body bgcolor=&quot;white&quot;>Window invoked via an applet<body></html>')");
            // Closing the document ends the document.write stream, so the sub-window's page is
            // complete before it is toggled.
            subwin.eval("document.close()");
          }
      }catch(Exception e){
              e.printStackTrace();
              testFlag = false;
          }
    }
    void toggleColor(){
      try{
         if(subwin != null){
          JSObject[] arg = {subwin};
          // Passes the sub-window handle as the only argument to the page's toggleSubWindowColor
          // function, which is expected to change that window's background.
          mainwin.call("toggleSubWindowColor",arg);

          subdoc =  (JSObject) subwin.getMember("document");
          subWinColor = (String) subdoc.getMember("bgColor");
          MsgPrinter.printMsg("bgcolor of sub window: <<"+subWinColor+">>");
          // The check boxes mirror the colour just read: a non-white colour ticks redchk and
          // unticks whitechk, and white does the opposite.
          if(!subWinColor.equalsIgnoreCase("#ffffff")){
             MsgPrinter.printMsg("color of sub window has been set to red");
             checkObj = (JSObject) frm.getMember("redchk");
             MsgPrinter.printMsg("check box to set to true : "+checkObj.getMember("value"));
             checkObj.setMember("checked",  new Boolean(true));
             MsgPrinter.printMsg("value of red check box set to "+checkObj.getMember("checked"));
             checkObj = (JSObject) frm.getMember("whitechk");
             MsgPrinter.printMsg("check box to set to false : "+checkObj.getMember("value"));
             checkObj.setMember("checked",  new Boolean(false));
             MsgPrinter.printMsg("value of white check box set to "+checkObj.getMember("checked"));
          }else{
              MsgPrinter.printMsg("color of sub window has been set to white");
              checkObj = (JSObject) frm.getMember("whitechk");
              MsgPrinter.printMsg("check box to set to true : "+checkObj.getMember("value"));
              checkObj.setMember("checked",  new Boolean(true));
              MsgPrinter.printMsg("value of white check box set to "+checkObj.getMember("checked"));
              checkObj = (JSObject) frm.getMember("redchk");
              MsgPrinter.printMsg("check box to set to false : "+checkObj.getMember("value"));
              checkObj.setMember("checked",  new Boolean(false));
              MsgPrinter.printMsg("value of red check box set to "+checkObj.getMember("checked"));
          }
         }
   }catch(Exception e){
         e.printStackTrace();
         testFlag = false;
       }
    }
 }
