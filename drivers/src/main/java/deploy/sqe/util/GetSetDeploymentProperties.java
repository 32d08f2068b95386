/*
 * Static wrappers over the deployment Config API for reading and writing deployment properties,
 * plus helpers that set several keys together: debug flags, trace file names and proxy settings.
 * getProperties and storeProperteis instead work on the user deployment.properties file directly
 * through java.util.Properties. getPropertyFile creates that file empty when it is missing, so
 * both methods always have a file to open.
 */
package deploy.sqe.util;

import com.sun.deploy.config.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Get,set properties in deployment.properties
 * 
 */
public class GetSetDeploymentProperties {
	
	private static final String DEPLOYMENT_PROXY_TYPE_KEY   = "deployment.proxy.type";
	private static final String  DIRECT_CONNECTION           = "0";
	private static final String  PROXY_SERVER                 = "1";
	private static final String  AUTO_PROXY_CONFIG  	     = "2";
	private static final String USE_BROWSER_SETTINGS        = "NULL";
	private static final String HTTP_PROXY   = "http";
	private static final String HTTPS_PROXY  = "https";
	private static final String FTP_PROXY    = "ftp";
	private static final String SOCKS_PROXY  = "socks";
	private static final String DEPLOYMENT_PROXY_HOST_KEY = "deployment.proxy.{0}.host";
	private static final String DEPLOYMENT_PROXY_PORT_KEY = "deployment.proxy.{0}.port";



	/**
	 * return true if the debugging mode is set to true.
	 */
	public static boolean isDebugMode() {
		// The non-short-circuit & still reads all three flags; the result is true only when all
		// three are true.
		boolean log= getBooleanProperty("deployment.log");
		boolean appletLifecycleException = getBooleanProperty("deployment.javapi.lifecycle.exception");
		boolean trace = getBooleanProperty("deployment.trace");
		return log   &   
		appletLifecycleException  &
		trace; 
		
	}

	/**
	 * Set the debug flags in the deployment properties
	 * @param  onOrOff  true set the debug flags, false turn them off.
	 */
	public static void setDebugMode(boolean onOrOff) {
		setBooleanProperty("deployment.javapi.lifecycle.exception", onOrOff);
		setBooleanProperty("deployment.trace", onOrOff);
		setBooleanProperty("deployment.log", onOrOff);
	}
	
	
	/**
	 * Set the flags to turn on tracing
	 */
	public static void setTraceOptions(String testname) {
		// Both trace filename keys receive the same name; for example, testname "t1" gives
		// t1.trace.
		setBooleanProperty("deployment.trace", true);
		setProperty("javaplugin.trace.filename", testname + ".trace");
		setProperty("deployment.javaws.traceFileName", testname + ".trace");
	}

	public static int getAssociationValue() {
		return Config.getAssociationValue();
	}

	public static long getCacheSizeMax() {
		return Config.getCacheSizeMax();
	}
	public static String getDefaultCacheDirectory() {
		return Config.getDefaultCacheDirectory();
	}

	public static int getIntProperty(String propName) {
		return Config.getIntProperty(propName);
	}

	public static void setIntProperty(String propName, int propValue) {
		Config.setIntProperty(propName, propValue);
	}

	public static boolean getBooleanProperty(String propName) {
		return Config.getBooleanProperty(propName);
	}


	public static void setBooleanProperty(String propName, boolean propValue) {
		Config.setBooleanProperty(propName, propValue);
	}

	public static String getLogDirectory() {
		return Config.getLogDirectory();
	}
	public static String getPropertiesFilename() {
		return Config.getPropertiesFilename();
	}

	public static String getProperty(String propName) {
		return Config.getStringProperty(propName);
	}
	
	public static String getCacheDirectory() {
		return Config.getCacheDirectory();
	}
	
	public static String getUserHome() {
		return Config.getUserHome();
	}

	public static void setCacheDirectory(String dir) {
		Config.setCacheDirectory(dir);
	}

	public static void setProperty(String propName, String propValue) {
		Config.setStringProperty(propName, propValue);
	}
	
	/**
	 * proxyHost  - PROXY HOST NAME
	 * proxyPort  - PROXY PORT NUMBER
	 *
	 */

	public static void setProxy(String proxyType, String proxyHost, int proxyPort)
	{
		// MessageFormat fills {0} with proxyType, so "http" gives deployment.proxy.http.host and
		// deployment.proxy.http.port. The type key is then set to the value in PROXY_SERVER.
		setProperty(MessageFormat.format(DEPLOYMENT_PROXY_HOST_KEY, proxyType), proxyHost);
		setIntProperty(MessageFormat.format(DEPLOYMENT_PROXY_PORT_KEY, proxyType),proxyPort);
		setProperty(DEPLOYMENT_PROXY_TYPE_KEY,PROXY_SERVER);
		return;
	}

	public static void setHTTPProxy(String proxyHost, int proxyPort) {
		setProperty(MessageFormat.format(DEPLOYMENT_PROXY_HOST_KEY, HTTP_PROXY), proxyHost);
		setIntProperty(MessageFormat.format(DEPLOYMENT_PROXY_PORT_KEY, HTTP_PROXY),proxyPort);
		setProperty(DEPLOYMENT_PROXY_TYPE_KEY,PROXY_SERVER);
		// Unlike setProxy, this also sets deployment.proxy.same to true after the HTTP host, port
		// and type.
		setBooleanProperty("deployment.proxy.same", true);
	}


	public static File getPropertyFile() throws IOException {
		String configHome=Config.getUserHome();
		File depFile=new File(configHome,"deployment.properties");
		if(!depFile.exists()){
			// createNewFile leaves an empty file, so a fresh user home reads back as having no
			// properties.
			depFile.createNewFile();
		}
		return depFile;
	}
	public static Properties getProperties() throws IOException {
		Properties properties=new Properties();
		// FileReader decodes the file with the platform default charset.
		FileReader fr=new FileReader(getPropertyFile());
		BufferedReader br=new BufferedReader(fr);
		properties.load(br);
		br.close();
		return properties;
	}
	public static void  storeProperteis(Properties p) throws IOException {
		// FileWriter truncates the file, so keys not in p are lost; store also writes its
		// timestamp comment line.
		FileWriter fw=new FileWriter(getPropertyFile());
		p.store(fw, null);
		fw.flush();
		fw.close();
	}
	
}
