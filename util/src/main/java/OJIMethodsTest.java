/*
 * Runs one applet check in the liveconnect suite for each method case. There are eleven cases at
 * each of protected, private and public access, covering boolean, double, float, int, lint,
 * object, sint, char, str, byte and array methods. Each test passes its own name to doAppletTest,
 * which hands it with the suite name to loadApplet. The test passes only if the returned string is
 * exactly TEST PASSED.
 */
import deploy.sqe.drivers.AbstractTestCase;

/**
 * To Test OJI
 */
public class OJIMethodsTest extends AbstractTestCase {

    /**
     * Same suite name as the field tests, so both classes load their applets from the liveconnect
     * suite.
     */
    public static final String SUITE_NAME = "liveconnect";

    /**
     * Forwards the test name to AbstractTestCase.
     */
    public OJIMethodsTest(String testName) {
        super(testName);
    }

    /**
     * The method name is the only input, so renaming a test changes what loadApplet is asked to
     * run.
     */
    public void testProtected_boolean_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_double_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_float_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_int_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_lint_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_object_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_sint_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_char_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_str_method() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_byte_method() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Array cases appear only in the method tests, one per access level.
     */
    public void testProtected_array_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_boolean_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_double_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_float_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_int_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_lint_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_object_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_sint_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_char_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_str_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_byte_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_array_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_boolean_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_double_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_int_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_lint_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_object_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_sint_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_char_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_str_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_byte_method() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_array_method() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Float is listed last in the public group, as in the field tests.
     */
    public void testPublic_float_method() throws Exception {
        doAppletTest(getName());
    }

    /**
     * Prints the result line using getName(), then asserts on the name argument. Callers always
     * pass getName(), so both refer to the same test.
     */
    private void doAppletTest(String name) {
        String result = loadApplet(name, SUITE_NAME);
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(name, "TEST PASSED", result);
    }
}
