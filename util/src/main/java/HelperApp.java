/**
 * Hands out the current JVM's Runtime object through an instance method.
 */
public class HelperApp{

    public HelperApp(){

    }


    public Runtime getRuntimeObject(){
       return Runtime.getRuntime();

   }

}
