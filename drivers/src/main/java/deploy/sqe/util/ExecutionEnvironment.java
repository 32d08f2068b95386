/*
 * Reports facts about the test run: OS and architecture checks come from system properties, and
 * other values come from deploy.args, which the static block reads once from the working directory
 * when the class loads. Feature checks are built on the OS checks; for example, shortcuts and
 * auto-update are reported only on Windows.
 */
package deploy.sqe.util;

import com.sun.deploy.config.Config;

import java.io.File;
import java.util.Properties;

public class ExecutionEnvironment {
	public static Properties deployArgsProperties=null;
	
	static {
		String filename = System.getProperty("user.dir") + File.separator + "deploy.args";
		deployArgsProperties = FileUtil.readPropertiesFile(filename);
	}
	/**
	 * 
	 * Get current operation system name is windows or not.
	 * 
	 * @return	If windows,method return true.Otherwise,return false.
 	 */
	public static boolean isWindows(){
		String osName=System.getProperty("os.name");
		// The prefix match counts both "Windows 7" and "Windows Vista", whereas isVista searches
		// anywhere in the name.
		return osName.toUpperCase().startsWith("WINDOWS");
	}
	public static boolean isVista(){
		String osName=System.getProperty("os.name");
		return osName.toUpperCase().contains("VISTA");
	}

	public static boolean isWin7(){
		String osName=System.getProperty("os.name");
		return osName.toUpperCase().startsWith("WINDOWS 7");
	}

	public static boolean isMac(){
		String osName=System.getProperty("os.name");
		return osName.toUpperCase().contains("MAC");
	}
	
	
	public static boolean isShortcutSupported(){
		return isWindows();
	}
	
	public static boolean isAutoUpdateSupported(){
		return isWindows();
	}

	public static String getTestJREHome(){
		return deployArgsProperties.getProperty("TEST_JRE_HOME");
	}
	
	public static String getConifgSystemHome(){
		return com.sun.deploy.config.Config.getSystemHome();
	}
	public static boolean isCacheDirChangable(){
		// Returns false on Vista and Windows 7, and true on every other OS.
		return !(isVista()||isWin7());
	}
	public static boolean isVMargs_d32_suppported(){
		// True for a 32-bit data model, or for any SPARC os.arch whatever its width.
		return "32".equals(getVmArch())||getOsArch().contains("sparc");
	}
	public static boolean isDTPluginSuppported(){
		return !isMac();
	}
	public static String getVmArch(){
		return System.getProperty("sun.arch.data.model");
	}
	public static String getOsArch(){
		return System.getProperty("os.arch");
	}
	public static boolean isFirefox(){
		String browser=deployArgsProperties.getProperty("browser_location");
		// A deploy.args without browser_location gives false.
		return browser!=null && browser.toLowerCase().contains("firefox");
	}
	
}
