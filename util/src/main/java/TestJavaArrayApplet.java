/*
 * Exchanges arrays between JavaScript and the applet. The page can fill javaArray from a
 * "|"-separated string, replace the array outright, or hand over a JavaScript array that the
 * applet reads and rewrites slot by slot. Each method logs what it sees and clears testFlag on an
 * exception; setString also clears it when a message contains "FAILED". setStatus turns the flag
 * into the final pass or fail result.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;
import java.util.StringTokenizer;

import netscape.javascript.JSObject;

public class TestJavaArrayApplet extends AbstractApplet {
    /**
     * Starts true and is only ever cleared, so a single failure anywhere decides what setStatus
     * reports.
     */
    boolean testFlag = true;
    JSObject thisWin = null;

    // Java Applet will send JavaScript a java array
    public String[] javaArray = {"Alpha", "Bravo", "Charlie"};

    public void init() {
        thisWin = JSObject.getWindow(this);
     }

    // Fill the java array from a "|"-separated string sent from JavaScript
    public String putJavaArrayAsStrings(String arrayAsAString) {
        int i = 0;
        String s = null;
        try {
            // Tokens overwrite javaArray from index 0, and slots without a token keep their old
            // values. With the initial array, "X|Y" gives {"X","Y","Charlie"}, and the method
            // returns "X|Y|Charlie".
            StringTokenizer st = new StringTokenizer(arrayAsAString, "|");
            while (st.hasMoreTokens()) {
                // More tokens than slots throw ArrayIndexOutOfBoundsException. The catch clears
                // testFlag, and the method returns null because s was never assigned, although the
                // earlier slots stay overwritten.
                javaArray[i++] = st.nextToken();
                MsgPrinter.printMsg("javaArray value as a string " +  javaArray[i-1]);
            }
            // form the new string from passed string for further comparison.
            s = javaArray[0];
            for(i=1; i<javaArray.length; i++){
                s = s + "|" + javaArray[i];
            }
        }catch(Exception e) {
            e.printStackTrace();
            testFlag = false;
        }
        return s;
    }

    public String[] passJavaArrayDirect(String[] arrayString) {
        try {
            // The caller's array itself becomes javaArray. The three log lines need at least three
            // elements, so a shorter array clears testFlag but is still kept and returned.
            javaArray = arrayString;
            MsgPrinter.printMsg("javaArray value is " +  javaArray[0]);
            MsgPrinter.printMsg("javaArray value is " +  javaArray[1]);
            MsgPrinter.printMsg("javaArray value is " +  javaArray[2]);
        }catch(Exception e) {
            e.printStackTrace();
            testFlag = false;
        }
        return javaArray;
    }

    // Display the string sent from JavaScript
    public void setString(String message) {
        MsgPrinter.printMsg(message);
        // A single message containing "FAILED" anywhere makes the whole test fail.
        if (message.indexOf("FAILED") != -1)
             testFlag = false;
    }

    public void setStatus() {
        if (testFlag){
            MsgPrinter.printMsg("Applet: Final Status PASSED ");
            setResult(true);
        }else{
            MsgPrinter.printMsg("Applet: Final Status FAILED ");
            setResult(false);
        }
    }

    public JSObject passJavaArray(JSObject jsArray) {
        try{
            MsgPrinter.printMsg("Applet: javascript array = " + jsArray);

            // length is read as a JavaScript member and converted through Number. The slots are
            // then overwritten with "setSlotTest0", "setSlotTest1" and so on, and the second loop
            // logs the new values.
            int arraySize = ((Number)jsArray.getMember("length")).intValue();
            MsgPrinter.printMsg("Applet: javascript array length = " + arraySize);
            for (int i = 0; i < arraySize; i++) {
                MsgPrinter.printMsg("Applet: javascript array[" + i + "] =" + jsArray.getSlot(i));
                jsArray.setSlot(i, new String("setSlotTest" + i));
            }

            for(int i=0; i< arraySize; i++){
                MsgPrinter.printMsg("Applet: javascript array new value[" + i + "] = " + jsArray.getSlot(i));

            }
        } catch(Exception e) {
            e.printStackTrace();
            testFlag = false;
        }
        // Returns the same JSObject, so the page sees the rewritten slots.
        return jsArray;
    }

    public void paint(Graphics g) {
         g.drawString("Applet loaded successfully,please refer to Java console for more details.. ", 10, 20);
    }
}
