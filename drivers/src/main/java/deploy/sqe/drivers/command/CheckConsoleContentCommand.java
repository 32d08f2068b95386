/*
 * Waits for the Java console window, located by the localized "console.caption" title and the
 * SwingConsoleWindow class name, then checks that its first text area contains every "@"-separated
 * text in checkText. A missing window, a missing text or any exception returns false. An absent or
 * empty checkText passes as soon as the window appears.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.Resources;

import java.awt.Window;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTextAreaOperator;

public class CheckConsoleContentCommand extends Command {

    public static final String TIMEOUT_PARAM = "timeout";
    public static final String CHECK_TEXT = "checkText";
    public String winType = "com.sun.deploy.uitoolkit.impl.awt.ui.SwingConsoleWindow";
    /**
     * Milliseconds allowed for the console to appear (300000 is five minutes); replaced by a
     * parseable timeout parameter and kept otherwise.
     */
    public long timeout = 300000;
    /**
     * Pause in milliseconds after the window is found, giving output time to reach the console
     * before its text is read.
     */
    public long timeToWaitContent = 10000;
    public boolean compareExactly = false;

    @Override
    public boolean execute() {
        System.out.println("Executing CheckConsoleContent...");
        try {

            try {
                timeout = Long.parseLong(getParameter(TIMEOUT_PARAM));
            } catch (Exception ex) {
            }
            String time = getParameter("timeToWaitContent");
            if (time != null) {
                // Parsed as an int and widened, so a value above Integer.MAX_VALUE throws into the
                // catch and fails.
                timeToWaitContent = Integer.parseInt(time);
            }

            String winTitle = Resources.getString("console.caption");

            System.out.println("winTitle:" + winTitle);
            Window win = JavaUIUtils.findWindow(winTitle, winType, compareExactly,
                    timeout);
            System.out.println("win:" + win);
            if (win == null) {
                result = false;
                return result;
            }
            Thread.sleep(timeToWaitContent);

            String texts = getParameter(CHECK_TEXT);
            System.out.println("Need to find text:" + texts);
            if (texts != null && !"".equals(texts)) {
                ContainerOperator conoper = new ContainerOperator(win);
                // For checkText "Hello@World", both "Hello" and "World" must appear, in any order;
                // index 0 picks the first JTextArea in the window.
                String[] checkTexts = texts.split("@");
                JTextAreaOperator jt = new JTextAreaOperator(conoper, 0);

                String consoleContent = jt.getText();
                System.out.println(">>>>>>>>>>>>trace>>>>>>>>\n" + consoleContent);
                for (int i = 0; i < checkTexts.length; i++) {
                    if (!consoleContent.contains(checkTexts[i])) {
                        System.out.println("Cannot find text:" + jt.getText());
                        return false;
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    public void init() {
    }

    public static CheckConsoleContentCommand getInstance() {
        return new CheckConsoleContentCommand();
    }
}
