/*
 * Reaches HashMap.keySet and the iterator of its result, directly in fromJS and by reflection in
 * fromJSAgain. Any exception in either method clears testFlag, and nothing sets it back. Only
 * fromJSAgain calls setStatus, which reports testFlag through setResult.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;

public class InnerClassTest2Applet extends AbstractApplet {
	/**
	 * Serves both as the parameter types for getMethod and as the argument list for invoke, so
	 * no-argument methods are matched and called.
	 */
	static public final Class[] EMPTY_PARAMETERS = new Class[0];
    boolean testFlag = true;
    Collection cobj;

    public InnerClassTest2Applet() {
    }

    public void init() {
	}

	public void setStatus() {
        if (testFlag) {
            MsgPrinter.printMsg("Final status: TEST PASSED");
            setResult(true);
        }
        else {
            MsgPrinter.printMsg("Final status: TEST FAILED");
            setResult(false);
        }
	}

	 public void fromJS() {
	 	try {
			HashMap source = new java.util.HashMap();
			// fromJS only logs and never calls setStatus; a failure here shows up only when
			// setStatus next runs.
			cobj = source.keySet();
			MsgPrinter.printMsg("source.keySet(): " + cobj);
            MsgPrinter.printMsg("JS > Java: " + cobj.iterator());
		} catch (Exception e) {
            MsgPrinter.printMsg(e.toString());
	        testFlag = false;
		}
	}


	public void fromJSAgain() {
	 	try {
	 		Object source = new java.util.HashMap();
	 		Method source_method =
                source.getClass().getMethod("keySet",EMPTY_PARAMETERS);
            MsgPrinter.printMsg("method to be invoked: " + source_method);
	 		// Invoked on the HashMap just created, so this returns its empty key set.
	 		Object obj = source_method.invoke(source, EMPTY_PARAMETERS);
            MsgPrinter.printMsg("method invoked successfully, returned value: " + obj);

            // Looked up on Collection: the class keySet returns is not public, so its own method
            // cannot be invoked. Any exception from the lookup or the call clears testFlag.
            Method obj_method = Collection.class.getMethod("iterator",EMPTY_PARAMETERS);
            MsgPrinter.printMsg("method to be invoked: " + obj_method);
            Object result = obj_method.invoke(obj, EMPTY_PARAMETERS);
            MsgPrinter.printMsg("JS > Java: " + result);
		} catch (Exception e) {
            MsgPrinter.printMsg(e.toString());
	        testFlag = false;
		}

        setStatus();
	}
}
