import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

public class TestJSEventApplet extends AbstractApplet{

	JSObject win;
	boolean testFlag = true;
	JSObject outputLabel;
	boolean buttonFromJavaClicked = false;
	checkJavaScriptEvent evt = new checkJavaScriptEvent();

	public void init(){
		try{
	evt.start();
	win = JSObject.getWindow(this);
       	outputLabel = (JSObject)(win.eval("document.getElementById('lblOutputText')"));

	outputLabel.setMember("innerHTML", "<center><h1>From Init<br>Your homedir " + System.getProperty("user.home")  + "</h1></center>" );

		}catch(Exception e){
		e.printStackTrace();
		testFlag = false;
		}
		
	}

	/**
	 * Ends the polling thread, which otherwise waits for fromJavaScript for ever.
	 */
	public void destroy(){
		evt.interrupt();
	}

	/**
	 * Called from page script; it only sets the flag, and the label update runs on the polling
	 * thread.
	 */
	public void fromJavaScript(){
		buttonFromJavaClicked = true;
	}

	private void fromJavaScript2(){
		MsgPrinter.printMsg("fromjavascript2 is started");
		try{
		String strLbl = "<center><h1>From javascript<br>Your homedir: "+ System.getProperty("user.home") + "</h1></center>";
        	outputLabel.setMember("innerHTML", strLbl);
		}catch(Exception e){
		e.printStackTrace();
		testFlag = false;
		}
		// A failure in init or in the label update makes the result fail.
		if (!testFlag) {
            		MsgPrinter.printMsg("Final status : TEST FAILED");
	            	setResult(false);
		}else{
			MsgPrinter.printMsg("Final status : TEST PASSED");
			setResult(true);
		}

	}

	class checkJavaScriptEvent extends java.lang.Thread{

		public void run(){
		// Polls every 300 ms until the page calls fromJavaScript, handles that one click, then
		// ends the thread, so later clicks change nothing. An interrupt (destroy) ends it too.
		while(true){
                	if(buttonFromJavaClicked == true){
				MsgPrinter.printMsg("OK buttonfromjava is true");
      				//Update the label with that text 
				buttonFromJavaClicked = false;
				fromJavaScript2();
				break;
        		}else{
				try{
				Thread.sleep(300);
				}catch(Exception e){
				testFlag = false;
				break;
				}
			}
		}
	
		}
		
		

	}

}
