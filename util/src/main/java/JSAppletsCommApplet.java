/*
 * Finds another applet on the same page through the browser's JavaScript DOM, loads its class by
 * name, and uses reflection to check that its fields can be set and later restored. init picks the
 * class and records any failure in testFlag. start writes new values into ten fields, calls the
 * class's resetFields method, and compares each field with the value recorded before it was
 * changed. changeValue and checkReset share the origValues table, whose keys such as "intField"
 * must match between the two, so every changeValue call has to come before the checks. The outcome
 * goes to setResult.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

import netscape.javascript.JSObject;

/**
 * Changes and resets the fields of another applet on the page through reflection.
 */

public class JSAppletsCommApplet extends AbstractApplet {

    Rectangle boundsRect;

    /**
     * Cleared when init fails, when a field's new value reads back unchanged, or when a reset
     * value differs. start reads it to choose the result, and once false it stays false.
     */
    boolean testFlag = true;
    /**
     * Class of the other applet, found in init. If none is found it stays null, and start fails on
     * the catch after a NullPointerException.
     */
    Class otherAppClass = null;
    /**
     * Maps a key such as "longField" to the value read before changeValue wrote the field.
     * Primitives are stored boxed, so checkReset can compare with equals.
     */
    Hashtable origValues = new Hashtable();


    /**
     * Draws a rectangle around the display area and prints out a message
     * @param g  The Graphics object to display
     */
    public void paint (Graphics g) {
         // Draw rectangle around applet's display area
         boundsRect = getBounds ();
         g.drawRect (boundsRect.x, boundsRect.y,
                    boundsRect.width - 2, boundsRect.height - 2);
         g.drawString ("Applet1 loaded", 30,30);
    }

    public void init () {

       try{
           JSObject window = JSObject.getWindow(this);
           JSObject document = (JSObject) window.getMember("document");

           JSObject applets = (JSObject)(document.getMember("applets"));
           int numApplets = ((Number) applets.getMember("length")).intValue();
           MsgPrinter.printMsg ("no. of applets : "+ numApplets);
           
           JSObject theApplet=null;
	   // Each applet not named AppletComm1 replaces otherAppClass, so with several other applets
	   // on the page the last one wins.
	   for(int i=0;i< numApplets;i++) {

             try {
                  theApplet = (JSObject) applets.getSlot (i);
                  String appClass = (String)theApplet.getMember("name");
                  if (!appClass.equalsIgnoreCase("AppletComm1")) {
                      appClass = (String)theApplet.getMember("code");
                      // Keeps the code attribute up to its first dot, so "Other.class" gives
                      // "Other". A code value with no dot makes substring throw; the outer catch
                      // turns that into a failure and ends the scan.
                      appClass = appClass.substring(0, appClass.indexOf("."));
                      otherAppClass = Class.forName(appClass);
                  }
             } catch (ClassCastException ce) {
                // A slot or member of an unexpected type fails the test but lets the scan go on to
                // the next applet.
                ce.printStackTrace();
                testFlag = false;
             }

          }
       } catch (Exception e) {
           e.printStackTrace();
           testFlag = false;
       }
    }

