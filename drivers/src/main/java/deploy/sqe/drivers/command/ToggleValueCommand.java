/*
 * Sets or checks a boolean option in a window found by title and type. It reads the parameters,
 * then uses the window's tree if it has one, and a button found by its text if not. It clicks only
 * when the state differs from the wanted value, then reads the state again to get the result. The
 * timeout, compareExactly and winType settings are instance fields.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

/**
 * Sets or checks an option that shows as a check box or radio button: a node of the window's
 * tree, given by its path, or, in a window without a tree, a button given by its text.
 * important param: windowTitle, pathAndValue ("Security/General/Some option:false")
 * optional param: check (true: only compare the value), timeout, compareExactly, winType
 */
public class ToggleValueCommand extends Command {

    public static final String WIN_TITLE_PARAM = "windowTitle";

    public static final String PATH_AND_VALUE = "pathAndValue";

    public static final String CHECK_ONLY = "check";

    public static final String TIMEOUT_PARAM = "timeout";

    public static final String WIN_TYPE_PARAM = "winType";

    public static final String COMPARE_STR_EXACTLY = "compareExactly";

    private String winType = "java.awt.Dialog";

    private long timeout = 60000;

    private boolean compareExactly = true;

    @Override
    public boolean execute() {
        try {
            // A missing or non-numeric timeout keeps the current value, 60000 ms by default.
            try {
                timeout = Long.parseLong(getParameter(TIMEOUT_PARAM));
            } catch (Exception ex) {
            }
            String comExactValue = getParameter(COMPARE_STR_EXACTLY);
            if (comExactValue != null) {
                compareExactly = Boolean.parseBoolean(comExactValue);
            }
            // winType must name a class that can be loaded; a missing or unknown name keeps
            // java.awt.Dialog.
            try {
                winType = Class.forName(getParameter(WIN_TYPE_PARAM)).getName();
            } catch (Exception ex) {
            }
            String pathAndValue = getParameter(PATH_AND_VALUE);
            // The last colon splits the text, so the path may hold colons. "Security/General/Some
            // option:false" gives the path "Security/General/Some option" and false. Text without
            // a colon throws here, and the catch below returns false.
            int colon = pathAndValue.lastIndexOf(':');
            String path = pathAndValue.substring(0, colon);
            boolean value = Boolean.parseBoolean(pathAndValue.substring(colon + 1));
            // A missing check parameter parses as false, so the option is set.
            boolean checkOnly = Boolean.parseBoolean(getParameter(CHECK_ONLY));

            Window win = JavaUIUtils.findWindow(getParameter(WIN_TITLE_PARAM), winType, compareExactly, timeout);
            JTree tree = JTreeOperator.findJTree(win, new JTreeOperator.JTreeFinder());
            if (tree != null) {
                JTreeOperator treeOp = new JTreeOperator(tree);
                TreePath treePath = treeOp.findPath(path, "/", compareExactly, compareExactly);
                // A click toggles the node, so clicking one that already matches would flip it
                // away from the value.
                if (!checkOnly && isSelected(tree, treePath) != value) {
                    treeOp.clickOnPath(treePath);
                }
                // Read again after any click, so the result is the state the tree now shows.
                result = isSelected(tree, treePath) == value;
            } else {
                AbstractButton button = AbstractButtonOperator.findAbstractButton(win, path, compareExactly, compareExactly);
                if (!checkOnly && button.isSelected() != value) {
                    new AbstractButtonOperator(button).push();
                }
                result = button.isSelected() == value;
            }
            if (!result) {
                MsgPrinter.printErr(path + " is not " + value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    /** The check box or radio button the tree draws for the node. */
    private static boolean isSelected(JTree tree, TreePath path) {
        // The renderer builds the component it would paint for the node's row. A renderer that
        // returns anything other than an AbstractButton throws, and execute then returns false.
        Component shown = tree.getCellRenderer().getTreeCellRendererComponent(tree,
                path.getLastPathComponent(), false, false, true, tree.getRowForPath(path), false);
        return ((AbstractButton) shown).isSelected();
    }

    @Override
    public void init() {
    }

    public static ToggleValueCommand getInstance() {
        return new ToggleValueCommand();
    }
}
