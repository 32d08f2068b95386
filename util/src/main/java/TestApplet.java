/*
 * Counts the requests for which a stream could be opened. Each sendRequest call appends "data" to
 * the code base, opens a connection asking for deflate encoding, and obtains the input stream
 * inside a privileged block. Once a stream comes back, it increments count, shows the count in the
 * label and closes the stream. The setResult overloads compare count with a caller's expected
 * number and report pass or fail through the AbstractApplet result methods. When the "callJS"
 * parameter is present, start asks the page's autoTester function to drive the calls.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Label;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessController;
import java.security.PrivilegedAction;

import netscape.javascript.JSObject;

// Counts the successful requests for "data" at the code base.
public class TestApplet extends AbstractApplet {
    private Label label = new Label();

    /**
     * Only sendRequest changes this, by one for each stream obtained; failed requests leave it
     * unchanged.
     */
    private int count = 0;

    public void init() {
        label.setSize(200, 100);
        add(label);
    }

    public void start() {
        label.setText("TestApplet");
        if (getParameter("callJS") != null)
            JSObject.getWindow(this).call("autoTester");
    }

    /**
     * Exact comparison: with count 3, setResult(3) passes, while setResult(2) fails with both
     * numbers in the message.
     */
    public void setResult(int countCalled) {
        MsgPrinter.printMsg("Expected called times: " + countCalled + ", Acutal: " + count);
        if (count == countCalled)
            setResult(true);
        else
            setResult(false, "Expected called times: " + countCalled + ", Acutal: " + count);
    }

    /**
     * count is widened to double before comparing, so a count of 3 matches 3.0 but not 3.5.
     */
    public void setResult(double countCalled) {
        MsgPrinter.printMsg("Expected called times: " + countCalled + ", Acutal: " + count);
        if (count == countCalled)
            setResult(true);
        else
            setResult(false, "Expected called times: " + countCalled + ", Acutal: " + count);
    }

    public void testResult(boolean passed){
        setResult(passed);
    }

    public int getRequestCount() {
        return count;
    }

    public void sendRequest() {
        try {
            String requestBase = getCodeBase().toString();
            // The code base is joined to "data" by plain concatenation. A code base ending in
            // "/tests/" gives ".../tests/data"; without a trailing slash, "data" would be glued
            // onto the last path segment.
            final String request = requestBase + "data";
            MsgPrinter.printMsg(">>>> request = " + request);
            final URL url = new URL(request);
            final URLConnection conn = url.openConnection();

            conn.setRequestProperty("Accept-Encoding", "deflate");

            MsgPrinter.printMsg(">>>> before getInputStream()");

            // Opening runs inside doPrivileged. Any exception is printed and turned into null,
            // which the check below converts into a "Connection failed" exception.
            InputStream is = (InputStream) AccessController.doPrivileged(new PrivilegedAction() {
                public Object run() {
                    try {
                        return conn.getInputStream();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            });

            MsgPrinter.printMsg(">>> after getInputStream()");
            // A null stream skips the label update and the increment. The outer catch prints the
            // trace, and the method returns normally.
            if (is == null)
                throw new Exception("Connection failed");

            // The label shows count+1 because count is increased on the next line, so label and
            // counter end up matching.
            label.setText("Invoke " + (count+1));
            count ++;
            MsgPrinter.printMsg("Invoked times so far: " + count);
            is.close();
         } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
