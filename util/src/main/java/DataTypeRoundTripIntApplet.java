public class DataTypeRoundTripIntApplet extends DataTypeRoundTripAbstractApplet {

public void test() {

    Object arg = new Integer(47);
    // Must come back as an Integer. A Double 47.0 would not equal Integer 47.
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is an Integer and if they are the same
    if (new Integer(47).equals(ret))setResult(true);
    else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
