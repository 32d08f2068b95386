import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;

import netscape.javascript.JSObject;

// Echoes the "text" parameter through JavaScript eval and checks it comes back unchanged

public class MultipleAppTestApplet extends AbstractApplet{
    JSObject window;
    String sentText;
    String echoedText;


    public void init(){
         // The window is fetched once here and reused by every paint call.
         window = JSObject.getWindow(this);
         //text is the parameter passed in by the HTML file
         sentText = getParameter("text");
    }

    public void paint(Graphics g){
        try{
            boolean testFlag = true;
            //display what we received:
            g.drawString(sentText,5,10);
            // Quoting makes eval return the literal itself. For example, it's is sent as 'it\'s'
            // and comes back as it's. A null result becomes "null".
            echoedText = String.valueOf( window.eval( quoteForScript(sentText) ) );
            //echo back what we received
            g.drawString(String.valueOf(echoedText),5,30);
            //making sure the first string and 2nd string are the same
            if (!(String.valueOf(echoedText)).equals(sentText) ){
                MsgPrinter.printMsg("Recieved Error ["+sentText+"] ["+echoedText+"]");
                g.drawString("ERROR!",5,50);
                testFlag = false;
            }

            // if we got the setResult parameter
            if (getParameter("setResult")!= null){
                // setResult
               	if (testFlag == true) {
                    MsgPrinter.printMsg("Final status: TEST PASSED");
                    setResult(true);
                } else {
                    MsgPrinter.printMsg("Final status: TEST FAILED");
                    setResult(false);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            setResult(false);
        }
    }//paint

    private static String quoteForScript(String s) {
        String text = String.valueOf(s);
        // Length plus 2 covers the two quotes; escaped characters grow the builder beyond that.
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }
}
