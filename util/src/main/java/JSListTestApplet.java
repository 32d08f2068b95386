/*
 * Lets page JavaScript fetch reference lists from the applet and send lists back for checking.
 * getList, getArrayList and getStringList build and keep the reference lists; arrayOfList,
 * passIntListfromJS and passStringListfromJS compare what JavaScript passes against them, so each
 * getter must run before its checker. A mismatch clears testFlag directly, and an exception clears
 * it through setString; setStatus reports the outcome.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import netscape.javascript.JSObject;

public class JSListTestApplet extends AbstractApplet {

    private static netscape.javascript.JSObject jsWin, jsDoc;    
    private static netscape.javascript.JSObject spotEntryForm;
    List<URL> urlList;
    ArrayList<Integer> intlist;
    StringList stringList;   
    boolean testFlag = true; 	

    public void init () {
    	
    	MsgPrinter.printMsg("init");
            	
	try{

		// Stored in static fields.
		jsWin = JSObject.getWindow(this);
                jsDoc = (JSObject)jsWin.getMember("document");          
	}catch(Exception e){

		e.printStackTrace();              
	}   
    }
    
    /**
     * Compares by position with urlList using URL.equals, so order matters. An array longer than
     * urlList's three entries throws and counts as a failure, as does calling this before getList.
     */
    public void arrayOfList (Object[] fromJS) {
    	
	MsgPrinter.printMsg("List object from JS: " + fromJS);   
        try{
            for (int i = 0; i < fromJS.length; i++) {
            	MsgPrinter.printMsg ("item from list from JS: " + fromJS[i]);
            	if (!urlList.get(i).equals(fromJS[i])) {
                    testFlag = false;            
                    MsgPrinter.printMsg ("TEST FAILED");
            	}
            }
        }catch(Exception e){
        	
            e.printStackTrace();
            setString ("arrayOfList test FAILED");
        }
    }

    /**
     * Checks membership only, so order and repeats don't matter. A value that isn't a
     * java.util.List fails the cast and the test.
     */
    public void passIntListfromJS(Object fromJS){
    	
        MsgPrinter.printMsg ("List object from JS: " + fromJS);
        try{
            List listObject = (List)fromJS;
            for (int i = 0; i < listObject.size(); i++) {
            	MsgPrinter.printMsg ("item from list from JS: " + listObject.get(i));
            	if (!intlist.contains (listObject.get(i))) {
                    testFlag = false;
                    MsgPrinter.printMsg ("TEST FAILED");
            	}
            }
        }catch(Exception e){
        	
            e.printStackTrace();            
            setString ("passIntListfromJS test FAILED");            
        } 
    }
	
    public void setStatus () {
        
        if (testFlag == true) {
            MsgPrinter.printMsg ("Final status : TEST PASSED");
            setResult(true);
        } else {
            MsgPrinter.printMsg ("Final status : TEST FAILED");
            setResult(false);
        }
    }

    public void passStringListfromJS(Object fromJS) {
    	
        MsgPrinter.printMsg ("List object from JS: " + fromJS);
        try{
            List listObject = (List)fromJS;
            for (int i = 0; i < listObject.size(); i++) {
            	MsgPrinter.printMsg ("item from list from JS: " + listObject.get(i));
            	// getStringList must run first, or stringList is null and the test fails.
            	if (!stringList.contains (listObject.get(i))) {
                    testFlag = false;
                    MsgPrinter.printMsg ("TEST FAILED");
            	}
            }
        }catch(Exception e){
        	
            e.printStackTrace();
            setString ("passStringListfromJS test FAILED");          
        } 
    } 

    public List getList () {
    	
        // Each call replaces urlList, so a later arrayOfList compares against the latest list.
        urlList = new ArrayList<URL>();
        try{
            urlList.add(new URL("http://java.sun.com"));
            urlList.add(getCodeBase ());
            urlList.add(getDocumentBase ());
        }catch(Exception e){
        	e.printStackTrace();
        }
        return urlList;
    }

    /**
     * Also used internally to record failures: any text containing "FAILED" clears testFlag.
     */
    public void setString (String str) {
   	
    	MsgPrinter.printMsg ("From JS: " + str);
    	if (str.indexOf ("FAILED") != -1) {
            testFlag = false;
        }
    }

    public ArrayList getArrayList() throws InterruptedException{ 
    	
        intlist =new ArrayList<Integer>();
        intlist.add (new Integer (123));
        intlist.add (new Integer(Integer.MAX_VALUE));
        intlist.add (new Integer(Integer.MIN_VALUE));
        // The sublist from index 1 to the end holds two of the three entries, so this prints 2.
        MsgPrinter.printMsg ("Applet: sublist size " + intlist.subList(1, intlist.size()).size());

        return intlist; 
    }
    public StringList getStringList() {
      
      stringList =new StringList();
      stringList.add("Anna");
      stringList.add("Boris");
      stringList.add("Clara");    
      stringList.add("Dmitri");

      return stringList;
    } 

}
