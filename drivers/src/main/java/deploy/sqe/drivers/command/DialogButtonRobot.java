/*
 * Repeatedly scans every open window until a timeout passes, matching window titles against
 * localized strings looked up from a table of resource keys, and clicks the matching dialog's
 * button. Each table row holds four keys: the window title, the button to push, a checkbox to tick
 * and a text area to require, with the last two optional. execute reads the timeout and
 * compareExactly parameters, calls init to resolve the table and load an optional per-test-case
 * profile, then polls in findWindow; it returns true whatever happens. With a profile, dialogs
 * must appear in the profile's order; without one, any matching dialog is handled.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.JavaUIUtils;
import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.Resources;
import deploy.sqe.drivers.TestContext;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JTextAreaOperator;

public class DialogButtonRobot extends Command {
    // required
    public static final String WIN_TITLE_PARAM = "windowTitle";

    public static final String BUTTON_NAME_PARAM = "button";    
    // optional
    // how long to keep checking for windows, once per second
    public static final String TIMEOUT_PARAM = "timeout";

    // type of the window to look for, a subclass of java.awt.Window
    public static final String WIN_TYPE_PARAM = "winType";

    // whether to compare the window title exactly
    public static final String COMPARE_STR_EXACTLY = "compareExactly";

    // specify string in bundle to be compared to 
    public static final String STR_FROM_BOUNDLE = "strFromBundle";

    /**
     * Class name loaded with Class.forName in findWindow; windows that are not instances of it are
     * skipped each round.
     */
    public String winType = "java.awt.Window";

    /**
     * Milliseconds, compared against elapsed wall-clock time in findWindow, so 60000 allows about
     * sixty one-second polling rounds.
     */
    public long timeout = 60000;

    public boolean compareExactly = true;

    public int maxButton = 4; 

  //windows title, button to push, checkbox content to match, text area content to match
    String[][] resourceTocheck = {
		{"security.dialog.caption", "security.dialog.signed.buttonContinue", "security.dialog.accept.text", null},
    			{"security.dialog.mixcode.title", "security.dialog.mixcode.buttonNo", null, "security.dialog.mixcode.header"},
    			{"security.dialog.caption", "security.dialog.https.buttonContinue", null, null},
    			{"security.dialog.valid.caption", "security.dialog.signed.buttonContinue", null, null},
    			{"security.dialog.caption", "security.dialog.signed.buttonContinue", null, null},
    			{"security.dialog.mixcode.title", "common.ok_btn", null, null},
    			{"security.dialog.valid.caption", "security.dialog.https.buttonContinue", "security.dialog.invalid.time.https.caption", null},
    			{"security.dialog.caption", "common.ok_btn", "rsa.general_error", null}
    };//end resourceTocheck
	/**
	 * Parallel arrays filled by init: entry i holds the resolved string for column 0, 1, 2 or 3 of
	 * table row i, or null where that row has no key.
	 */
	String[] winTitle;
	String[] buttonStr;
	String[] checkboxStr;
	String[] textStr;
	
	/**
	 * Counts buttons pushed so far and doubles as the position in profile of the next expected
	 * dialog.
	 */
	int buttonPushed = 0;

	/**
	 * Each character is a digit naming a table row; for example "20" expects row 2 (the https
	 * dialog) first and row 0 second.
	 */
	char[] profile = null; //the profile is a string that tells which window and button are expected to show and click. 

	public DialogButtonRobot(){

	}

	/**
	 * Set by the constructor that takes a table, so that init keeps that table.
	 */
	boolean resourceGiven = false;

	/**
	 * Each row of res must have at least four entries, because init reads columns 0 to 3.
	 */
	public DialogButtonRobot(String[][] res){
		resourceTocheck = res;
		resourceGiven = true;
	}

	void initializeResource(){
	resourceTocheck = new String[][] {
			{"security.dialog.caption", "security.dialog.signed.buttonContinue", "security.dialog.accept.text", null},
	    			{"security.dialog.mixcode.title", "security.dialog.mixcode.buttonNo", null, "security.dialog.mixcode.header"},
	    			{"security.dialog.caption", "security.dialog.https.buttonContinue", null, null},
	    			{"security.dialog.valid.caption", "security.dialog.signed.buttonContinue", null, null},
	    			{"security.dialog.caption", "security.dialog.signed.buttonContinue", null, null},
	    			{"security.dialog.mixcode.title", "common.ok_btn", null, null},
	    			{"security.dialog.valid.caption", "security.dialog.https.buttonContinue", "security.dialog.invalid.time.https.caption", null},
	    			{"security.dialog.caption", "common.ok_btn", "rsa.general_error", null}
	    };//end resourceTocheck
	}
	@Override
    public void init() {
		// Sets resourceTocheck to the built-in table on every call, unless a table was passed to
		// the constructor.
		if (!resourceGiven){ initializeResource(); }
		MsgPrinter.printMsg("initing command robot");
		// Splits the table into its four columns so each can be resolved with extractResource.
		String[] winTitleRes = new String[resourceTocheck.length];
		String[] buttonStrRes = new String[resourceTocheck.length];
		String[] checkboxStrRes = new String[resourceTocheck.length];
		String[] textStrRes = new String[resourceTocheck.length];
			for(int i = 0; i<resourceTocheck.length; i++){
				winTitleRes[i] = resourceTocheck[i][0];
				buttonStrRes[i] = resourceTocheck[i][1];
				checkboxStrRes[i] = resourceTocheck[i][2];
				textStrRes[i] = resourceTocheck[i][3];
			}
		winTitle = extractResource(winTitleRes);
		buttonStr = extractResource(buttonStrRes);
		checkboxStr = extractResource(checkboxStrRes);
		textStr = extractResource(textStrRes);
		try{
			Properties seq = getProfile();
			if(!seq.isEmpty()){
                String testcaseName = (String)TestContext.getContextEnv("TestcaseName");
                if(testcaseName == null){
                        return;
                }else{
                        // If the properties have no entry for this test case, getProperty returns
                        // null and toCharArray throws; the catch below prints it and profile keeps
                        // its previous value.
                        profile = seq.getProperty(testcaseName).toCharArray();
                        MsgPrinter.printMsg("profile is:"+String.valueOf(profile));
                }
		}else{
                	MsgPrinter.printMsg("no profile found");
         	}
	}catch(Exception e){
		e.printStackTrace();
	}
}

