public class DataTypeRoundTripLongApplet extends DataTypeRoundTripAbstractApplet {

public void test() {

    Object arg = new Long(47);
    Object ret = makeRoundtripCall(arg);
    printValues(arg,ret);
    // Check if ret is a long and if they are just about the same
   double diff = .01;
   // The long may come back as a Double, so the value is checked strictly between 46.99 and 47.01.
   // A null ret throws here.
   Double retAsDouble = new Double(ret.toString());
   if( (47 + diff) > retAsDouble &&  (47 - diff) < retAsDouble ) setResult(true);
   else setResult(
        false,"The value passed in and the value got back do not equal!");
}

}
