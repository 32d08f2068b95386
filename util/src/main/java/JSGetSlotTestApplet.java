/*
 * Drives the page's HTML forms from Java through the JavaScript DOM. It clears every form, fills
 * each one with values that depend on its index, and reads the values back into a text summary
 * that setStatus compares with fixed strings. clearForm, setFormData and getFormData all act on
 * whichever form myform points to, so callers select a form first. init clears the forms and adds
 * two buttons that repeat the clear or the read on demand; start does the fill and read; setStatus
 * reports the result.
 */
import deploy.sqe.drivers.AbstractApplet;
import deploy.sqe.drivers.MsgPrinter;

import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netscape.javascript.JSObject;

public class JSGetSlotTestApplet extends AbstractApplet {

        /**
         * Names of the six elements looked up in every form, in the order getFormData appends them
         * to the summary.
         */
        private String[] myParamNames = 
            {   "t1",  "r1",   "c1",  "c2", "c3",   "t2" };
        private String formName = "form1";
        boolean testFlag = true;
        /**
         * Summaries for the form named form1 and for any other form. formValue holds the summary
         * being built and is emptied after each form.
         */
        private String formValue1 = "";
        private String formValue2 = "";
        private String formValue = "";
        JSObject formarray;
        /**
         * The form every helper works on. Callers assign it before each call, and the button
         * handlers reassign it too; start and the handlers hold the applet's lock while they do.
         */
        JSObject myform;
        int noOfForms=0;
        /**
         * Set at the end of init even when init failed.
         */
        public boolean initilized = false;

    public void init () {

        try{

                JSObject win = JSObject.getWindow (this);
                JSObject doc = (JSObject) win.getMember ("document");
                formarray = (JSObject)(doc.getMember("forms"));
                noOfForms = ((Number) formarray.getMember("length")).intValue();
                MsgPrinter.printMsg ("no of forms: "+ noOfForms);     
                for(int i=0;i< noOfForms;i++) {                   
                    myform = (JSObject) formarray.getSlot (i);
                    clearForm();
                }
                Panel pane = new Panel (new GridLayout (1,2));
                Button retrieve = new Button ("Retrieve Form Data");
                pane.add (retrieve);
                Button clearButton = new Button ("Clear Form");
                pane.add (clearButton);
                setLayout (new GridLayout (1,1));
                add (pane);

                retrieve.addActionListener (new ActionListener () {
                     public void actionPerformed (ActionEvent e) {
                         // Holds the applet's lock, as start does, so a click can't move myform
                         // while start is filling a form.
                         synchronized (JSGetSlotTestApplet.this) {
                           for(int i=0;i< noOfForms;i++) {                    
                               myform = (JSObject) formarray.getSlot (i);
                               getFormData ("User Modified");
                           }
                         }
                     }
                });

                clearButton.addActionListener (new ActionListener () {
                     public void actionPerformed (ActionEvent e) {
                         synchronized (JSGetSlotTestApplet.this) {
                           for(int i=0;i< noOfForms;i++) {                   
                               myform = (JSObject) formarray.getSlot (i);
                               clearForm ();
                           }
                         }
                     }
                });

            } catch (NullPointerException e) {
            	   MsgPrinter.printMsg (e.getMessage());
                   testFlag = false;
            } catch (Exception e) {
            	   MsgPrinter.printMsg (e.getMessage());
                   testFlag = false;
	    }
        initilized = true;
	}

 	/**
 	 * setFormsData loops over all forms itself, so with N forms each form is filled and read N
 	 * times. For two forms that is four rounds, with the same end result, since each read starts
 	 * from an empty summary.
 	 */
 	public synchronized void start() {	

           for(int i=0;i< noOfForms;i++) {                    
               myform = (JSObject) formarray.getSlot (i);
               setFormsData ("applet Modified");
           }
	}	


