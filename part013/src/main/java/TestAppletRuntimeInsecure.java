/*
 * An applet test whose init loads a helper class by name, prints the applet's name through it,
 * then checks a system property, memory figures and, for one name, VM info. Each failure,
 * exception or matched value along the way clears the inherited testFlag, and start reports the
 * outcome through setStatus once init has run.
 */
import java.awt.Graphics;

import sqe.test.HelperAppletClass;

public class TestAppletRuntimeInsecure extends AppletMain {

	String testAppName = "";

	/**
	 * Stays null when both load attempts in the static block fail, which makes init clear
	 * testFlag.
	 */
	static Class cls = null;

	// Load the helper class reflectively, retrying once; init fails the test if it is still missing
	static {
		try {
			cls = Class.forName("sqe.test.HelperAppletClass");
		} catch(ClassNotFoundException e) {
			System.out.println("Class Not found, try again.");
			try {
				cls = Class.forName("sqe.test.HelperAppletClass");
			} catch(ClassNotFoundException ex) {
				System.out.println("Class Not found, try again.");
			}
		}
	}

	boolean isAuto = false;

	String vmInfo, vmOption;

	long fMemory, mMemory, tMemory;

	public void paint(Graphics g) {
	}

	public void init() {
		// Lets start call setStatus only after init has run.
		isAuto = true;
		testAppName = getParameter("myName");

		if(cls != null) {
			try {
				HelperAppletClass helper = (HelperAppletClass)cls.newInstance();
				helper.print(testAppName);
			} catch(Exception e) {
				testFlag = false;
			}
		} else {
			testFlag = false;
		}

		try {
			if(getParameter("PropertyName") != null) {
				String propertyValue = System.getProperty(getParameter("PropertyName"));
				System.out.println(" >>>> TestAppletRuntime System property value: " +  propertyValue);

				String propertyTestValue = getParameter("PropertyValue");
				System.out.println(" >>>> TestAppletRuntime System passed property value: " +  propertyTestValue);

				// Seeing the value passed in as PropertyValue counts as a failure here, not a
				// pass.
				if(propertyValue != null && propertyValue.equals(propertyTestValue)) {
					testFlag = false;
				}
			}

			// Integer division by 1048576 gives whole mebibytes, so 67108864 bytes becomes 64.
			tMemory = Runtime.getRuntime().totalMemory()/1048576;
			fMemory = Runtime.getRuntime().freeMemory()/1048576;
			mMemory = Runtime.getRuntime().maxMemory()/1048576;
			
			// A missing myName parameter leaves testAppName null, and the resulting exception is
			// caught below, which clears testFlag.
			if(testAppName.equalsIgnoreCase("Trusted")) {
				vmInfo = System.getProperty("java.vm.info");
				vmOption = System.getProperty("javaplugin.vm.options");
				System.out.println("  >>>> TestAppletRuntime vmOption: " + vmOption);
				System.out.println("  >>>> TestAppletRuntime vmInfo: " + vmInfo);
	
				if(vmInfo.equals("MyTestMode")){
					testFlag = false;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			testFlag = false;
		}
	}

	public void start() {
		if(isAuto)
		setStatus();
	}
}
