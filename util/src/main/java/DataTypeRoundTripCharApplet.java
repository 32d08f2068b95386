public class DataTypeRoundTripCharApplet extends DataTypeRoundTripAbstractApplet {

public void test() {

    Object arg = new Character('/');
    // '/' has code 47, and the char is expected back as Integer 47.
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is a Integer and if they are the same
    if (new Integer(47).equals(ret))setResult(true);
    else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
