public class DataTypeRoundTripStringApplet extends DataTypeRoundTripAbstractApplet {

public void test() {

    Object arg = new String("47");
    // String equals compares content, so a different String instance from the bridge still passes.
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is a String and if they are the same
    if (arg.equals(ret))setResult(true);
    else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
