/*
 * Finds a window by title and type, reads the text of one text component inside it, and compares
 * that text to an expected string. initParam must run first, because it fills the timeout, type,
 * comparison mode, title and expected text fields that execute and verifyText read. The title can
 * optionally be looked up in Resources. The comparison is either exact equality or substring
 * containment, and any exception fails the command.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.Resources;

import java.awt.Window;
import java.util.Arrays;

import org.netbeans.jemmy.operators.JTextComponentOperator;
import org.netbeans.jemmy.operators.WindowOperator;

public class CheckJTextCommand extends Command {

    public static final String WIN_TITLE_PARAM = "windowTitle";

    public static final String TEXT_POS = "textCompPosition";

    public static final String TIMEOUT_PARAM = "timeout";

    public static final String WIN_TYPE_PARAM = "winType";

    public static final String COMPARE_STR_EXACTLY = "compareExactly";

    public static final String STR_FROM_BOUNDLE = "strFromBundle";

    public static final String CHECK_TEXT = "textToCheck";

    /**
     * Replaced only by a winType parameter naming a loadable class; otherwise java.awt.Dialog
     * windows are searched.
     */
    private String winType = "java.awt.Dialog";

    private long timeout = 60000;

    private boolean compareExactly = true;

    private boolean strFromBundle = false;

    private String winTitle = null;

    /**
     * Zero-based index among the window's text components, so 1 selects the second one.
     */
    private int textCompPos = 0;

    private String textToCheck = null;

    public boolean execute() {
        try {
            initParam();
            Window win = JavaUIUtils.findWindow(winTitle, winType,
                    compareExactly, timeout);
            WindowOperator winOp = new WindowOperator(win);
            JTextComponentOperator textComp = new JTextComponentOperator(winOp,
                    textCompPos);
            result = verifyText(textToCheck, textComp.getText());
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    private boolean verifyText(String expectedStr, String actualText) {
        // An empty actual text passes only when the expected string is empty too, or null.
        if ("".equals(actualText)) {
            if (!actualText.equals(expectedStr) && (expectedStr != null)) {
                MsgPrinter
                        .printErr("the actual text is empty, but the expected str is "
                                + expectedStr);
                return false;
            }
            return true;
        }
        MsgPrinter.printMsg("expected str is " + expectedStr
                + ". Actual str is " + actualText);
        // Printing the raw bytes and lengths of both strings exposes differences, such as trailing
        // spaces or lookalike characters, that the plain message hides.
        MsgPrinter.printMsg("str bytes:" + Arrays.toString(expectedStr
                .getBytes()) + "----" + Arrays.toString(actualText.getBytes()));

        MsgPrinter.printMsg("str length:" + expectedStr.length() + "-----"
                + actualText.length());
        // True needs identical strings; false passes when the expected text is a substring, so
        // "Hello" matches "Hello world".
        if (compareExactly) {
            return actualText.equals(expectedStr);
        } else {
            return actualText.contains(expectedStr);
        }

    }

    private void initParam() {
        // optional params
        // 1. timeout
        try {
            timeout = Long.parseLong(getParameter(TIMEOUT_PARAM));
        } catch (Exception ex) {
        }
        // 2. str from boundle
        String strFromBundleValue = getParameter(STR_FROM_BOUNDLE);
        if (strFromBundleValue != null) {
            strFromBundle = Boolean.parseBoolean(strFromBundleValue);
        }
        // 3. compare str exactly
        String comExactValue = getParameter(COMPARE_STR_EXACTLY);
        if (comExactValue != null) {
            compareExactly = Boolean.parseBoolean(comExactValue);
        }
        // 4. windw type
        try {
            // Class.forName checks the name; an absent or unloadable name throws and keeps the
            // current type.
            winType = Class.forName(getParameter(WIN_TYPE_PARAM)).getName();
        } catch (Exception ex) {
        }

        // 5. text pos
        try {
            textCompPos = Integer.parseInt(getParameter(TEXT_POS));
        } catch (Exception ex) {
        }

        if (!strFromBundle) {
            winTitle = getParameter(WIN_TITLE_PARAM);
        } else {
            // With strFromBundle set, the title parameter is a resource key and its localized
            // string is searched.
            winTitle = Resources.getString(getParameter(WIN_TITLE_PARAM));
        }
        // String.valueOf turns a missing parameter into the text "null", so textToCheck is never
        // null and an absent parameter expects that literal text.
        textToCheck = String.valueOf(getParameter(CHECK_TEXT));
    }

    public void init() {

    }

    public static CheckJTextCommand getInstance() {
        return new CheckJTextCommand();
    }
}
