/*
 * Checks that JSObject raises an exception on bad JavaScript access: a missing member, eval of an
 * undefined name, a call to an undefined function, and eval of a call to one. Each of the four
 * checks in start logs PASSED when an exception is caught and clears testFlag when none is thrown.
 * setStatus then reports the combined outcome once.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.BorderLayout;
import java.awt.TextArea;

import netscape.javascript.JSObject;

/**
 * Test applet for
 *    exceptions from JSObject on invalid members, evals and calls
 */

public class JavaJSExceptionApplet extends AbstractApplet {
  TextArea t;
  public String teststatus;
  public String testname;
  JSObject win;
  JSObject nav;
  /**
   * Starts true and is only ever set to false, so a single failed check fails the whole applet.
   */
  boolean testFlag = true;

  public void init() {
      setLayout(new BorderLayout());
      t=new TextArea();
      add(t,BorderLayout.CENTER);
      setVisible(true);
      // start depends on win being set here, and the applet lifecycle runs init before start.
      win=JSObject.getWindow(this);
  }

  public void setStatus() {
        if (testFlag) {
		MsgPrinter.printMsg("Final status: TEST PASSED");
		setResult(true);
	} else {
		MsgPrinter.printMsg("Final status: TEST FAILED");
		setResult(false);
	}
  }


  public void start() {

    testname= "JSobjectgetMemberPropertyTest";
    try {
           win.getMember("nonExistentProerty");
		// Reaching this line means no exception was thrown, which is the failure case.
		t.append(testname + " FAILED: Exception should get thrown \n");
		MsgPrinter.printMsg(testname +" FAILED: Exception should get thrown");
		testFlag= false;
    }
    catch (Exception e) {
	  t.append(testname + " PASSED: " + e.toString() +"\n");
	  MsgPrinter.printMsg(testname + " PASSED: " + e.toString());
    }

    testname= "JSobjectInvalidEvalTest";
    try {
           win.eval("nonExistentProerty");
		t.append(testname + " FAILED: Exception should get thrown \n");
		MsgPrinter.printMsg(testname +" FAILED: Exception should get thrown");
		testFlag= false;
    }
    catch (Exception e) {
	  t.append(testname + " PASSED: " + e.toString() +"\n");
	  MsgPrinter.printMsg(testname + " PASSED: " + e.toString());
    }

    testname= "JSobjectCallInvalidMethodTest";
    try {
           win.call("nomethod", (new String[0]));
		t.append(testname + " FAILED: Exception should get thrown \n");
		MsgPrinter.printMsg(testname +" FAILED: Exception should get thrown");
		testFlag= false;
    }
    catch (Exception e) {
	  t.append(testname + " PASSED: " + e.toString() +"\n");
	  MsgPrinter.printMsg(testname + " PASSED: " + e.toString());
    }

    testname= "JSobjectCallInvalidArgsTest";
    try {
           win.eval("nomethod('test')");
		t.append(testname + " FAILED: Exception should get thrown \n");
		MsgPrinter.printMsg(testname +" FAILED: Exception should get thrown");
		testFlag= false;
    }
    catch (Exception e) {
	  t.append(testname + " PASSED: " + e.toString() +"\n");
	  MsgPrinter.printMsg(testname + " PASSED: " + e.toString());
    }
    // Runs after all four checks so that one result covering them all is sent.
    setStatus();

  }
}
