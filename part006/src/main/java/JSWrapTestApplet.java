import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import netscape.javascript.JSObject;

import org.netbeans.jemmy.operators.ComponentOperator;

/**
 * <pre>
 * Keys pressed to get boolean, string, int or float value should be pressed on
 * JComponent of an applet.
 * How to change javascript variable's value from java ?
 * You need do basically five steps:
 * 1. call the JSObjects's "Object getMember(String name)" method
 *  which will return you the JavaScript object.
 * 2. use reflection to find that a method, for example "booleanValue", exists in it.
 * 3. use reflection to call the 'booleanValue' method with no arguments to get a java
 *  primitive type Boolean.
 * 4. assign that Boolean result into a "Boolean" to get a java primitive type.
 * 5. To change the javascript variable's value use JSObjects's "void setMember(String name,
 * Object value)" method.
 * </pre>
 */
public class JSWrapTestApplet extends AbstractApplet implements KeyListener {

    JSObject win;
    /**
     * Starts true and is only ever set to false, so any single failure is final.
     */
    boolean testFlag = true;
    /**
     * Reused as the empty parameter-type and argument lists for the no-argument reflective calls
     * below.
     */
    Class[] emptyClass = {};
    Object[] emptyObject = {};

    public void init(){
        try{
            // If this throws, win stays null, and every later eval throws NullPointerException,
            // which the callers catch as a failure.
            win = JSObject.getWindow(this);
            get_javascript_boolean();
            get_javascript_int();
            get_javascript_float();
            get_javascript_string();
            // Reached only if getWindow and getMember do not throw, because the four readers catch
            // their own exceptions.
            addKeyListener(this);
	    setVisible(true);
        }catch(Exception e) {
            e.printStackTrace();
            testFlag = false;
        }
    }

    public void start(){
        try{
            // simulate clicks on applet
            requestFocus();
            ComponentOperator compOpr = new ComponentOperator(this);
            MsgPrinter.printMsg("jemmy operator: "+compOpr.getCenterX());
            compOpr.clickMouse();
            compOpr.clickMouse();
            compOpr.pushKey(KeyEvent.VK_F9);
            compOpr.clickMouse();
            compOpr.pushKey(KeyEvent.VK_F10);
            win.eval("ShowBooleanVal()");
            win.eval("ShowIntVal()");
            win.eval("ShowFloatVal()");
            win.eval("ShowStringVal()");
        }catch (Exception ex){
            ex.printStackTrace();
            testFlag = false;
        }
        // Runs after the catch, so a result is always reported, even when the sequence above
        // throws.
        setFinalStatus();
    }

    public void setTestFlag(String jsStatus){
        MsgPrinter.printMsg(jsStatus);

        // Any status containing "FAILED" marks the test failed; a null status throws back to the
        // caller.
        if(jsStatus.indexOf("FAILED") != -1)
          testFlag = false;
    }

    /**
     * setup final status
     */
    private void setFinalStatus(){
        if(testFlag){
            MsgPrinter.printMsg("Final Status PASSED ");
            setResult(true);
        }else{
             MsgPrinter.printMsg("Final Status FAILED ");
             setResult(false);
        }
    }

    public void paint(Graphics g){
        // Keeps focus on the applet so that function-key presses reach keyPressed.
        requestFocus();
        g.drawString("Press key F9 on applet area for boolean value",20,20);
        g.drawString("Press key F10 on applet area for Int value",20,50);
        g.drawString("Press key F11 on applet area for float value",20,70);
        g.drawString("Press key F12 on applet area for String value",20,90);
    }

    public void keyPressed(KeyEvent e){
       try{
            int key = e.getKeyCode();
            // Relies on VK_F9 to VK_F12 being consecutive; other keys are ignored and left
            // unconsumed.
            if(KeyEvent.VK_F9 <= key && key <= KeyEvent.VK_F12){
                //This index used to print current function key pressed.
		MsgPrinter.printMsg("F"+ (key + 1 - KeyEvent.VK_F1) + " key pressed.");
		if(e.getKeyCode() == KeyEvent.VK_F9){
                     win.eval("ShowBooleanVal()");
		     requestFocus();
		}else if(e.getKeyCode() == KeyEvent.VK_F10){
                    win.eval("ShowIntVal()");
		    requestFocus();
		}else if(e.getKeyCode() == KeyEvent.VK_F11){
                    win.eval("ShowFloatVal()");
		    requestFocus();
		}else if(e.getKeyCode() == KeyEvent.VK_F12){
                    win.eval("ShowStringVal()");
		    requestFocus();
		}
		e.consume();
	    }
	}catch(Exception ex){
	    MsgPrinter.printMsg(ex.getMessage());
	    testFlag = false;
	}
    }

