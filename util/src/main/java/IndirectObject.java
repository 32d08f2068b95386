/*
 * Receives calls from script and reports each verdict through the
 * JS2JavaIndirectJavaObjectApplet's setResult. echo passes only when the argument's toString is
 * exactly "this is js object". methodGotViaReflect passes simply by being reached.
 */
import deploy.sqe.drivers.MsgPrinter;

public class IndirectObject {
    JS2JavaIndirectJavaObjectApplet applet;
    public IndirectObject(JS2JavaIndirectJavaObjectApplet applet){
        this.applet = applet;
        MsgPrinter.printMsg("IndirectObject is intilized with applet: "+applet);

    }

    /**
     * A null argument throws NullPointerException in the first toString, which is caught and
     * reported through setResult(false, e).
     */
    public void echo(Object jsObject){
        try{
            MsgPrinter.printMsg("echo called with JSObject params: "+jsObject.toString());
            if ("this is js object".equals(jsObject.toString())){
                applet.setResult(true);
            }else{
                applet.setResult(false, "Expect to get JS object: this is js object, but got: "+jsObject.toString());
            }
        }catch(Exception e){
            MsgPrinter.printMsg("exception inside Echo "+e);
            applet.setResult(false,e);
        }
    }

    public void methodGotViaReflect(){
        MsgPrinter.printMsg("This method methodGotViaReflect should be called via reflection through JS");
        applet.setResult(true);
    }

}
