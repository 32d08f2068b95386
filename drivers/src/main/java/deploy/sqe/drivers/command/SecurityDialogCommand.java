package deploy.sqe.drivers.command;

import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.Resources;

import java.awt.Window;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;

import org.netbeans.jemmy.operators.AbstractButtonOperator;

/**
 * Base class for security dialog.
 * pre-requisite : get run as trusted prompt with getInstance
 * Param: 
 *       - action : main action of the command
 *       - timeout : time to wait for window and components. 
 */

public abstract class SecurityDialogCommand extends Command {

    /**
     * param for run or cancel
     */
    public static final String ACTION_PARAM = "action";
    /**
     * value of param for whether yes or no
     */
    public static final String VALUE_PARAM = "value";
    /**
     * global timeout param
     */
    public static final String TIMEOUT_PARAM = "timeout";
    /**
     * global boolean param to indicate how to compare
     */
    public static final String COMPARE_STR_EXACTLY = "compareExactly";

    /**
     * boolean param to indicate that current prompt is for self-signed cert
     */
    public static final String IS_SELF_SIGNED_PARAM = "isSelfSigned";

    /**
     * boolean param to indicate that current prompt is for server cert
     */
    public static final String IS_SERVER_CERT = "isServerCert";

    /**
     * boolean param to indicate if the cert is valid
     */
    public static final String IS_VALID_CERT = "isValidCert";

    /**
     * Static, so a value set by one command's execute carries over to every later instance,
     * including subclass instances.
     */
    static boolean compareExactly = true;
    
    /**
     * Milliseconds; the default is five minutes.
     */
    static long timeout = 300000;
    
    
    public static final String RUN_BUTTON_STR = Resources.getString("security.dialog.signed.buttonContinue");
    public static final String CANCEL_BUTTON_STR = Resources.getString("security.dialog.signed.buttonCancel");
    public static final String YES_BUTTON_STR = Resources.getString("security.dialog.https.buttonContinue");
    public static final String NO_BUTTON_STR = Resources.getString("security.dialog.https.buttonCancel");

    public SecurityDialogCommand() {

    }
    
    public boolean execute() {
        // get timeout 
        try{
            // A missing or non-numeric timeout keeps the current static value, which may come from
            // an earlier command.
            timeout = Long.parseLong(getParameter(TIMEOUT_PARAM));
        } catch(Exception ex) {
        }
        
        // get compareExactly
        try {
            // Parsed only when present, so a command without this parameter keeps the current
            // static value.
            String comExactValue = getParameter(COMPARE_STR_EXACTLY);
            if (comExactValue != null) {
                compareExactly = Boolean.parseBoolean(comExactValue);
            }
        } catch(Exception ex) {
        }
        
        try {
            String action = getParameter(ACTION_PARAM);
            String value = getParameter(VALUE_PARAM);

            // The action parameter names a public method on this class, such as acceptToRun or
            // clickCancel. It must take no arguments, or one String when a value is given, and it
            // must return boolean.
            Class[] paramType = new Class[] {};
            Object[] paramValue = new Object[] {};
            if (value != null) {
                paramType = new Class[] { String.class };
                paramValue = new Object[] { value };
            }
            // getMethod resolves against the base class, and invoke still dispatches to the
            // subclass override of the abstract methods.
            Method method = SecurityDialogCommand.class.getMethod(action, paramType);
            MsgPrinter.printMsg("method to be invoked " + method.getName());
            // A method that does not return boolean fails here, and the catch below reports it.
            boolean ret = ((Boolean) method.invoke(this, paramValue)).booleanValue();
            if (ret) {
                return true;
            } else {
                MsgPrinter.printErr("The return value of " + 
                                    method.getName() + " is false, which is not expected");
            }
        } catch (Exception ex) {
            MsgPrinter.printErr("got exception: " + ex);
            ex.printStackTrace();
        }
        
        return false;
    }
    
    public void init() {
        
    }

    public static SecurityDialogCommand getInstance() {
        // The choice depends on the running JVM and OS, not on any command parameter.
        if (usingNewSelfSignedCertsPopup()) {
            MsgPrinter.printMsg("new security dialog should show");
            return NewSecurityDialogCommand.getInstance();
        } else {
            MsgPrinter.printMsg("old security dialog should show");
            return OldSecurityDialogCommand.getInstance();
        }
    }
    
    /*
     * Compare the running JRE version to the specificed version.
     * This does a String compare so the running version and the given
     * version must be in the same format or this will not work
     *
     * @param version the version to compare the running java version to
     * @return negative if the running version is older
     *         0 if the versions are the same
     *         positive if the running version is newer
     */
    private static int compareJreVersion(String version) {
        String currentVersion = System.getProperty("java.version");
        // This is a plain lexical comparison. "1.7.0_10" is after "1.7.0_04" because '1' sorts
        // after '0', and "1.8.0" is after "1.7.0_04".
        return currentVersion.compareTo(version);
    }

    /*
     * Determines whether a new self signed certificate pop up is shown
     */ 
    private static boolean usingNewSelfSignedCertsPopup() {
        // On Mac the new dialog is assumed regardless of the JRE version.
        boolean isOnMac = System.getProperty("os.name").contains("Mac");
        // introduced in 7.0_04
        boolean isJreVersionMatch = compareJreVersion("1.7.0_04") >= 0;

        return isOnMac || isJreVersionMatch;
    }

    
    /**
     * Just click cancel button. This method may be used by some sub classes. 
     */
    public boolean clickCancel() {
        Window window = getSecurityWindow();
        
        MsgPrinter.printMsg("about to find button " + CANCEL_BUTTON_STR);
        String cancelButtonStr = CANCEL_BUTTON_STR;
        // The server-certificate prompt labels its cancel button No rather than Cancel.
        if(Boolean.parseBoolean(getParameter(SecurityDialogCommand.IS_SERVER_CERT))) {
            cancelButtonStr = NO_BUTTON_STR;
        }
        AbstractButton cancelButton = AbstractButtonOperator.waitAbstractButton(window, 
                cancelButtonStr,
                SecurityDialogCommand.compareExactly, 
                SecurityDialogCommand.compareExactly);
        MsgPrinter.printMsg("about to push button " + cancelButton);
        new AbstractButtonOperator(cancelButton).pushNoBlock();
        
        return true;
    }
    
    public abstract boolean acceptToRun();
    
    public abstract Window getSecurityWindow();

}
