/*
 * Lets a test check which overload of indirectOverload a call reaches. The no-argument and String
 * versions each compare their own signature text with the string from the applet's
 * overloadMethodToBeCalled, then report through setResult. The String version also requires the
 * argument "indirect overload string". The String[] version reports nothing.
 */
import deploy.sqe.drivers.MsgPrinter;

public class IndirectOverloadObject {
    JS2JavaOverloadAbstractApplet applet;
    public IndirectOverloadObject(JS2JavaOverloadAbstractApplet testApplet){
        applet = testApplet;
        MsgPrinter.printMsg("IndirectOverloadObject is intilized with applet: "+applet);
    }

    public void indirectOverload(){
        MsgPrinter.printMsg("public void indirectOverload()"+" get called");
        if("public void indirectOverload()".equals(applet.overloadMethodToBeCalled())){
            applet.setResult(true);
        }else{
            applet.setResult(false, "Expected called method: "+applet.overloadMethodToBeCalled()+", Actual: "+"public void indirectOverload()");
        }
    }

    public void indirectOverload(String s){
        MsgPrinter.printMsg("public void indirectOverload(String s)"+" get called, with s = "+s);
        // The signature is checked first, so a null s throws only when this overload was the
        // expected one.
        if("public void indirectOverload(String s)".equals(applet.overloadMethodToBeCalled())&& s.equals("indirect overload string")){
            applet.setResult(true);
        }else{
            applet.setResult(false, "Expected called method: "+applet.overloadMethodToBeCalled()+", Actual: "+"public void indirectOverload(String s)");
        }
    }

    public void indirectOverload(String[] as){
        // array overload; does nothing
        return;
    }

}