    public void start(){
         
        // A failed init leaves no usable class, so the result is reported at once.
        if (testFlag == false) {
            MsgPrinter.printMsg("TEST FAILED");
            setResult(false);
            return;
        }

        try {
            MsgPrinter.printMsg ("Other Applet class : " + otherAppClass);


            // This instance is used only for resetFields and the reads below. changeValue builds
            // its own fresh instance for each field, so the values it records are those of a new
            // instance.
            Object otherApplet = otherAppClass.newInstance();
            Field otherAppField = otherAppClass.getDeclaredField ("testString");
            // The last argument is true for object-typed fields (String, enum, array) and false
            // for primitives; it selects which branch of changeValue reads and writes the field.
            changeValue (otherAppField, new String("String field test"), true);

            otherAppField = otherAppClass.getDeclaredField ("testLong");
            changeValue (otherAppField, new Long(Long.MAX_VALUE), false);

            otherAppField = otherAppClass.getDeclaredField ("testInt");
            changeValue (otherAppField, new Integer(214748368), false);

            short s = 32767;
            otherAppField = otherAppClass.getDeclaredField ("testShort");
            changeValue (otherAppField, new Short(s), false);

            otherAppField = otherAppClass.getDeclaredField ("testBoolean");
            changeValue (otherAppField, new Boolean(true), false);

            otherAppField = otherAppClass.getDeclaredField ("testChar");
            changeValue (otherAppField, new Character('$'), false);

            otherAppField = otherAppClass.getDeclaredField ("testDouble");
            changeValue (otherAppField, new Double(100.0), false);

            otherAppField = otherAppClass.getDeclaredField ("testEnum");  
            changeValue (otherAppField, Tweedle.DUM, true);

            otherAppField = otherAppClass.getDeclaredField ("testFloat");
            changeValue (otherAppField, new Float(Float.MIN_VALUE), false);

            String[] newarray = new String[] { "Queen", "King"};
            otherAppField = otherAppClass.getDeclaredField ("testArray");
            changeValue (otherAppField, newarray, true);

            // call resetFields() method
            Method resetM = otherAppClass.getDeclaredMethod ("resetFields", null);
            // resetFields is looked up with no parameters. If it is missing or throws, the catch
            // below fails the test before any check runs.
            resetM.invoke (otherApplet, null);

            otherAppField = otherAppClass.getDeclaredField ("testString");
            // Each key must match the one changeValue stored. The typed getters return primitives
            // that are boxed here, so a long 5 becomes Long 5 and equals the Long stored earlier.
            checkReset ("stringField", otherAppField.get(otherApplet));
            otherAppField = otherAppClass.getDeclaredField ("testLong");
            checkReset ("longField", otherAppField.getLong(otherApplet));
            otherAppField = otherAppClass.getDeclaredField ("testInt");
            checkReset ("intField", otherAppField.getInt(otherApplet));
            otherAppField = otherAppClass.getDeclaredField ("testShort");
            checkReset ("shortField", otherAppField.getShort(otherApplet));
            otherAppField = otherAppClass.getDeclaredField ("testBoolean");
            checkReset ("booleanField", otherAppField.getBoolean(otherApplet));
            otherAppField = otherAppClass.getDeclaredField ("testChar");
            checkReset ("charField", otherAppField.getChar(otherApplet));
            otherAppField = otherAppClass.getDeclaredField ("testDouble");
            checkReset ("doubleField", otherAppField.getDouble(otherApplet));
            otherAppField = otherAppClass.getDeclaredField ("testEnum");
            checkReset ("enumField", otherAppField.get(otherApplet));
            otherAppField = otherAppClass.getDeclaredField ("testFloat");
            checkReset ("floatField", otherAppField.getFloat(otherApplet));

        } catch (Exception e) {
            e.printStackTrace();
            testFlag = false;
        }

        if (testFlag == true) {
             MsgPrinter.printMsg ("Final Status PASSED ");
             setResult(true);
        } else {
             MsgPrinter.printMsg ("Final Status FAILED ");
             setResult (false);
        }
    }

