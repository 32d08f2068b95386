/*
 * Reads index 1 of the page's arrayPets array through getSlot and passes when that slot equals the
 * string Dog.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

/*
 * This applet is used to test JShook
 * tested in this applet:
 * 1. GetSlot 
 */
public class Java2JSGetSlotApplet extends Java2JSAbstractApplet {

    void methodToCall() {
        String arrayObject = "arrayPets";
        int slotIndex = 1;
        String slotObjectToBeReturned ="Dog";
        
        JSObject slots = (JSObject) win.getMember(arrayObject);
        Object ret = slots.getSlot(slotIndex);
        MsgPrinter.printMsg("slots.getSlot(1) returns " + ret);
        
        // Calling equals on the expected string means a null slot value counts as a failure
        // instead of throwing.
        if( slotObjectToBeReturned.equals(ret) ) {
            setResult(true);
        } else {
            setResult(false, "slots.getSlot(1) should return " + slotObjectToBeReturned + " instead of " + ret);
        }

    }
    
}