        public void setStatus () {

        
           MsgPrinter.printMsg("Form-1 Data: <<" + formValue1 + ">>");
           MsgPrinter.printMsg("Form-2 Data: <<" + formValue2 + ">>");

           // Expected summary for form index 0: both text fields hold "SQE testing0", the first
           // radio button is checked, and all three checkboxes are checked. Items follow
           // myParamNames, each ends in a space, and case is ignored.
           if(formValue1.equalsIgnoreCase("t1=SQE testing0 r1=RB1 c1=CHKB1 c2=CHKB2 c3=CHKB3 t2=SQE testing0 ")) {
               MsgPrinter.printMsg("form1 data set correctly, TEST PASSED");
           } else {
               MsgPrinter.printMsg("form1 data set incorrectly, TEST FAILED");
               testFlag = false;
           }

           // Form index 1 gets "SQE testing1" and its second radio button checked, so its summary
           // differs from form 0's only in those items.
           if(formValue2.equalsIgnoreCase("t1=SQE testing1 r1=RB2 c1=CHKB1 c2=CHKB2 c3=CHKB3 t2=SQE testing1 ")) {
               MsgPrinter.printMsg("form2 data set correctly, TEST PASSED");
           } else {
               MsgPrinter.printMsg("form2 data set incorrectly, TEST FAILED");               	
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

        public void clearForm() {

           try {   

              String type="radio";
              String Check="";

              for (int i = 0; i < myParamNames.length; i++) {

                 type="radio";
                 Check="";
                 JSObject myParamValue = (JSObject) myform.getMember (myParamNames[i]);
                 // If reading the element's type throws, type keeps "radio" and the element is
                 // treated as a radio group.
                 try {
                     type=(String)myParamValue.getMember("type");
                 } catch (Exception e) {
                 }

                 if(type.equals("checkbox")) {
                     // The cast unboxes checked. A missing or non-Boolean value throws, and the
                     // outer catch fails the test and stops clearing this form.
                     if((Boolean)myParamValue.getMember("checked") == true) {
                         MsgPrinter.printMsg("clearing checkbox");
                         // Assigning null to checked in JavaScript converts to false, which
                         // unchecks the box.
                         myParamValue.setMember("checked", null);
                     }
                 } else if(type.equals("text") || type.equals("textarea")) {
                     MsgPrinter.printMsg("clearing text Area and textfield");
                     myParamValue.setMember("value", "");
                 } else {
                     MsgPrinter.printMsg("clearing radio button");
                     int cnt = ((Number)myParamValue.getMember("length")).intValue();
                     for(int j = 0;j< cnt;j++) {

                         JSObject radio = (JSObject) myParamValue.getSlot (j);
                         if((Boolean)radio.getMember("checked") == true) {
                             radio.setMember("checked", null);
                         }
                     }
                 } 
             }
           } catch (Exception e) {

         	   MsgPrinter.printMsg (e.getMessage());
        	   testFlag = false;
            }
        }


 	public void setFormsData (String caller) {

           for(int i=0;i< noOfForms;i++) {                    
               myform = (JSObject) formarray.getSlot (i);
               setFormData (i);
               getFormData (caller);
           }
        }

 	/**
 	 * Fills form indexP: checkboxes are checked, text and textarea get "SQE testing" plus the
 	 * index, and the radio at slot indexP is checked. Each radio group therefore needs more than
 	 * indexP buttons, or the fill ends in the catch and fails the test.
 	 */
 	private void setFormData(int indexP) 	{

           try {

              String type = "radio";
              String Check = "";
              String textData = "SQE testing" + indexP;

              for (int i = 0; i < myParamNames.length; i++) {

                 type="radio";
                 Check="";
                 JSObject myParamValue = (JSObject) myform.getMember (myParamNames[i]);
                 try {
                     type=(String)myParamValue.getMember("type");
                 } catch (Exception e) {
                 }

                 if(type.equals("checkbox")) {
                     myParamValue.setMember("checked", new Boolean(true));
                 } else if(type.equals("text") || type.equals("textarea")) {
                     myParamValue.setMember("value", textData);
                 } else {
                     int cnt = ((Number)myParamValue.getMember("length")).intValue();
                     JSObject radio = (JSObject) myParamValue.getSlot (indexP);
                     radio.setMember("checked", new Boolean(true));
                 }
              }
           } catch (Exception e) {

              e.printStackTrace();
              testFlag = false;
           }
        }
   
 	/**
 	 * Appends "name=value " for each checked checkbox, each non-empty text or textarea, and each
 	 * checked radio button of myform, then stores the summary according to the form's name.
 	 */
 	public void getFormData(String operation) {

           try {

              String type="radio";
              String Check="";

              for (int i = 0; i < myParamNames.length; i++) {

                 type="radio";
                 Check="";
                 JSObject myParamValue = (JSObject)myform.getMember (myParamNames[i]);

                 try {
                     type=(String)myParamValue.getMember("type");
                 } catch (Exception e) {
                 }

                 if(type.equals("checkbox")) {

                    // Check restarts empty for each element, so it equals "true" only when this
                    // box is checked.
                    Check=Check+myParamValue.getMember("checked");
                    if(Check.equals("true")) {
                        formValue=formValue+((String)myParamValue.getMember("name")+"="+myParamValue.getMember("value")+ " ");
                    }

                 } else if(type.equals("text") || type.equals("textarea")) {

                    String textValue=((String)myParamValue.getMember("value"));
                    // Empty text is skipped, so a cleared form yields an empty summary.
                    if(!(textValue.equals(""))) {
                        formValue=formValue+((String)myParamValue.getMember("name")+"="+textValue+ " ");
                    }

                 } else {

                    int cnt = ((Number)myParamValue.getMember("length")).intValue();
                    for(int j = 0;j< cnt;j++) {

                        JSObject radio = (JSObject) myParamValue.getSlot (j);
                        Check=Check+radio.getMember("checked");
                        if(Check.equals("true")) {
                            formValue=formValue+((String)(radio.getMember("name"))+"="+ radio.getMember("value")+ " ");
                        }
                        // Reset after each button so one checked radio doesn't mark the next.
                        Check="";
                    } 
                 } 

              }   

              // A form named form1, in any case, fills formValue1. Every other form overwrites
              // formValue2, so with more than two forms only the last such form is kept.
              if  ((myform.getMember("name")).toString().equalsIgnoreCase("form1")) {

            	  formValue1=formValue;
              } else {

            	  formValue2=formValue;
              }
              // Emptied so the next form's summary starts fresh.
              formValue="";

           } catch (Exception e) {

              e.printStackTrace();
              testFlag = false;
           }
        }

}
