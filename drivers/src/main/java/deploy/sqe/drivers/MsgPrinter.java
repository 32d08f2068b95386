/*
 * Writes messages to standard output, tagged with a prefix that marks them as normal or error.
 */
package deploy.sqe.drivers;

public class MsgPrinter {
    public static String NORMAL_PREFIX = "@@@@ ";
    public static String ERR_PREFIX = "#### ";

    public static void printMsg(String msg) {
        System.out.println(NORMAL_PREFIX + msg);
    }

    public static void printErr(String msg) {
        System.out.println(ERR_PREFIX + msg);
    }
}
