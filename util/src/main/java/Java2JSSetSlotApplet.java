/*
 * Writes Puppy into index 1 of the page's arrayPets array with setSlot, reads that slot back, and
 * passes when the two match.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

/*
 * This applet is used to test JShook
 * tested in this applet:
 * 1. SetSlot 
 */
public class Java2JSSetSlotApplet extends Java2JSAbstractApplet {

    void methodToCall() {
        String arrayObject = "arrayPets";
        int slotIndex = 1;
        String slotObjectToSet ="Puppy";
        
        JSObject slots = (JSObject) win.getMember(arrayObject);
        // The write comes before the read on the same slots object, so the check sees setSlot's
        // effect.
        slots.setSlot(slotIndex, slotObjectToSet);
        Object ret = slots.getSlot(slotIndex);
        MsgPrinter.printMsg("slots.getSlot(1) returns " + ret);

        // Comparing from the known string means a null slot counts as a mismatch rather than
        // throwing.
        if( slotObjectToSet.equals(ret) ) {
            setResult(true);
        } else {
            setResult(false, "slots.getSlot(1) should return " + slotObjectToSet + " instead of " + ret);
        }

    }
    
}
