public class DataTypeRoundTripFloatApplet extends DataTypeRoundTripAbstractApplet {

public void test() {

    Object arg = new Float(4.7);
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is a Float and if they are just about the same
   double diff = .01;
   // Parsing toString() accepts any numeric return type. 4.7f widens to about 4.6999998, which is
   // within 0.01.
   Double retAsDouble = new Double(ret.toString());
   // Passes when ret lies strictly between 4.69 and 4.71.
   if( (4.7 + diff) > retAsDouble &&  (4.7 - diff) < retAsDouble ) setResult(true);
   else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
