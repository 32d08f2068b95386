package deploy.sqe.drivers.command;

import deploy.sqe.drivers.MsgPrinter;

/**
 * Waits for the time given in the waittime parameter; optionally fails
 * once the wait has elapsed.
 */
public class WaitCommand extends Command {
    // parameter name to specify wait time
    public static final String WAIT_TIME_PARAM = "waittime";
    
    public static final String FAIL_IF_TIMEOUT_PARAM = "failIfTimeout";
    private boolean failIfTimeout = false;
    
    @Override
    public boolean execute() {        
        try {
            // parseBoolean does not throw on a missing value. It gives false, so the wait counts
            // as a pass by default.
            failIfTimeout = Boolean.parseBoolean(getParameter(FAIL_IF_TIMEOUT_PARAM));
        } catch (Exception ex) {
            // there might be no such parameter, just ignore it
        }
        
        MsgPrinter.printMsg("failIfTimeout is " + failIfTimeout);
        
        try {
            String waitTimeStr = getParameter(WAIT_TIME_PARAM);
            
            if(waitTimeStr == null) {
                MsgPrinter.printErr("waittime should be set");
                result = false;
            } else {
                synchronized(this) {
                    // The wait time is in milliseconds. A value of 0 waits until this object is
                    // notified. A negative or non-numeric value throws and fails the command.
                    wait(Long.parseLong(waitTimeStr));
                }
                
                // if not fail the timeout, then return true
                if(!failIfTimeout) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch(Exception ex) {
           ex.printStackTrace();
           result = false;
        } 
         
        return result;
    }

    @Override
    public void init() {
        
    }

    public static WaitCommand getInstance() {
        return new WaitCommand();
    }
}
