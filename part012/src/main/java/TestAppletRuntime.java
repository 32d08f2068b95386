/*
 * Checks whether runtime settings given to the plug-in took effect in the running VM. init loads a
 * helper class by reflection and reads the memory figures. It also compares a named system
 * property with an expected value and checks -Xmx, -Xms and -Xint against the VM. Any failed check
 * clears the inherited testFlag. start calls setStatus only after init has run, and paint draws
 * the values that init stored.
 */
import java.awt.Graphics;

import sqe.test.HelperAppletClass;

public class TestAppletRuntime extends AppletMain {

	/**
	 * Stays null if both lookups in the static block fail, which makes init clear testFlag.
	 */
	static Class cls = null;
	String vmInfo;
	String vmOption;
	String propUserDef;
	long fMemory; // free memory
	long mMemory; // max memory
	long tMemory; // total memory

	boolean isAuto = false;
	String testAppName = "";

	static {
		try {
			cls = Class.forName("sqe.test.HelperAppletClass");
		} catch (ClassNotFoundException e) {
			System.out.println("Class Not found, try again.");
			// Retries the lookup once more; a second failure is only printed.
			try {
				cls = Class.forName("sqe.test.HelperAppletClass");
			} catch (ClassNotFoundException ex) {
				System.out.println("Class Not found, try again.");
			}
		}
	}

	@Override
	public void init() {
		isAuto = true;
		try {
			testAppName = getParameter("myName");
			if (cls != null) {
				try {
					HelperAppletClass helper = (HelperAppletClass) cls
							.newInstance();
					helper.print(testAppName);
				} catch (Exception e) {
					testFlag = false;
				}
			} else {
				testFlag = false;
			}

			// Dividing twice by 1024 gives whole megabytes, rounded down, so 67,108,864 bytes
			// becomes 64.
			tMemory = Runtime.getRuntime().totalMemory() / 1024 / 1024;

			fMemory = Runtime.getRuntime().freeMemory() / 1024 / 1024;

			mMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024;

			// Null is tested first, so a missing UserDefTest parameter skips the property check
			// instead of throwing.
			if ((getParameter("UserDefTest") != null)
					&& (getParameter("UserDefTest").equalsIgnoreCase("true"))) {

				String propertyToRead = getParameter("Propertyname");

				System.out.println(" >>>>> TestAppletRuntime propertyToRead: <<"
						+ propertyToRead + ">>");

				propUserDef = System.getProperty(propertyToRead);

				System.out.println("propUserDef: " + propUserDef);

				String propVal = getParameter("PropertyValue");

				System.out.println("test Value: " + propVal);

				if (propUserDef == null) {
					testFlag = false;
				} else if (!(propUserDef.equals(propVal))) {
					System.out
							.println("ERROR: Unable to read user defined property properly");
					testFlag = false;
				}
			}

			// If testParams is absent, the indexOf call below throws, and the outer catch clears
			// testFlag.
			String testParams = getParameter("testParams");

			System.out.println("  >>>> TestAppletRuntime test params: "
					+ testParams);

			if (testParams.indexOf("-Xmx") != -1) {

				// Takes the text after "-Xmx" without its last character, so "-Xmx128m" gives
				// "128". Text that does not parse makes parseLong throw, which the outer catch
				// treats as failure.
				String memSize = testParams.substring(testParams.indexOf("-Xmx") + 4,testParams.length() - 1);

				System.out.println("  >>>> TestAppletRuntime memory int value: "
						+ memSize);

				System.out.println("  >>>> TestAppletRuntime Total memory : "
						+ tMemory);
				System.out.println("  >>>> TestAppletRuntime Free memory : "
						+ fMemory);
				System.out.println("  >>>> TestAppletRuntime Max memory : "
						+ mMemory);


				// Passes when the maximum memory is at most 8 MB below the requested size: with
				// 128 requested, 120 passes and 119 fails.
				if (mMemory < Long.parseLong(memSize) - 8) { // need to substract
																// 8 from actual
																// value;
					testFlag = false;

					System.out
							.println("  >>>> TestAppletRuntime ERROR: -Xmx is not getting properly read by Plug-in");

				}
			}

			if (testParams.indexOf("-Xms") != -1) {

				// Both free and total memory are held to the same fixed floor of 80 MB.
				if (fMemory < 80) {
					testFlag = false;

					System.out
							.println("  >>>> TestAppletRuntime ERROR: free memory , -Xms is not getting properly read by Plug-in");

				}

				if (tMemory < 80) {
					testFlag = false;

					System.out
							.println("  >>>> TestAppletRuntime ERROR: total memory -Xms is not getting properly read by Plug-in");

				}

			}

			if (testAppName.equalsIgnoreCase("Trusted")) {
				vmInfo = System.getProperty("java.vm.info");
				vmOption = System.getProperty("javaplugin.vm.options");

				System.out.println("  >>>> TestAppletRuntime vmOption: "
						+ vmOption);
				System.out.println("  >>>> TestAppletRuntime vmInfo: " + vmInfo);

				// Null and blank VM options both count as failure, but only when no UserDefTest
				// parameter is given.
				if (vmOption == null
						&& getParameter("UserDefTest") == null) {
					testFlag = false;

					System.out
							.println("  >>>> TestAppletRuntime ERROR : VM option should not be empty for runtiem args other than user-defined");
				} else if (vmOption != null && (vmOption.trim().length() < 1)
						&& getParameter("UserDefTest") == null) {
					testFlag = false;

					System.out
							.println("  >>>> TestAppletRuntime ERROR : VM option should not be empty for runtiem args other than user-defined");
				}

				// Only an exact "-Xint" string is checked, and the VM info must not mention mixed
				// mode.
				if (testParams != null
						&& testParams.equals("-Xint")
						&& vmInfo.toLowerCase().indexOf("mixed") != -1) {
					testFlag = false;

					System.out
							.println("  >>>> TestAppletRuntime ERROR : running as mixed mode with args set as -Xint");

				}

			}
		} catch (Exception e) {
			// Any exception thrown anywhere in init marks the run as failed.
			e.printStackTrace();
			testFlag = false;
		}

	}

	@Override
	public void start() {
		// isAuto is set only by init, so status is reported only after init has started.
		if (isAuto) {
			setStatus();
		}
	}

	@Override
	public void paint(Graphics g) {
		// Each text line is drawn 20 pixels below the previous one, starting at y=10.
		g.drawString(testAppName, 10, 10);
		g.drawString("Max Memory:" + mMemory + "M", 10, 30);
		g.drawString("Free Memory:" + fMemory + "M", 10,
				50);
		g.drawString("Total Memory:" + tMemory + "M", 10,
				70);

		if (testAppName.equalsIgnoreCase("Trusted")) {
			g.drawString("VM info: " + vmInfo, 10, 90);
			g.drawString("VM options: " + vmOption, 10, 110);
		}

		if ((getParameter("UserDefTest") != null)
				&& (getParameter("UserDefTest").equalsIgnoreCase("true"))) {
			// need to check if it's set at html first
			g.drawString(getParameter("Propertyname") + ": " + propUserDef, 10,
					130);
		}

	}
}
