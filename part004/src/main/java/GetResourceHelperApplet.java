import deploy.sqe.drivers.MsgPrinter;

import java.applet.Applet;

import netscape.javascript.JSObject;

/**
 * Provides a double check to see if javascript is running e.g. in a webpage.
 * Regularly tries to tell the Browser when the applet is loaded in the html page
 */
public class GetResourceHelperApplet extends Applet implements Runnable{

    private boolean started = false;
    // Name of the javascript function that is called in the page
    protected String function = "passResourceLoader";
    private Thread myRunner = null;
    // Maximum time in milliseconds until it gives up trying
    private long maxAttempt = 3000L;
    private long startAttempt = 0L;

    /**
     * Does nothing except for creating a Thread
     */
    public void init(){
        myRunner = new Thread(this);
    }

    /**
     * Is run by the Thread created in init.
     * Tries periodically to make contact and finishes when it is succesfull.
     * Finishes with an error when the maximum time has been reached.
     */
    public void run(){
        boolean ok = false;
        startAttempt = System.currentTimeMillis();
        while (!ok){
            ok = connect();
            if (ok) return;
            else{ // Check if maximum time has been reached
                long currentTime = System.currentTimeMillis();
                // Checked only after a failed attempt, so at least one attempt always runs. The 5
                // ms sleeps allow up to about 600 attempts within 3000 ms.
                if (currentTime - startAttempt >= maxAttempt){
                    System.err.println("Timeout occurred.");
                    return;
                }
            }
            try{ // Sleep 5 milliseconds before the next attempt
                Thread.sleep(5L);
            }catch (InterruptedException e){
                // An interrupt ends the loop without a successful connect, so control reaches the
                // "Could not load" message; that is the only way to reach it.
                ok = true;
            }
        }
        System.err.println("Could not load");
    }

    /**
     * Start the Thread if it was not already started.
     */
    public void start(){
        // Browsers may call start() more than once, and starting the same Thread twice throws
        // IllegalThreadStateException.
        if (!started){
            started = true;
            myRunner.start();
        }
    }
    
    /**
     * Tries once to make contact with javascript e.g in a webpage.
     * Returns true when contact was made, false otherwise.
     */
    private boolean connect(){
        Object object = null;
        JSObject win = null;
        // Contruct call
        Object[] param = new Object[1];
        // The page function receives this applet as its only argument.
        param[0] = this;
        try{
            win = JSObject.getWindow(this);
            // Call javascript Resource Loader
            if (win != null){
                object = win.call(function,param);
            }
        }catch (Throwable t){
            // Didn't work return false to continue
            t.printStackTrace();
            // Any Throwable is treated as retryable until the timeout.
            return false;
        }
        // A null result, from a null window or a function returning nothing, counts as not
        // Boolean, so the caller retries.
        if(object instanceof Boolean){
            boolean success = ((Boolean) object).booleanValue();
            if (success){
                MsgPrinter.printMsg("Successfully connected.");
                return true;
            }else{
                System.err.println("Failed to connect");
                return false;
            }
        }
        System.err.println("Object returned by javascript call was not of type Boolean as expected.");
        return false;
    }
}