/**
 * Picks the profile file: a "profile" parameter other than "auto", such as "x", tries ProfileBase
 * + "x.txt" first. If it is missing, the choice falls back to "8.txt" or "7.txt" by popupNew.
 */
Properties getProfile(){
	String profileBase = (String)TestContext.getContextEnv("ProfileBase");
	String profileOpt = getParameter("profile");
	String profilePath = null;
	if (profileOpt == null){ profileOpt = "auto"; }
	if (!profileOpt.equals("auto")){
		profilePath = profileBase+profileOpt+".txt";
		File prof = new File(profilePath);
		if ( prof.exists() ){
			return readFile(profilePath);
		}else{ MsgPrinter.printMsg("optoinal profile doesn exist:"+profilePath); }
	}
	if ( popupNew()){
		profilePath = profileBase+"8.txt";
	}else{
		profilePath = profileBase+"7.txt";
	}
	return readFile(profilePath);
}

/**
 * Compares version strings character by character, not numerically: "1.7.0_10" against "1.7.0_04"
 * is positive because '1' sorts after '0'.
 */
private static int compareJreVersion(String version) {
        String currentVersion = System.getProperty("java.version");
        return currentVersion.compareTo(version);
}
/**
 * True on macOS or when java.version sorts at or after "1.7.0_04".
 */
private static boolean popupNew(){
	    	boolean isOnMac = System.getProperty("os.name").contains("Mac");
        boolean isJreVersionMatch = compareJreVersion("1.7.0_04") >= 0;
        return isOnMac || isJreVersionMatch;
}

/**
 * A file that cannot be opened yields empty Properties, which init reports as no profile; a load
 * failure prints the trace and returns whatever was read.
 */
