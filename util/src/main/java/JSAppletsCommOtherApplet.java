import java.applet.Applet;

/**
 * The other applet on the JSAppletsCommApplet page: the fields that applet changes through
 * reflection, and resetFields, which gives them back their first values.
 */
public class JSAppletsCommOtherApplet extends Applet {
    String testString;
    long testLong;
    int testInt;
    short testShort;
    boolean testBoolean;
    char testChar;
    double testDouble;
    Tweedle testEnum;
    float testFloat;
    String[] testArray;

    public JSAppletsCommOtherApplet() {
        resetFields();
    }

    void resetFields() {
        testString = "String field";
        testLong = 1L;
        testInt = 1;
        testShort = 1;
        testBoolean = false;
        testChar = 'a';
        testDouble = 1.0;
        testEnum = Tweedle.DEE;
        testFloat = 1.0f;
        testArray = new String[] {"Jack", "Jill"};
    }
}