    /**
     * Looks up the original value by key and compares it with val. A key with nothing stored gives
     * a null original, which never equals val, so the field fails. A null val throws in equals,
     * and that exception is only printed, leaving testFlag as it was.
     */
    private void checkReset (String testField, Object val) {
        try {

            Object oldVal = origValues.get (testField);
            MsgPrinter.printMsg ("originalValue: " + oldVal);
            MsgPrinter.printMsg ("Reset Value  : " + val);
            if (!val.equals(oldVal)) {
                MsgPrinter.printMsg ("FAILED : Unable to reset Value for "+ testField);
                testFlag = false;
            } else {
                MsgPrinter.printMsg ("PASSSED : Successfully reset Value for "+ testField);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the field from a fresh instance, stores the old value under a fixed key, writes val,
     * and reads it back. It fails the test when old and new are equal, so a val equal to the
     * field's starting value counts as a failure. Exceptions, such as a wrong cast of val, are
     * printed but do not clear testFlag.
     */
    private void changeValue (Field testField, Object val, boolean objectFlag) {

        try {
             Object newVal = null;
             Object oldVal = null;

             //create a new instance and use it for reflection    
             Object otherApplet = otherAppClass.newInstance ();
  
             // %6S upper-cases the label and right-aligns it in six columns, so "After" prints as
             // " AFTER". %-12s left-aligns the field text in at least twelve columns.
             final String fmt =  "%6S:  %-12s = %s%n";
             // Class.toString gives a bare name for primitives, such as "int", but a "class ..."
             // form for object types. That is why primitives are matched exactly and String by
             // substring.
             String fieldType = testField.getType().toString();
             MsgPrinter.printMsg ("field type : " + fieldType); 

              
             if (objectFlag == true) {
                   oldVal = testField.get(otherApplet);
                   // Field.toString includes the field's name, so testArray takes this branch.
                   // Elements 0 and 1 are read, so an array shorter than two throws, and that
                   // exception is only printed.
                   if ((testField.toString()).indexOf("Array") != -1) {
                         origValues.put ("arrayField", oldVal);
                         System.out.format (fmt, "Before", testField.toString() + "[0]", Array.get (oldVal, 0));
                         System.out.format (fmt, "Before", testField.toString() + "[1]", Array.get (oldVal, 1));
                         testField.set(otherApplet, val);
                         newVal = testField.get(otherApplet);
                         System.out.format (fmt, "After", testField.toString() + "[0]", Array.get (newVal, 0));
                         System.out.format (fmt, "After", testField.toString() + "[1]", Array.get (newVal, 1));
                   } else {
                         System.out.format (fmt, "Before", testField.toString(), oldVal);
                         // Any object field whose type text lacks "String" is recorded under the
                         // enum key.
                         if (fieldType.indexOf("String") != -1) {
                             origValues.put ("stringField", oldVal);
                         } else {
                             origValues.put ("enumField", oldVal);
                         }
                         testField.set(otherApplet, val);
                         newVal = testField.get (otherApplet);
                         System.out.format (fmt, "After", testField.toString(), newVal);
                   }
             } else {
                  // Each type uses the matching typed get and set, and the results are boxed into
                  // oldVal and newVal. val must be the wrapper for that type, or the cast throws.
                  if (fieldType.equalsIgnoreCase ("int") == true) {
                      oldVal = testField.getInt(otherApplet);
                      origValues.put ("intField", oldVal);
                      testField.setInt (otherApplet, ((Integer)val).intValue());
                      newVal = testField.getInt (otherApplet);
                  } else if (fieldType.equalsIgnoreCase ("long") == true) {
                      oldVal = testField.getLong(otherApplet);
                      origValues.put ("longField", oldVal);
                      testField.setLong (otherApplet, ((Long)val).longValue());
                      newVal = testField.getLong (otherApplet);
                  } else if (fieldType.equalsIgnoreCase ("short") == true) {
                      oldVal = testField.getShort(otherApplet);
                      origValues.put ("shortField", oldVal);
                      testField.setShort (otherApplet, ((Short)val).shortValue());
                      newVal = testField.getShort (otherApplet);
                  } else if (fieldType.equalsIgnoreCase ("boolean") == true) {
                      oldVal = testField.getBoolean (otherApplet);
                      origValues.put ("booleanField", oldVal);
                      testField.setBoolean (otherApplet, ((Boolean)val).booleanValue());
                      newVal = testField.getBoolean (otherApplet);
                  } else if (fieldType.equalsIgnoreCase ("char") == true) {
                      oldVal = testField.getChar (otherApplet);
                      origValues.put ("charField", oldVal);
                      testField.setChar (otherApplet, ((Character)val).charValue());
                      newVal = testField.getChar (otherApplet);
                  } else if (fieldType.equalsIgnoreCase ("float") == true) {
                      oldVal = testField.getFloat (otherApplet);
                      testField.setFloat (otherApplet, ((Float)val).floatValue());
                      // Stored after the write, but oldVal was read before it, so the table still
                      // holds the original value.
                      origValues.put ("floatField", oldVal);
                      newVal = testField.getFloat (otherApplet);
                  } else {
                      oldVal = testField.getDouble (otherApplet);
                      origValues.put ("doubleField", oldVal);
                      testField.setDouble (otherApplet, ((Double)val).doubleValue());
                      newVal = testField.getDouble (otherApplet);
                  }
                  System.out.format (fmt, "Before", testField.toString(), oldVal);
                  System.out.format (fmt, "After", testField.toString(), newVal);
             }

             // For arrays, equals compares identity, so setting a different array object passes
             // even when the contents are equal.
             if (newVal.equals(oldVal)) {
                 MsgPrinter.printMsg ("FAILED : Unable to set Value for "+ testField);
                 testFlag = false;
             } else {
                 MsgPrinter.printMsg ("PASSSED : Successfully set Value for "+ testField);
             }
         } catch (Exception e) {
            e.printStackTrace();
         }
     }

}
