package deploy.sqe.drivers.command;

import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.TestContext;

import java.util.Hashtable;

/**
 * Base of a driver command: string parameters by name, init before execute, and execute's boolean
 * decides whether the run continues.
 */
public abstract class Command {
    private Hashtable<String, String> parameters = new Hashtable<String, String>();
    
    protected boolean result = false;

    /**
     * Initializes the command before it is executed.
     */
    public abstract void init();
    
    public abstract boolean execute();
    
    /**
     * Returns the value of the given parameter, or null if it is not set.
     */
    public String getParameter(String key){
    	// The null key is still passed to Hashtable.get, which throws NullPointerException.
    	if (key == null)
            MsgPrinter.printErr("parameter name is null");
        return parameters.get(key);
    }
    
    /**
     * Returns a copy of all parameters of this command.
     */
    public Hashtable<String, String> getParameterTable() {
        return (Hashtable<String, String>) parameters.clone();
    }

    public void setParameter(String key, String value) {
        // Hashtable rejects null keys and values, so these are logged and dropped.
        if (key == null || value == null) {
            MsgPrinter.printErr("name or value is null. parameter will not be set");
            MsgPrinter.printErr("name is " + key + " value is " + value);
        } else {
            // A value starting with "$" is replaced by the TestContext env of the rest of the
            // name, e.g. "$TestcaseName" stores that env's value. Only one level is resolved. If
            // the env is absent, nothing is stored and any earlier value stays.
            if (value.startsWith("$")) {
                String ref = value.substring(1);
                value = (String) TestContext.getContextEnv(ref);
                if (value == null) {
                    MsgPrinter.printErr("TestContext doesn't have a env whose name is " + ref);
                    TestContext.printContext();
                    return;
                }
            }
            parameters.put(key, value);
        }
    }
    
    /**
     * If name parameter is not set, the class name of the command will be returned.
     */
    @Override
    public String toString() {
        String name = parameters.get("name");
        // A missing or blank name falls back to the class name.
        if (name == null || "".equals(name.trim())) {
         name =   this.getClass().getName();
        }
        return name;
    }
    /**
     * return the result of excution.
     */
    public boolean getResult(){
    	return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
    
    public void print(){
    	MsgPrinter.printMsg("command is "+this);
    	MsgPrinter.printMsg("parameter is "+parameters.toString());
    }
}
