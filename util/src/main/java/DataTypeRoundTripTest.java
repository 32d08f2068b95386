import deploy.sqe.drivers.AbstractTestCase;

/**
 * <p>This test suite is used to validate the applet-to-JavaScript round trip
 * data type conversions.  The trick here is that JavaScript doesn't use
 * terms like int and char in its language, so once the data is returned
 * Java can't exactly match the data to the correct type.  In some cases
 * we do exact matching (boolean, string).  In other cases we have
 * substitutions for the ease of exact matching (i.e. short -> int ) or
 * just match values with a heuristic fuzzy equivalence test (long/float
 * -> double).
 Description: This test checks the same data types are still equal after a live connect round trip
 Test Type AppletAutomatic
 Applet Name DataTypeRoundTripShortApplet
 Applet Name DataTypeRoundTripIntApplet
 Applet Name DataTypeRoundTripLongApplet
 Applet Name DataTypeRoundTripFloatApplet
 Applet Name DataTypeRoundTripDoubleApplet
 Applet Name DataTypeRoundTripCharApplet
 Applet Name DataTypeRoundTripByteApplet
 Applet Name DataTypeRoundTripBooleanApplet
 Applet Name DataTypeRoundTripStringApplet
 */
public class DataTypeRoundTripTest extends AbstractTestCase {

    /**
     * Applets are looked up under the liveconnect suite, separate from the appletattack tests.
     */
    public static final String SUITE_NAME = "liveconnect";

    /**
     * getName() returns this name, and doAppletTest uses it to choose the applet.
     */
    public DataTypeRoundTripTest(String testName)
    {
	super(testName);
    }

    /**
     * Test:  short -> int
     * <br>Expected result:  Types match.
     */
    public void testDataTypeRoundTripShort() throws Exception {
        // The applet is picked from the test method name, so renaming a method changes which
        // applet loads.
        doAppletTest(getName());
    }

    /**
     * Test:  int -> int
     * <br>Expected result:  Types match.
     */
    public void testDataTypeRoundTripInt() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Test:  long -> double
     * <br>Expected result:  Types match enough.
     */
    public void testDataTypeRoundTripLong() throws Exception {
        // The type may change on the way back. The tolerance is applied by the applet, not by this
        // class.
        doAppletTest(getName());
    }

    /**
     * Test:  float -> double
     * <br>Expected result:  Types match enough.
     */
    public void testDataTypeRoundTripFloat() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Test:  double -> double
     * <br>Expected result:  Types match.
     */
    public void testDataTypeRoundTripDouble() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Test:  char -> int
     * <br>Expected result:  Types match.
     */
    public void testDataTypeRoundTripChar() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Test:  byte -> int
     * <br>Expected result:  Types match.
     */
    public void testDataTypeRoundTripByte() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Test:  boolean -> boolean
     * <br>Expected result:  Types match.
     */
    public void testDataTypeRoundTripBoolean() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Test:  String -> String
     * <br>Expected result:  Types match.
     */
    public void testDataTypeRoundTripString() throws Exception {
        doAppletTest(getName());
    }
    /**
     * Load the specified applet and do the appropriate tests.
     * @param name A string to tell which applet to load.
     */
    private void doAppletTest(String name) {
	// name is the test name. The same value becomes the assertion message.
	String result = loadApplet(name,SUITE_NAME);
        // Printed before asserting, so the status shows in the log even when the test fails.
        System.out.println(">>>>>>>"+getName()+" status: <<"+result+">>");
        // Only the exact string "TEST PASSED" passes. Null or any other result fails.
        assertEquals(name, "TEST PASSED", result);
    }

}
