package deploy.sqe.drivers.command;

import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.TestContext;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts applets as they are shown, keyed by each applet's AppName parameter. Listening starts in
 * init and stops at the end of execute, so only applets shown in between are counted.
 */
public class MonitorAppletCommand extends Command implements AWTEventListener {

    // Count of shown applets, keyed by applet name
    private volatile ConcurrentHashMap<String, Integer> appletCount = new ConcurrentHashMap<String, Integer>();
    
    // parameter name for names of interest applets, separated with comma
    public static final String INTEREST_APPLETS_NAMES_PARAM = "interestApplets";
    
    //parameter name for count of each interest applet, separated with comma
    public static final String INTEREST_APPLETS_COUNT_PARAM = "appletsCount";
 
    // parameter name to specify wait time
    public static final String WAIT_TIME_PARAM = "timeout";
    
    // separater for parameters
    public static final String PARAM_SEPARATOR = ",\\s*";
    
    // param name of applet name in applet tag
    public static final String APPLET_NAME_PARAM_NAME = "AppName";

    // default timeout which command will wait for
    private long timeout = 180000;

    public boolean execute() {
        try {
            // get parameters
            String interestAppletsNames = getParameter(INTEREST_APPLETS_NAMES_PARAM);
            // A missing parameter makes split throw. That is caught below and the command fails.
            // With the ",\s*" separator, "a, b,c" splits into a, b and c.
            String []appletsNames = interestAppletsNames.split(PARAM_SEPARATOR);
            String appletsCount = getParameter(INTEREST_APPLETS_COUNT_PARAM);
            String []appCounts = appletsCount.split(PARAM_SEPARATOR);
            
            // Names and counts pair up by position, so both lists need the same number of entries.
            if(appletsNames.length != appCounts.length) {
                MsgPrinter.printErr(interestAppletsNames + " and " + 
                                    appletsCount + " should have same length");
                result = false;
            } else {
                result = true;
                // verify applet count
                boolean isExpectedCount;
                for(int i=0;i<appletsNames.length;i++) {
                    // A count that is not a number throws NumberFormatException, which fails the
                    // whole command through the catch below.
                    isExpectedCount = verifyCount(appletsNames[i],
                            Integer.parseInt(appCounts[i]));
                    
                    // one item is inconsistent, set result to fail to mean all fail
                    if(!isExpectedCount) {
                        result = false;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        
        // remove the event listener no matter it passes or not.
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        
        return result;
    }

    public void init() {
        // The listener is registered here, ahead of execute, so applets shown before execute
        // starts are still counted.
        Toolkit.getDefaultToolkit().addAWTEventListener(this,
                AWTEvent.COMPONENT_EVENT_MASK);
        
        // get timeout param, if error occurs, then default timeout will be used
        try {
            // The timeout is in milliseconds. It is one budget for all applets, because
            // verifyCount subtracts each wait from it.
            timeout = Long.parseLong(getParameter(WAIT_TIME_PARAM));
        } catch (Exception ex) {
            MsgPrinter.printMsg("timeout param is not set for MonitorAppletCommand, default value " 
             + timeout + " will be used");
        }
    }

    public static MonitorAppletCommand getInstance() {
        return new MonitorAppletCommand();
    }

    public void eventDispatched(AWTEvent event) {
        ComponentEvent cevent = (ComponentEvent) event;
        Component comp = (Component) cevent.getSource();
        if (event.getID() == ComponentEvent.COMPONENT_SHOWN &&
            comp instanceof java.applet.Applet) {
            
            MsgPrinter.printMsg("Applet shown:" + comp);
            Applet currApplet = (Applet) comp;
            String appName = currApplet.getParameter(APPLET_NAME_PARAM_NAME);
            // An applet without AppName has no key to be counted under.
            if (appName == null) {
                return;
            }
            
            // set current applet as the applet name
            TestContext.setContextEnv(appName, currApplet, true);
            
            // get or create the new applet count
            increaseCount(appName);
           
            // Wakes verifyCount so it rechecks the count now instead of waiting out its 5 second
            // slice.
            synchronized(this) {
                notifyAll();
            }
        }
    }
    
    /**
     * Synchronized because the read followed by the put is not atomic on its own. Two applets
     * shown at once would otherwise lose an increment.
     */
    private synchronized void increaseCount(String key) {
        if(appletCount.get(key) == null) {
            appletCount.put(key, 1);
        } else {
            appletCount.put(key,appletCount.get(key)+1);
        }
    }
    
    private int getCount(String key) {
        Integer count = appletCount.get(key);
        if(count == null) {
            count = 0;
        }
        
        return count;
    }
    
    /**
     * Verify count of specified applet and wait up to the remaining timeout
     * if events of the applet haven't been captured by the MonitorAppletCommand
     * instance.
     * @param appletName name of the applet
     * @param expectedCount expected number of shown applets
     */
    private boolean verifyCount(String appletName, int expectedCount) throws Exception {
        boolean isSame = false;
        
        // if it's already expected value, then stop further processing
        if(expectedCount == getCount(appletName)) {
            isSame =  true;
        } else { 
            
            // waiting for expected event
            long startTime = System.currentTimeMillis();
            // Waits in slices of at most 5 seconds and rechecks after each one. The match must be
            // exact, so a count that has already passed the expected value waits until the budget
            // runs out and then fails.
            while(!isSame && timeout > 0) {
                synchronized(this){
                    wait(5 * 1000);
                }
                
                long now = System.currentTimeMillis();
                // This changes the field, so applets checked later get only what remains. For
                // example, 180000 ms less 60000 ms spent here leaves 120000 ms.
                timeout -= (now - startTime);
                startTime = now;
                if(expectedCount == getCount(appletName)) {
                    isSame =  true;
                    break;
                }
            }
            
            if(!isSame) {
                MsgPrinter.printErr("expected count of applet " + 
                                    appletName + " is " + expectedCount
                                    + ". Actual count is " + getCount(appletName));
            }
        }
        
        return isSame;
    }
    
    @Override
    public void print() {
       super.print();
       MsgPrinter.printMsg("applet count map: " + appletCount.toString());
    }
}
