/*
 * Waits for a window by title and type, checks that its labels and text components together
 * contain every requested text, and on success can press a named button. execute reads the
 * optional parameters. strFromBundle, or the narrower titleAndButtonFromBundle and
 * checkTextFromBundle flags, turn the title, button and check texts into Resources keys.
 * verifyDialog gathers the texts through the recursive getAllTexts and does the containment
 * checks, while showComponents only logs the component tree. A missing window, a missing text or
 * any exception makes the result false.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.Resources;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.netbeans.jemmy.operators.AbstractButtonOperator;

public class CheckWindowCommand extends Command {

    public static final String WIN_TITLE_PARAM = "windowTitle";

    public static final String TIMEOUT_PARAM = "timeout";

    public static final String CHECK_TEXT = "checkText";

    public static final String WIN_TYPE_PARAM = "winType";

    public static final String COMPARE_STR_EXACTLY = "compareExactly";

    public static final String TITLE_FROM_BOUNDLE = "titleAndButtonFromBundle";

    public static final String CHECK_TEXT_FROM_BOUNDLE = "checkTextFromBundle";

    public static final String BUTTON_TO_CLICK = "buttonToClick";

    public static final String STR_FROM_BOUNDLE = "strFromBundle";

    /**
     * Replaced only when the winType parameter names a class that Class.forName can load.
     */
    public String winType = "java.awt.Dialog";

    /**
     * Milliseconds to wait for the window; 300000 is five minutes.
     */
    public long timeout = 300000;

    public boolean compareExactly = true;

    public boolean titleAndButtonFromBundle = false;

    public boolean checkTextFromBundle = false;

    public String buttonToClick = null;

    public boolean strFromBundle = false;

    @Override
    public boolean execute() {
        System.out.println(">>>>>Runing CheckWindowCommand");
        try {

            // optional params
            // 1. timeout
            try {
                timeout = Long.parseLong(getParameter(TIMEOUT_PARAM));
            } catch (Exception ex) {
            }
            // 2. compare
            String comExactValue = getParameter(COMPARE_STR_EXACTLY);
            if (comExactValue != null) {
                compareExactly = Boolean.parseBoolean(comExactValue);
            }
            // 3. str from boundle
            String strFromBundleValue = getParameter(STR_FROM_BOUNDLE);
            if (strFromBundleValue != null) {
                strFromBundle = Boolean.parseBoolean(strFromBundleValue);
            }
            // 4. windw type
            try {
                winType = Class.forName(getParameter(WIN_TYPE_PARAM)).getName();
            } catch (Exception ex) {
            }

            // 5. name from boundle
            String winTitle = getParameter(WIN_TITLE_PARAM);
            String fromBoundle = getParameter(TITLE_FROM_BOUNDLE);
            // An empty titleAndButtonFromBundle value keeps the current setting instead of parsing
            // to false.
            if (fromBoundle != null && !"".equals(fromBoundle)) {
                titleAndButtonFromBundle = Boolean.parseBoolean(fromBoundle);
            }
            // Either flag makes the windowTitle parameter a resource key, so a key such as
            // "security.dialog.caption" is replaced by its localized text before the search.
            if (titleAndButtonFromBundle || strFromBundle) {
                winTitle = Resources.getString(winTitle);
            }

            System.out.println(">>>>>Windows to find:" + winTitle);
            Window win = JavaUIUtils.findWindow(winTitle, winType, compareExactly,
                    timeout);
            if (win == null) {
                System.out.println("Cannot find window with title:" + winTitle);
                result = false;
            } else {

                showComponents(win);



                String texts = getParameter(CHECK_TEXT);
                if (texts != null && !"".equals(texts)) {
                    System.out.println("Need to find text:" + texts);
                    // Texts are split on "@", so "Run@Cancel" checks two strings; each one is
                    // treated as a resource key when a bundle flag is set.
                    String[] checkTexts = texts.split("@");

                    fromBoundle = getParameter(CHECK_TEXT_FROM_BOUNDLE);
                    if (fromBoundle != null) {
                        checkTextFromBundle = Boolean.parseBoolean(fromBoundle);
                    }
                    if (checkTextFromBundle || strFromBundle) {
                        for (int i = 0; i < checkTexts.length; i++) {
                            checkTexts[i] = Resources.getString(checkTexts[i]);
                        }
                    }
                    // verify dialog
                    result = verifyDialog(win, checkTexts);


                } else {
                    result = true;
                }
            }
            String buttonToClick = getParameter(BUTTON_TO_CLICK);
            // The button is pressed only after a found window passed its checks. pushNoBlock
            // returns without waiting for the button's action to finish. The same compareExactly
            // flag is passed for both of waitAbstractButton's comparison arguments.
            if (result && buttonToClick != null && !"".equals(buttonToClick)) {
                if (titleAndButtonFromBundle || strFromBundle) {
                    buttonToClick = Resources.getString(buttonToClick);
                }
                AbstractButton button = AbstractButtonOperator
                        .waitAbstractButton(win, buttonToClick, compareExactly,
                        compareExactly);
                new AbstractButtonOperator(button).pushNoBlock();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    public void init() {
    }

    public static CheckWindowCommand getInstance() {
        return new CheckWindowCommand();
    }

    public boolean verifyDialog(Container container, String[] checkTexts) {
        // Starts true and turns false only when a text is missing; an exception is printed and
        // leaves the value reached so far.
        boolean result = true;
        try {
            String allContent = "";
            // Texts of all collected labels and text components are joined in depth-first order,
            // each followed by a separator, and the check texts are then matched as substrings of
            // that one string.
            List textAreasList = getAllTexts(container);
            if (textAreasList != null && !textAreasList.isEmpty()) {

                System.out.println("Found " + textAreasList.size() + " Text Object...");

                Iterator itr = textAreasList.iterator();

                while (itr.hasNext()) {
                    Object textObj = itr.next();
                    String text = null;

                    if (textObj instanceof JTextComponent) {

                        text = ((JTextComponent) textObj).getText();


                    } else if (textObj instanceof JLabel) {
                        text = ((JLabel) textObj).getText();
                    } else {
                        // getAllTexts collects only JTextComponent and JLabel, so this branch is
                        // not reached with its list.
                        System.out.println("Unsupported type:" + textObj);

                    }
                    System.out.println("find the String: " + text);
                    allContent = allContent + text + "/n";


                }
            }
            for (int i = 0; i < checkTexts.length; i++) {

                System.out.println("Verifying String: " + checkTexts[i]);
                // The first missing text stops the loop; checking "OK@Retry" against a dialog that
                // shows only "OK" fails on "Retry".
                if (allContent.indexOf(checkTexts[i]) < 0) {
                    System.out.println("Failed to find String:" + checkTexts[i] + " inside " + container);


                    result = false;
                    break;
                }
            }

            System.out.println("===========verify result = " + result);

        } catch (Exception exp) {
            exp.printStackTrace();
        }
        System.out.println("!!!!!!!!!!!!!!!!!verify result = " + result);
        return result;
    }

    /**
     * Walks the container tree depth-first, appending to list (created when null) and returning
     * it. JTextComponent and JLabel are themselves Containers, so the first test must come first:
     * matched components are collected without searching their children, while any other Container
     * is recursed into.
     */
    public List getAllTexts(Container container, List list) {

        if (list == null) {
            list = new ArrayList();
        }
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof JTextComponent
                    || components[i] instanceof JLabel) {
                list.add(components[i]);
            } else if (components[i] instanceof Container) {
                getAllTexts((Container) components[i], list);

            }
        }
        return list;
    }

    public List getAllTexts(Container container) {
        return getAllTexts(container, null);
    }

    /**
     * Logs every component under container, recursing into nested containers.
     */
    private static void showComponents(Container container) {
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            MsgPrinter.printMsg("[DEBUG]" + components[i].toString());
            if (components[i] instanceof Container) {
                showComponents((Container) components[i]);
            }
        }
    }
}
