/*
 * Receives from JavaScript an enumeration of the applets on the page and checks that there are
 * exactly two. callFromJS sets each applet's status text, has each one show the total in its
 * label, then sends TEST PASSED or TEST FAILED over a ResultSender connected to the code base
 * host. testFlag starts true and is only ever cleared, so one failure carries over to later calls.
 */
import deploy.sqe.drivers.ResultSender;

import java.applet.Applet;
import java.awt.Label;
import java.util.ArrayList;
import java.util.Enumeration;

public class TestAppletContext extends Applet {
	
	public Label label1 = new Label("Loading....");	
    boolean testFlag = true;

	public void init(){				
		add(label1);
		label1.setText("Initing..... ");
		repaint();
				
	}
	
	/**
	 * Each element is cast to Applet and later to TestAppletContext. An element of another type
	 * throws; the catch marks the test failed, and setStatus still runs after it.
	 */
	public void callFromJS (Enumeration appletList) {
		System.out.println(">>> applets collection " + appletList);
		try{
			Applet applet = null;
			ArrayList<Applet> appList = new ArrayList<Applet>();

			while (appletList.hasMoreElements()) {
						applet = (Applet)appletList.nextElement();
						applet.showStatus("Sucess....");
						appList.add(applet);
			}	
			int noOfapplets = appList.size();
			System.out.println(">>> Total no. of applets: " + noOfapplets);

			// Any count other than two fails the test, an empty enumeration included, but the
			// labels are still updated.
			if(noOfapplets != 2){
				testFlag = false;
			}

			for(int i=0; i<noOfapplets; i++){								
				((TestAppletContext)appList.get(i)).updateLabel(noOfapplets);	
			}
				
		} catch(Exception e) {
            testFlag = false;
        }
        setStatus(testFlag);
	}

	public void setMessage(String message) {
		System.out.println(">>>" + message);
	}    
    
    /**
     * Opens a new connection on every call and sleeps 100 ms before sending. Any Throwable,
     * including one from the connection, is swallowed, and nothing is reported then.
     */
    public void setStatus(boolean flag){
        try {
            ResultSender rs = new ResultSender();
            rs.connectToServer(this.getCodeBase().getHost(), 51135);
            Thread.sleep(100);
            if(flag) {
                rs.sendStatus("TEST PASSED");
            } else {
                rs.sendStatus("TEST FAILED");
            }
        } catch (Throwable ex) {
        }
    }
    
	public void updateLabel(int noOfapplets){
		label1.setText("Total no. of applets: " + noOfapplets);
		repaint();
	}    
}