public Properties readFile(String fileName){
        	Properties pr = new Properties();
        	FileInputStream fis = null;
        	try{
                	fis = new FileInputStream(fileName);
        	}catch (Exception e){
               	return pr;
       	}
		if(fis != null){
               		try{
	                        pr.load(fis);
        	        }catch(Exception e){
	        		e.printStackTrace();
			}finally{
				try{
					fis.close();
				}catch(Exception e){
				}
			}
        	}
        	return pr;
	}
	/**
	 * Keeps length and positions so indices still line up with table rows; null keys stay null and
	 * are not looked up.
	 */
	String[] extractResource(String[] inlist){
		String[] res = new String[inlist.length];
			for(int i=0; i<inlist.length; i++){
				if(inlist[i] != null){
					res[i] = Resources.getString(inlist[i]);
				}else{
					res[i] = null;
				}
			}
		return res;
	}

	@Override
    public boolean execute() {
		try {
			try {
				// A missing or non-numeric parameter makes parseLong throw, which is swallowed, so
				// the current timeout stays.
				timeout  = Long.parseLong(getParameter(TIMEOUT_PARAM));
			} catch (Exception ex) {
				
			}

			String comExactValue = getParameter(COMPARE_STR_EXACTLY);
			if (comExactValue != null) {
				compareExactly = Boolean.parseBoolean(comExactValue);
			}
			// Runs on every execute, so the resolved strings and the profile are rebuilt each
			// time.
			init();
			findWindow(winTitle, winType, compareExactly, timeout, maxButton);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Returns false only when a required text area is absent; a missing checkbox is just reported.
	 * The checkbox is pushed only when unselected, because pushing a selected one would untick it.
	 */
	boolean checkDialogContent(Window win, int foundIndex){
		if(textStr[foundIndex]!=null){
			JTextArea textArea = JTextAreaOperator.findJTextArea(win, textStr[foundIndex], true, true);
			if(textArea==null){
				return false;
			}
				MsgPrinter.printMsg("got textarea:"+textArea.getText());
		}//end texArea
		if(checkboxStr[foundIndex]!=null){
			JCheckBox cb = JCheckBoxOperator.findJCheckBox(win, checkboxStr[foundIndex], false, false);
			if(cb!=null){
				if(!cb.isSelected()){
					new JCheckBoxOperator(cb).pushNoBlock();
				}
			}else{
				MsgPrinter.printMsg("checkbox not found");
			}//end cb
									
		}//endcheckbox
		return true;
	}//end checkDialogContent
	
	/**
	 * Returns false on a content or profile mismatch and true otherwise, even when no button is
	 * found. pushNoBlock keeps this polling thread from waiting on the dialog, and the one-second
	 * sleep gives the dialog time to react before the next check.
	 */
	boolean followAction(Window win, int foundIndex){
		if(win!=null){
			MsgPrinter.printMsg("found a window, title is "+winTitle[foundIndex]+" at "+foundIndex);
			if(!checkDialogContent(win, foundIndex))return false;
			
				AbstractButton button = AbstractButtonOperator.findAbstractButton(win, buttonStr[foundIndex], true, true);
				if (button != null) {
					if(profile!=null){
						// In the ordered branch findWindow calls this only while buttonPushed <
						// profile.length, so the index stays in range.
						if( Character.getNumericValue(profile[buttonPushed]) != foundIndex ){
							MsgPrinter.printMsg("dialog index doesnt match, command failed");
							MsgPrinter.printMsg("expecting "+profile[buttonPushed]+" real "+foundIndex);
							return false;
						}else{
							MsgPrinter.printMsg("profile matched at"+foundIndex);
						}
					}
					new AbstractButtonOperator(button).pushNoBlock();
					// The pre-increment advances buttonPushed, which moves the ordered branch on
					// to the next profile digit.
					MsgPrinter.printMsg("count of button pushed: "+(++buttonPushed));
					MsgPrinter.printMsg("buttonserialpushed"+foundIndex);
                }//end button check
				
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
							
		}//end window found
			return true;                                     
	}//end followAction

	public static DialogButtonRobot getInstance(){
		return new DialogButtonRobot();
	}
	
	/**
	 * Polls until the timeout and returns null on every path; the effect is in the buttons pushed.
	 * The title, compareExactly and maxButton arguments are passed in, but matching uses the
	 * winTitle field.
	 */
	public Window findWindow(String[] title, String winType, 
			boolean compareExactly, long timeout, int maxButton) {
		long startTime = System.currentTimeMillis();

		Class type = null;
		try {
			type = Class.forName(winType);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}

		if (!Window.class.isAssignableFrom(type)) {
			MsgPrinter.printErr("The type " + winType + " is "
					+ "not a subclass of java.awt.Window");
				return null;
		}
		while (System.currentTimeMillis() - startTime < timeout) {
			Window[] windows = JavaUIUtils.getAllWindows();
			for (int i = 0; i < windows.length; i++) {
				Window currentWindow = windows[i];
				String currentTitle = null;

				if (!type.isInstance(currentWindow)) {
					MsgPrinter.printMsg("not type of " + type);
					continue;
				} else {
					// Only Frames and Dialogs supply a title; any other window keeps null, which
					// never matches.
					if (currentWindow instanceof Frame) {
						currentTitle = ((Frame) currentWindow)
								.getTitle();
					}
					if (currentWindow instanceof Dialog) {
						currentTitle = ((Dialog) currentWindow)
								.getTitle();
					}

					// Unordered mode tries every row whose title matches, in row order, so one
					// dialog titled by "security.dialog.caption" is tried against rows 0, 2, 4 and
					// 7 in turn.
					if(profile==null){
						for(int k=0; k<winTitle.length; k++){//simple unordered
							if(isMatchingTitle(currentTitle, winTitle[k])){
								followAction(currentWindow, k);
							}//end checkwindows
						}//end for
					}else if( profile.length > buttonPushed ){
						int idx = Character.getNumericValue(profile[buttonPushed]);
						if(isMatchingTitle(currentTitle, winTitle[idx])){
							followAction(currentWindow, idx);
						}
					}//order case end


				}//end currentwindow
			}//end all windows
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}//end while 
		return null;
	}

	/**
	 * Exact, case-sensitive equality; a null expected title never matches.
	 */
	public boolean isMatchingTitle(String windowTitle, String expectedTitle){
		if ( expectedTitle != null && expectedTitle.equals( windowTitle ) ){
			return true;
		}
		return false;
	}

}