    public void keyTyped(KeyEvent e){
    }
    public void keyReleased(KeyEvent e){
    }

    private void get_javascript_boolean(){
        Object obj = win.getMember("booleanJSValue");
        // A missing member is only logged; testFlag stays as it is, so it does not fail the test.
        if(obj != null){
            MsgPrinter.printMsg("\"booleanJSValue\" returned wrapped as a " + obj.getClass().getName());
            try{
                // The method is looked up on the member's runtime class, so a member with no
                // booleanValue() throws NoSuchMethodException and fails the test here rather than
                // in init().
                Boolean b = (Boolean) obj.getClass().getMethod("booleanValue", emptyClass).invoke(obj,emptyObject );
                MsgPrinter.printMsg("\"booleanJSValue\" value is " + b.booleanValue());
                MsgPrinter.printMsg("Trying to change value of \"booleanValue\" ");
                // Change value of boolean JS value from Java applet.
                b = new Boolean(false);
                win.setMember("booleanJSValue", b);
                MsgPrinter.printMsg("Value of \"ibooleanValue\" changed successfully..");
            }catch(Exception e){
		MsgPrinter.printMsg("Exception: " + e);
                testFlag = false;
            }
        }else{
            MsgPrinter.printMsg("\"booleanJSValue\" is null!");
        }
    }

    private void get_javascript_int(){
        Object obj = win.getMember("intJSValue");
        if(obj != null){
            MsgPrinter.printMsg("\"intJSValue\" returned wrapped as a " + obj.getClass().getName());
            try{
                Integer i = (Integer) obj.getClass().getMethod("intValue", emptyClass).invoke(obj,emptyObject );
                MsgPrinter.printMsg("\"intJSValue\" value is " + i.intValue());
                MsgPrinter.printMsg("Trying to change value of \"intJSValue\" ");
                // Change value of integer JS value from Java applet.
                i = new Integer(100);
                win.setMember("intJSValue", i);
                MsgPrinter.printMsg("Value of \"intJSValue\" changed successfully..");
            }catch(Exception e){
                MsgPrinter.printMsg("Exception: " + e);
                testFlag = false;
            }
        }else{
            MsgPrinter.printMsg("\"intJSValue\" is null!");
        }
    }

    private void get_javascript_float(){
        Object obj = win.getMember("floatJSValue");
        if(obj != null){
            MsgPrinter.printMsg("\"floatJSValue\" returned wrapped as a " + obj.getClass().getName());
            try{
                // The member is read through doubleValue() and cast to Double; any other return
                // type throws ClassCastException and fails the test.
                Double d = (Double) obj.getClass().getMethod("doubleValue", emptyClass).invoke(obj,emptyObject );
                MsgPrinter.printMsg("\"floatJSValue\" value is " + d.doubleValue());
                MsgPrinter.printMsg("Trying to change value of \"floatJSValue\" ");
                // Change value of double JS value from Java applet.
                d = new Double(6.73);
                win.setMember("floatJSValue", d);
                MsgPrinter.printMsg("Value of \"floatJSValue\" changed successfully..");
            }catch(Exception e){
                MsgPrinter.printMsg("Exception: " + e);
                testFlag = false;
            }
        }else{
            MsgPrinter.printMsg("\"floatJSValue\" is null!");
        }
    }

    private void get_javascript_string(){
        Object obj = win.getMember("stringJSValue");
        if(obj != null){
            MsgPrinter.printMsg("\"stringJSValue\" returned wrapped as a " + obj.getClass().getName());
            try{
                // Every object has toString(), so this lookup cannot fail; only the String cast
                // can.
                String s = (String) obj.getClass().getMethod("toString", emptyClass).invoke(obj,emptyObject );
                MsgPrinter.printMsg("\"stringJSValue\" value is \"" + s + "\"");
                MsgPrinter.printMsg("Trying to change value of \"stringJSValue\" ");
                // Change value of String JS value from Java applet.
                s = "Value changed from Java applet";
                win.setMember("stringJSValue", s);
                MsgPrinter.printMsg("Value of \"stringJSValue\" changed successfully..");
            }catch(Exception e){
                MsgPrinter.printMsg("Exception: " + e);
                testFlag = false;
            }
        }else{
            MsgPrinter.printMsg("\"stringJSValue\" is null!");
        }
    }
}
