/*
 * Runs one applet check in the liveconnect suite for each field case. The cases cover boolean,
 * char, double, float, int, lint, object, sint, str and byte fields at protected, private and
 * public access, ten at each level. Every test passes its own name to doAppletTest, which hands
 * that name to loadApplet with the suite name. The test passes only if the returned string is
 * exactly TEST PASSED.
 */
import deploy.sqe.drivers.AbstractTestCase;

/**
 * To Test OJI
 */
public class OJIFieldsTest extends AbstractTestCase {

    /**
     * Passed to loadApplet together with every test name, so all tests here load from this suite.
     */
    public static final String SUITE_NAME = "liveconnect";

    /**
     * Forwards the test name to AbstractTestCase.
     */
    public OJIFieldsTest(String testName) {
        super(testName);
    }

    /**
     * The method name is the only input to the check, so renaming a test changes the name that
     * loadApplet receives.
     */
    public void testProtected_boolean_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_char_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_double_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_float_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_int_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_lint_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_object_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_sint_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_str_field() throws Exception {
        doAppletTest(getName());
    }

    public void testProtected_byte_field() throws Exception {
        doAppletTest(getName());
    }

    /**
     * The private group mirrors the protected one: ten cases with the same type suffixes.
     */
    public void testPrivate_boolean_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_char_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_double_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_float_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_int_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_lint_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_object_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_sint_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_str_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPrivate_byte_field() throws Exception {
        doAppletTest(getName());
    }

    /**
     * The public group also has ten cases, with float placed last.
     */
    public void testPublic_boolean_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_char_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_double_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_int_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_lint_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_object_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_sint_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_str_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_byte_field() throws Exception {
        doAppletTest(getName());
    }

    public void testPublic_float_field() throws Exception {
        doAppletTest(getName());
    }


    /**
     * Prints the outcome as >>>>>>>name status: <<result>>, then asserts with the name as its
     * message. A null or any other string from loadApplet fails the test.
     */
    private void doAppletTest(String name) {
        String result = loadApplet(name, SUITE_NAME);
        System.out.println(">>>>>>>" + getName() + " status: <<" + result + ">>");
        assertEquals(name, "TEST PASSED", result);
    }
}
