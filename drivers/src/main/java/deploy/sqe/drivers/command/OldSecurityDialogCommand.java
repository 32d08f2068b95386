/*
 * Drives the security dialog that JVMs before 7u4 show, where one title covers every certificate.
 * The base class's execute reflectively calls the method the action parameter names, and that
 * method reads the timeout and compareExactly values that execute has just set. getSecurityWindow
 * finds the dialog, and acceptToRun pushes Run, or Yes for a server certificate.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.Resources;

import java.awt.Window;

import javax.swing.AbstractButton;

import org.netbeans.jemmy.operators.AbstractButtonOperator;

/**
 * Handles the security dialog shown before java 7 u4. It has one title for
 * every certificate, and a self signed certificate needs no checkbox before Run.
 */
public class OldSecurityDialogCommand extends SecurityDialogCommand {

    public static final String TITLE = Resources.getString("security.dialog.caption");

    public static OldSecurityDialogCommand getInstance() {
        return new OldSecurityDialogCommand();
    }

    public boolean acceptToRun() {
        Window win = getSecurityWindow();
        String acceptButton = RUN_BUTTON_STR;
        if (Boolean.parseBoolean(getParameter(SecurityDialogCommand.IS_SERVER_CERT))) {
            acceptButton = YES_BUTTON_STR;
        }
        AbstractButton runButton = AbstractButtonOperator.waitAbstractButton(win,
                acceptButton, compareExactly, compareExactly);
        // A missing button fails the command here, so the base execute reports false.
        if (runButton == null) {
            MsgPrinter.printMsg("can not get button");
            return false;
        }
        new AbstractButtonOperator(runButton).pushNoBlock();
        return true;
    }

    public Window getSecurityWindow() {
        return JavaUIUtils.findWindow(TITLE, "java.awt.Dialog", compareExactly, timeout);
    }
}
