/*
 * Applet that tries to read from the URL given by its aURL parameter; testFlag stays true only
 * when a SecurityException stops the read, and setStatus then reports the result.
 */
import java.net.URL;
import java.net.URLConnection;

public class ConnectToThirdPartyURL extends AppletMain {

    public void start(){ 
            try
            {
                String URLSource = getParameter("aURL");
                URL anotherURL = new URL(null, URLSource);
                URLConnection theConnection = 
                        anotherURL.openConnection();
                // getInputStream makes the connection, so reaching the next line means the read
                // was allowed.
                theConnection.getInputStream();
                System.out.println(">>>> ERROR:Didn't get security exception");
	        testFlag = false;
            }
            catch(SecurityException ex)
            {
               //correct behavior
            }
            catch (Exception ex)
            {
                System.out.println("exception "+ ex +" is not expected");
	        testFlag = false;
            }
	    setStatus();
    }


}
