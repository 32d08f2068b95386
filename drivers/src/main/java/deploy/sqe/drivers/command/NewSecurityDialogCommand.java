/*
 * Drives the security prompt that SecurityDialogCommand.getInstance picks on Mac or when
 * java.version compares at or above 1.7.0_04 as a string. getSecurityWindow finds the dialog by
 * title. acceptToRun is reached through the base execute's reflective call on the action
 * parameter. It ticks the acceptance checkbox for self-signed prompts, then presses the run or yes
 * button. Both methods read the boolean cert-kind parameters and use the static timeout and
 * compareExactly that the base execute sets first.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.Resources;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;

/**
 * Handles the changed secuirty dialog introduced by java 7 u4
 * For new security dialog, if user would like to cancel, he does not
 * need to select checkbox of self_signed
 */
public class NewSecurityDialogCommand extends SecurityDialogCommand {

    /**
     * SELF_SIGNED_TITLE and SIGNED_TITLE resolve the same resource key, so getSecurityWindow
     * searches for a different title only in the valid-cert case.
     */
    public static final String SELF_SIGNED_TITLE = 
            Resources.getString("security.dialog.caption");

    public static final String SIGNED_TITLE =
            Resources.getString("security.dialog.caption");
    
    public static final String VALID_CERT_TITLE = 
            Resources.getString("security.dialog.valid.caption");
    public static String ACCEPT_TO_RUN_CHECKBOX_STR = 
            Resources.getString("security.dialog.accept.text");

    public static NewSecurityDialogCommand getInstance() {
        return new NewSecurityDialogCommand();
    }

    public boolean acceptToRun() {
        Window win = getSecurityWindow();
        if(Boolean.parseBoolean(getParameter(SecurityDialogCommand.IS_SELF_SIGNED_PARAM))) {
            // The two false flags make the label match non-exact and case-insensitive. The
            // checkbox is pushed only when unselected, because pushing a ticked box would clear
            // it.
            JCheckBox cb = JCheckBoxOperator.waitJCheckBox(win,
                    ACCEPT_TO_RUN_CHECKBOX_STR, false, false);

            if (cb != null && !cb.isSelected()) {
                MsgPrinter.printMsg("pushing checkbox");
                new JCheckBoxOperator(cb).pushNoBlock();
            }
        }
        
        String acceptButton = RUN_BUTTON_STR;
        if(Boolean.parseBoolean(getParameter(SecurityDialogCommand.IS_SERVER_CERT))) {
            acceptButton = YES_BUTTON_STR;
        }

        // use AbstractButton here so any kind of button is matched
        AbstractButton runButton = AbstractButtonOperator.waitAbstractButton(win,
                acceptButton, compareExactly, compareExactly);
        if (runButton != null) {
            // pushNoBlock returns without waiting for the push to finish, so the dialog closing
            // does not hold the test thread.
            new AbstractButtonOperator(runButton).pushNoBlock();
        } else {
            MsgPrinter.printMsg("can not get button");
        }
        return true;
    }
    
    public Window getSecurityWindow() {

        String title = SIGNED_TITLE;
        // if self signed
        if(Boolean.parseBoolean(getParameter(
                SecurityDialogCommand.IS_SELF_SIGNED_PARAM)) ||
                Boolean.parseBoolean(getParameter(SecurityDialogCommand.IS_SERVER_CERT))) {
            title = SELF_SIGNED_TITLE;
        } else if(Boolean.parseBoolean(getParameter(SecurityDialogCommand.IS_VALID_CERT))) {
            title = VALID_CERT_TITLE;
        }

        return JavaUIUtils.findWindow(title,
                        "java.awt.Dialog", compareExactly, timeout);
    }
}
