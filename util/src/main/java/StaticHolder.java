/**
 * A class with a static field that two applets write; each applet must see its own copy.
 */
public class StaticHolder {
    public static String s = "";
}
