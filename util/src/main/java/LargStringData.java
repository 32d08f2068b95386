/*
 * Builds a string of size megabytes of the letter a, passes it to the page's setResultXml
 * function, and passes only if that function returns success. setStatus then sends TEST PASSED or
 * TEST FAILED to port 51135 on the codebase host and ignores any error.
 */
import deploy.sqe.drivers.ResultSender;

import java.awt.Graphics;

import javax.swing.JApplet;

import netscape.javascript.JSObject;

public class LargStringData extends JApplet {
    private boolean passed = true;

    public void init() {
        try {
            JSObject win = JSObject.getWindow(this);
            // The size parameter is in megabytes: a value of 2 gives 2*1024*1024 = 2097152
            // characters, and a missing or non-numeric value throws and fails the test.
            int size  = Integer.parseInt(getParameter("size")) * 1024 * 1024;
            // Presizing the buffer to the final length avoids regrowth while appending.
            StringBuffer stringBuffer = new StringBuffer(size);
            for (int i=0;i<size;i++) {
                stringBuffer.append('a');
            }

            System.out.println(">>>> Write size : " + size + " byte");
            System.out.println(">>>> Start  ");
            // A non-String return makes the cast throw, which the catch treats as failure.
            String ret = (String)win.call("setResultXml", stringBuffer.toString());
            System.out.println(">>>> return value from js: " + ret);
            if (!"success".equals(ret)) {
                passed = false;
            }
            System.out.println("Done  ");
        } catch (Exception ex) {
            passed = false;
        }
        setStatus();
    }

    public void setStatus() {
        try{
            ResultSender  rs = new ResultSender();
            rs.connectToServer(getCodeBase().getHost(), 51135);
            Thread.sleep(100);
            if (passed) {
                rs.sendStatus("TEST PASSED");
            } else {
                rs.sendStatus("TEST FAILED");
            }
        } catch (Throwable e) {
            // Ignore
        }
    }

    public void paint( Graphics g ) {
        // Text is drawn only while passed is true.
        if (passed) g.drawString("applet loaded",10,20);
    }
}
