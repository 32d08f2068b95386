/*
 * Calls the page scripts AccessPrivate, AccessPrivileged and AccessPublic during init, then
 * reports pass unless testFlag was cleared. The scripts can report back through printString, which
 * logs each message and clears testFlag when the message contains FAILED.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;

import netscape.javascript.JSObject;

/**
 * test applet that calls JavaScript scripts to test access to private/priviledged
 * methods.
 * 
**/

public class JavaJSPrivateTestApplet extends AbstractApplet {
  boolean testFlag = true;

  public void init() {
      JSObject thisWin = JSObject.getWindow(this);
      thisWin.call("AccessPrivate", null);
      thisWin.call("AccessPrivileged",null);
      thisWin.call("AccessPublic", null);
      if (testFlag) {
          setResult(true);
      } else {
          setResult(false);
      }
  }


  @Override
  public void paint(Graphics g) {
        g.drawString("Applet loaded ",10,20);
        g.drawString("Refer to Java console for results ",10,40);
  }

  public void printString (String s) {
     MsgPrinter.printMsg(s);
     // A match anywhere in the string counts, so "AccessPrivate FAILED" clears the flag.
     if (s.indexOf("FAILED")!=-1) {
            testFlag = false;
      }
  }


}
