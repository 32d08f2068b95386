public class DataTypeRoundTripBooleanApplet extends DataTypeRoundTripAbstractApplet {
   
public void test() {

    Object arg = new Boolean(true);
    // equals passes only if the bridge returns a Boolean true, not merely a truthy value.
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is a Boolean and if they are the same
    if (arg.equals(ret))setResult(true);
    else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
