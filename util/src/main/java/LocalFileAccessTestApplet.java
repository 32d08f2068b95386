/*
 * Applet side of a local-file access test: getFileHandle opens JSlocalFile.txt relative to the
 * code base, setString logs each line it is given and records a failure when a line contains
 * "FAILED", and setStatus turns the recorded outcome into the final result. testFlag starts true
 * and is only ever set to false, so setStatus should come last.
 */
import deploy.sqe.drivers.AbstractJApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class LocalFileAccessTestApplet extends AbstractJApplet{

    boolean testFlag = true;

    public void init() {
    }

    //opens JSlocalFile.txt relative to the code base
    public BufferedReader getFileHandle(){
        try {
            URL url = new URL(getCodeBase(), "JSlocalFile.txt");
            InputStream is =  url.openStream();
            return new BufferedReader(new InputStreamReader(is));
        }
        catch(Exception ex){
            MsgPrinter.printMsg("exception: "+ ex);
            testFlag = false;
            // Returning null leaves the caller to handle the missing reader; the failure is
            // already recorded in testFlag.
            return null;
        }
    }

    public void setStatus() {
		if (testFlag == true) {
			MsgPrinter.printMsg("Final status: TEST PASSED");
                        setResult(true);
		} else {
			MsgPrinter.printMsg("Final status: TEST FAILED");
                        setResult(false);
		}
    }

    public void setString(String line) {
            MsgPrinter.printMsg(line);
            // The match is case-sensitive and can be anywhere in the line, e.g. "TEST FAILED"
            // clears the flag but "failed" does not.
            if (line.indexOf("FAILED") != -1)
                testFlag = false;
    }

}
