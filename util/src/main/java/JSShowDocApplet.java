/*
 * Makes the browser run three page JavaScript functions by passing javascript: URLs to
 * showDocument in start, pausing between them for the number of milliseconds given in the sleep
 * parameter. paint shows how many calls were made and lists their URLs. Page script reports back
 * through setString and setStatus.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;
import java.net.URL;

public class JSShowDocApplet extends AbstractApplet {
    
    int jsCount = 0;
    /**
     * Room for seven URLs, but only the first arrayMemb entries are filled and used.
     */
    URL[] jsFunctionURLs = new URL[7];
    int sleep = 0;
    int arrayMemb = 0;
    boolean testFlag = true;
    
    public void init () {

        try {
            if (getParameter ("sleep") != null) {
                // A non-numeric value throws before any URL is built, leaving arrayMemb at 0, so
                // start makes no calls and the test is marked failed.
                sleep = Integer.parseInt (getParameter("sleep"));
            } else {
                sleep = 0;
            }

                
            MsgPrinter.printMsg ("Running in automated mode");
            jsFunctionURLs[0] = new URL("javascript:showCountValue()");
            jsFunctionURLs[1] = new URL("javascript:incrementCount()");
            jsFunctionURLs[2] = new URL("javascript:getCountValue()");
            arrayMemb =3;
        } catch (Exception ex) {
            testFlag = false;
            ex.printStackTrace ();
        }
    }
        
    public void setString (String str) {
        MsgPrinter.printMsg (str);
    }

    public void setStatus (String str) {
        MsgPrinter.printMsg (str);
        // A message containing FAILED fails the test; otherwise the state already in testFlag
        // decides.
        if (str.indexOf("FAILED") != -1) {
            testFlag = false; 
        }
        if (testFlag == true) {
             MsgPrinter.printMsg ("Final Status PASSED ");
             setResult(true);
        } else {
             MsgPrinter.printMsg ("Final Status FAILED ");
             setResult (false);
        }
    } 
            
    public void start () {
            
        try {
                for (int i = 0; i < arrayMemb; i++) {
                    getAppletContext().showDocument(jsFunctionURLs[i]);
                    try {
                            // A negative sleep makes Thread.sleep throw IllegalArgumentException,
                            // which is swallowed here, so the next call follows without a pause.
                            Thread.sleep(sleep);
                    } catch (Exception e) {}
                    jsCount++; 
                }
        } catch (Exception ex) {
                testFlag = false;
                ex.printStackTrace ();
        }
    }
        
    public void paint(Graphics g) {
            
        super.paint(g);
        int x = 20,y = 20;  
        g.drawString("total no. of calls: " + jsCount, x, y);
        for (int i = 0; i <  jsCount; i++) {
            // Each URL line sits 13 pixels below the previous one, the first at y 33.
            y += 13;  
            try {
                if (jsFunctionURLs[i] != null) {
                    g.drawString(jsFunctionURLs[i].toString(), x, y);
                }    
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }   
}
