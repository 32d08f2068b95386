/*
 * Holds a process-wide static map from names to values. UIDriver fills it with the accessibility
 * properties, the command count, the current command and its index. ResultSender reads these to
 * check when a result is reported. printContext() dumps the whole map on failure.
 */
package deploy.sqe.drivers;

import java.util.concurrent.ConcurrentHashMap;

public class TestContext {
    /**
     * ConcurrentHashMap rejects null keys and values, so storing a null throws
     * NullPointerException.
     */
    private static volatile ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>();

    public static final String DRIVER_NAME_KEY = "testDriver";
    public static final String CURR_COMMAND_KEY = "currCommand";
    public static final String COMMAND_LENGTH_KEY = "commandLength";
    public static final String CURR_COMMAND_INDEX = "currCommandIndex";
       

    /**
     * Without override the check and put run under synchronized(map), so a duplicate key throws
     * UnsupportedOperationException instead of replacing the value; an override put does not take
     * that lock.
     */
    public static void setContextEnv(String name, Object value, boolean override) throws UnsupportedOperationException {
        if(override) {
            map.put(name, value);
        } else {
            synchronized(map){
                if(map.containsKey(name)) {
                    throw new UnsupportedOperationException(map + " alread has key " + name);
                } else {
                    map.put(name, value);
                }
            }
        }
    }
    
    public static void setContextEnv(String name, Object value) throws UnsupportedOperationException {
        setContextEnv(name, value, false);
    }

    /**
     * Returns null for a name never set.
     */
    public static Object getContextEnv(String name) {
        return map.get(name);
    }

    public static void printContext() {
        MsgPrinter.printMsg("context env: + " + map.toString());
    }

}
