/*
 * Applet with a label. Each call to its public sendRequest method requests the resource named data
 * under the codebase and opens the input stream inside AccessController.doPrivileged. It then
 * shows a running count on the label and calls setStatus, clearing testFlag first on any failure.
 */
import java.awt.Label;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class JavaScriptHangIEApplet extends AppletMain {
    private Label label = new Label();
    private int count = 0;
    public void init() { 
        label.setSize(200, 100);
        add(label);
    }

    public void start() {
        label.setText("TestApplet");
    }

    public void sendRequest() {
        try {
            String requestBase = getCodeBase().toString();
            String request = requestBase + "data";
            System.out.println(">>>> request = " + request);
            URL url = new URL(request);
            URLConnection conn = url.openConnection();
            // Only deflate encoding is accepted for the response, although the body is never read.
            conn.setRequestProperty("Accept-Encoding", "deflate");

            System.out.println(">>>> before getInputStream()");
            // The privileged action returns null instead of throwing, so a failed open reaches the
            // null check below.
            InputStream is = (InputStream) AccessController.doPrivileged(
                new PrivilegedAction() {
                    public Object run() {
                        try {
                            return conn.getInputStream();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            );
            System.out.println(">>> after getInputStream()");
            
            if (is == null) {
                throw new Exception("Connection failed");
            }
            // count grows only on success, so the third successful call shows Invoke 3.
            count++;
            label.setText("Invoke " + count);
            // The stream is closed unread, so only opening the connection is exercised.
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            testFlag = false;
        }
        setStatus();
    }

}
