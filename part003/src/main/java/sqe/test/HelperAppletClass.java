package sqe.test;

/**
 * A helper class the runtime applets load by name and ask to print.
 */
public class HelperAppletClass {
    public void print(String s) {
        System.out.println(s);
    }
}
