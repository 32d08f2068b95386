/*
 * Finds a window by title and type, picks a text component in it by index, and types the given
 * text. It passes only if reading the text back gives an equal string. execute first calls
 * initParam, which loads every setting from command parameters into fields and keeps the field
 * defaults when a parameter is missing or unparsable. The search then uses those fields with
 * JavaUIUtils.findWindow and Jemmy operators, and any exception along the way ends in a false
 * result.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.Resources;

import java.awt.Window;

import org.netbeans.jemmy.operators.JTextComponentOperator;
import org.netbeans.jemmy.operators.WindowOperator;

/**
 * set text to the text component which is on top of a window
 * important param: windowTitle, textCompPosition, textToInput
 * optional param: timeout, compareExactly, winType, strFromBundle
 */
public class SetJTextCommand extends Command {

    /** 
     * The window title windowTitle
     */
    public static final String WIN_TITLE_PARAM = "windowTitle";

    /**
     * parameter to show the position of specific text component 
     */
    public static final String TEXT_POS = "textCompPosition";
    
    /**
     * timeout for the window search
     */
    public static final String TIMEOUT_PARAM = "timeout";
    public static final String WIN_TYPE_PARAM = "winType";
    public static final String COMPARE_STR_EXACTLY = "compareExactly";
    
    public static final String STR_FROM_BOUNDLE = "strFromBundle";

    /**
     * Input text
     */
    public static final String INPUT_TEXT = "textToInput";
    
    /**
     * Defaults used when the matching parameter is absent: dialogs only, a 60000 ms search, exact
     * title matching, and a literal rather than bundled title.
     */
    private String winType = "java.awt.Dialog";
    private long timeout = 60000;
    private boolean compareExactly = true;
    private boolean strFromBundle = false;

    private String winTitle = null;
    /**
     * Zero-based index among the window's text components, passed as the Jemmy operator index, so
     * 0 picks the first one found.
     */
    private int textCompPos = 0;
    private String textToInput = null;
 
    
    public SetJTextCommand() {
    }
    
    @Override
    public boolean execute() {
        try {
            initParam();
            Window win = JavaUIUtils.findWindow(winTitle, winType, compareExactly, timeout);
            
            WindowOperator winOp = new WindowOperator(win);
            JTextComponentOperator textComp = new JTextComponentOperator(winOp, textCompPos);
            textComp.requestFocus();
            
            textComp.setText(textToInput);
            String realText = textComp.getText();
            if(realText.equals(textToInput)) {
                result = true;
            } else {
                result = false;
                MsgPrinter.printErr("expected value is " + textToInput + ". Actual value is " + realText);
            }

        } catch(Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    private void initParam() {
        try {
            timeout = Long.parseLong(getParameter(TIMEOUT_PARAM));
        } catch(Exception ex) {
        }
        
        String strFromBundleValue = getParameter(STR_FROM_BOUNDLE);
        if(strFromBundleValue != null) {
            // Boolean.parseBoolean yields true only for "true" in any letter case, so any other
            // value that is present turns the flag off.
            strFromBundle = Boolean.parseBoolean(strFromBundleValue);
        }
        
        String comExactValue = getParameter(COMPARE_STR_EXACTLY);
        if(comExactValue != null) {
            compareExactly = Boolean.parseBoolean(comExactValue);
        }
        try {
            // Class.forName checks that the winType parameter names a loadable class. An unknown
            // name, or a null parameter, throws and leaves the previous winType.
            winType = Class.forName(getParameter(WIN_TYPE_PARAM)).getName();
        } catch(Exception ex) {
        }
        
        // get text component position
        try {
            textCompPos = Integer.parseInt(getParameter(TEXT_POS)); 
        } catch (Exception ex) {
        }
        
        
        // With strFromBundle true, the windowTitle parameter is a resource key, such as
        // security.dialog.caption, and is resolved through Resources before the search.
        if(!strFromBundle) {
            winTitle = getParameter(WIN_TITLE_PARAM);
        } else {
            winTitle = Resources.getString(getParameter(WIN_TITLE_PARAM));
        }
        
        // A missing textToInput stays null, so the read-back check fails the command.
        textToInput = getParameter(INPUT_TEXT);
    }
    

    @Override
    public void init() {
        
    }
    
    public static SetJTextCommand getInstance() {
        return new SetJTextCommand();
    }
}
