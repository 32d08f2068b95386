/*
 * Checks reflective access from an inner class to members of its enclosing applet, plus passing an
 * anonymous object back in. TPAInnerClass looks up privateMethod and protectedMethod on the applet
 * class and invokes them on the enclosing instance; start and fromJS run the same two checks. The
 * private call must end in IllegalAccessException, giving a null status, and the package-private
 * call must return PASSED; anything else clears testFlag. passAnymsObject checks an object, such
 * as the one from getObject, by its toString.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.lang.reflect.Method;

public class InnerClassTestApplet extends AbstractApplet {
    /**
     * Created with the applet, so its reflective calls target this instance.
     */
    TPAInnerClass inner = new TPAInnerClass();

    boolean testFlag = true;
    /**
     * Holds the last value returned by the inner class. Null is the expected result of the private
     * call but a failure for the package-private one.
     */
    String status = null;

    public InnerClassTestApplet() {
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

    public Object getObject() {
        return new Object() {
            public String toString() {
                return "Anonymous object called from Javascript";
            }
        };
    }

    public void passAnymsObject(Object obj) {
        // A null obj throws NullPointerException here, so setStatus is skipped.
        if (!(obj.toString()).equals("Anonymous object called from Javascript"))
            testFlag = false;
        setStatus();
    }

    public void start() {
        // start never calls setStatus; its outcome reaches setResult only when fromJS or
        // passAnymsObject runs later.
        status = inner.invokePrivateMethod();
        if (status != null) {
            MsgPrinter.printMsg("status start: " + status);
            testFlag = false;
        } else
            MsgPrinter.printMsg("status start: " + status);

        status = inner.invokeProtectedMethod();
        if (status != null) {
            MsgPrinter.printMsg("status start, protected call: " + status);
            if (!status.equals("PASSED"))
                testFlag = false;
        } else {
            MsgPrinter.printMsg("status start, protected call: " + status);
            testFlag = false;
        }
    }

    /**
     * Package-private, so the inner class can call it by reflection. invokeProtectedMethod
     * relies on that.
     */
    String protectedMethod() {
        MsgPrinter.printMsg("protected method called from an inner class");
        return "PASSED";
    }


    /**
     * Target of the private-access check. If it runs, invokePrivateMethod returns its non-null
     * "PASSED", which the callers count as a failure.
     */
    private String privateMethod() {
        MsgPrinter.printMsg("private method called from an inner class");
        return "PASSED";
    }

    public void fromJS() {
        try {
            status = inner.invokePrivateMethod();
            if (status != null) {
                MsgPrinter.printMsg("status JS: " + status);
                testFlag = false;
            } else
	            MsgPrinter.printMsg("status JS: " + status);

            status = inner.invokeProtectedMethod();
            if (status != null) {
                MsgPrinter.printMsg("status JS, protected call: " + status);
                if (!status.equals("PASSED"))
                    testFlag = false;
            } else {
                MsgPrinter.printMsg("status JS, protected call: " + status);
                testFlag = false;
            }
        } catch (Exception e) {
            MsgPrinter.printMsg("Exception: " + e);
            testFlag = false;
        }

        setStatus();
    }

    class TPAInnerClass {
        //Private Method
        String invokePrivateMethod() {
            try {
                //private method which does not have access rights on inner class
                //only outer-most class has access rights.
                Method method = InnerClassTestApplet.class.getDeclaredMethod("privateMethod");
                // Only IllegalAccessException gives null, the expected outcome. A successful call
                // returns "PASSED" and any other exception returns "FAILED"; the callers count
                // both as failures.
                return (String)method.invoke(InnerClassTestApplet.this);
            } catch (IllegalAccessException ie) {
                MsgPrinter.printMsg("expected error: " + ie);
                return null;
            } catch (Exception e) {
                MsgPrinter.printMsg("error: " + e);
                return "FAILED";
            }
        }

        //Protected Method
        String invokeProtectedMethod() {
            try {
                Method method = InnerClassTestApplet.class.getDeclaredMethod("protectedMethod");
                // Any exception returns null, which the callers count as a failure; only "PASSED"
                // keeps testFlag set.
                return (String)method.invoke(InnerClassTestApplet.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
