public class DataTypeRoundTripDoubleApplet extends DataTypeRoundTripAbstractApplet {
    
public void test() {

    Object arg = new Double(4.7);
    // Exact equals: 4.7 must come back as a Double with the same value.
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is a Double and if they are the same
    if (arg.equals(ret))setResult(true);
    else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
