/*
 * Polls for any of several windows until a time budget runs out, then reports whether the first
 * one found was expected. The comma-separated title, type and isExpected lists are read in
 * parallel by index, so they must have the same length. The first window that turns up decides the
 * result from its own flag; if no window appears within the budget, the command fails.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Window;

public class CheckMultiWindowCommand extends Command{

    public static final String WIN_TITLE_PARAM = "windowTitles";

    public static final String TIMEOUT_PARAM = "timeout";

    public static final String WIN_TYPE_PARAM = "winTypes";

    public static final String COMPARE_STR_EXACTLY = "compareExactly";

    public static final String IS_EXPECTED = "isExpected";

    public static final String PARAM_SEPARATOR = ",\\s*";

    private String[] winTitles = null;

    private String[] winTypes = null;

    private String[] isExpectedWindow = null;

    /**
     * Total search budget in milliseconds, counted down by the time each polling pass takes.
     */
    private long timeout = 300000;

    private boolean compareExactly = true;

    @Override
    public boolean execute() {

        try {
            timeout = Long.parseLong(getParameter(TIMEOUT_PARAM));
        } catch (Exception ex) {
        }
        String comExactValue = getParameter(COMPARE_STR_EXACTLY);
        if (comExactValue != null) {
            compareExactly = Boolean.parseBoolean(comExactValue);
        }

        try {
            winTitles = getParameter(WIN_TITLE_PARAM).split(PARAM_SEPARATOR);
            winTypes = getParameter(WIN_TYPE_PARAM).split(PARAM_SEPARATOR);
            // If getParameter gives null for any of the three lists, split throws and the catch
            // below fails the command.
            isExpectedWindow = getParameter(IS_EXPECTED).split(PARAM_SEPARATOR);

            if (winTitles.length != winTypes.length || winTitles.length != isExpectedWindow.length) {
                MsgPrinter.printErr("parameters length is not correct");
                return false;
            }

            long startTime = System.currentTimeMillis();
            // loop to find window until timeout
            while (timeout > 0) {
                // Each title is tried with a 1000 ms limit in list order, so earlier entries win
                // when several windows are open. With isExpected "true, false" and only the second
                // window showing, the result is false.
                for (int i = 0; i < winTitles.length; i++) {
                    Window win = JavaUIUtils.findWindow(winTitles[i], winTypes[i], compareExactly, 1000);
                    if (win != null) {
                        result = Boolean.parseBoolean(isExpectedWindow[i]);
                        if(!result){
                            MsgPrinter.printErr("Got window: " + win + ", which is not expected");
                        }
                        return result;
                    }
                }
                long now = System.currentTimeMillis();
                // Subtracts this pass's elapsed time and restarts the clock, so the loop ends once
                // the summed passes use up the budget.
                timeout -= (now - startTime);
                startTime = now;
            }
            MsgPrinter.printErr("timeout. Didn't find expecte window");
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            MsgPrinter.printErr("Got exception: " + ex.toString());
            return false;
        }
    }

    @Override
    public void init() { }

    public static CheckMultiWindowCommand getInstance() {
        return new CheckMultiWindowCommand();
    }

}
