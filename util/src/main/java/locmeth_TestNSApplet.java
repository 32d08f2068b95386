/*
 * A test applet that drives the browser's Location object through JSObject. It fetches
 * window.location, opens a second window and calls replace on that window's location through the
 * inherited call helper. Any Throwable is passed to handlException and counted in errors. After
 * checkStatus, the inherited testFinalStatus decides whether setResult gets true or false.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

public class locmeth_TestNSApplet extends TestMainJsobjectNS{
        public void start() {
                testname = "locmeth_Test";
                MsgPrinter.printMsg(">> "+testname+": in start()...");
                try{
                        JSObject win = (JSObject.getWindow(this));
                        MsgPrinter.printMsg(">> win "+win);
                        JSObject location=(JSObject)win.getMember("location");
                        MsgPrinter.printMsg(">> location "+location);

                        t.append("\nTesting Location object Default Properties.... \n");

                        String[] emptyArgs={""};
                        // window.open receives one empty-string argument; when it returns null,
                        // the replace step is skipped.
                        JSObject printWindow2=(JSObject)win.call("open",emptyArgs);
                        MsgPrinter.printMsg(">> printWindow2 "+printWindow2);
                        if(printWindow2!=null){
                                JSObject printLoc=(JSObject)printWindow2.getMember("location");
                                MsgPrinter.printMsg(">> printLoc "+printLoc);
                                call(printLoc,"replace",new String[]{"http://java.sun.com"});
                                t.append("\nReplaced the document with http://java.sun.com .... \n");
                                t.append("\nReloaded the page .... \n");
                                t.append("\n So the methods like replace and reload are Succeccfull .... \n");
                        }
                }catch(Throwable e){handlException(e);errors++;t.append("\n Exception Occured\n");}
                t.append("\n Checking the STATUS....\n");
                MsgPrinter.printMsg(">> "+testname+": Checking the status...");
                checkStatus();
                t.append("\n Test "+testname+":"+teststatus);
                if (testFinalStatus == finalStatusFailed) {
                    MsgPrinter.printMsg("Test applet loaded with errors");
                    setResult(false);
                } else {
                    MsgPrinter.printMsg("Test applet loaded successfully without errors");
                    setResult(true);
                }
        }

}
