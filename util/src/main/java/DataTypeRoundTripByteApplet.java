public class DataTypeRoundTripByteApplet extends DataTypeRoundTripAbstractApplet {

public void test() {

    Object arg = new Byte((byte)47);
    // The byte comes back as an Integer, so Integer 47 is the expected value, not Byte.
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is a Integer and if they are the same
    if (new Integer(47).equals(ret))setResult(true);
    else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
