public class DataTypeRoundTripShortApplet extends DataTypeRoundTripAbstractApplet {

public void test() {

    Object arg = new Short((short)47);
    // The short comes back as an Integer, so the check uses Integer 47 rather than Short.
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is an Integer and if they are the same
    if (new Integer(47).equals(ret))setResult(true);
    else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
