/*
 * Sets up, reads and clears deployment configuration at three levels: a JRE-level
 * deployment.config in the test JRE's lib directory, a system-level one under Config's system
 * home, and a user deployment.properties under the user home. Each config file holds a
 * deployment.system.config URL that points to a separate properties file. The create methods write
 * both files, the clear methods delete both, and getWorkingProperty reads whichever level is
 * active, falling back to Config.
 */
package deploy.sqe.util;

import com.sun.deploy.config.Config;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class DeploymentPropertiesManager {
	
    public static final String JRE_LEVEL ="Jre Level";
	public static final String SYSTEM_LEVEL ="System Level";
	public static final String USER_LEVEL="User Level";

	/**
	 * These static paths are set on every constructor call, and the config-file methods read them.
	 * An instance must be built before those methods run, and a new instance overwrites the paths
	 * for every other instance.
	 */
	protected static String test_jre_home=null;
	protected static File jre_config=null;
	protected static File system_config=null;
	protected static File system_home=null;
	protected static String line_separate = System.getProperty("line.separator");
	
	public DeploymentPropertiesManager() {
		
		String filename = System.getProperty("user.dir") + File.separator + "deploy.args";
		Properties testEnvProperties=FileUtil.readPropertiesFile(filename);
		
		// TEST_JRE_HOME comes from deploy.args in the process working directory; for example, /jre
		// gives /jre/lib/deployment.config.
		test_jre_home=testEnvProperties.getProperty("TEST_JRE_HOME");
		jre_config=new File(test_jre_home+File.separator+"lib"+File.separator+"deployment.config");
		system_home=new File(ExecutionEnvironment.getConifgSystemHome());
		// The system home is created here so that writing system_config later has a parent
		// directory.
		if(!system_home.exists()){
			system_home.mkdirs();
		}
		system_config=new File(system_home+File.separator+"deployment.config");
	}
	
	
	/**
	 * removeUserLevelProperties runs twice, since clearSystemAndJREConfig already ends with it;
	 * the second call finds nothing left to delete.
	 */
	public void clearEnviroment()
	{
		clearSystemAndJREConfig();
		removeUserLevelProperties();
	}
	/**
	 * For each level whose config exists, the properties file named by its pointer URL is deleted
	 * first, because that URL can only be read while the config still exists.
	 */
	public void clearSystemAndJREConfig(){
		
	
		writeLog("Finding and deleting deployment.config");
		


		if(jre_config.exists()){
			writeLog("JRE level config file exists.Deleting...");
			File propertiesFile=new File(FileUtil.readPropertiesFile(jre_config).getProperty("deployment.system.config").substring(8));
			if(propertiesFile.exists()){
				writeLog("Going to delete "+propertiesFile.getAbsolutePath());
				propertiesFile.delete();
			}
			writeLog("Going to delete "+jre_config.getAbsolutePath());
			// The config gets up to four delete attempts, with a 3000 ms sleep after each failure;
			// an interrupt is printed and the attempts continue.
			for (int i=0;i<4;i++){
				if(jre_config.delete()){
					writeLog("Delete JRE Config successfully");
					break;
				}
				writeLog("Failed to delete JRE Config.");
				if(i<3){
					writeLog("Trying it again later...");
				}
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
		if(system_config.exists()){
			writeLog("System level config file exists.Deleting...");
			File propertiesFile=new File(FileUtil.readPropertiesFile(system_config).getProperty("deployment.system.config").substring(8));
			if(propertiesFile.exists()){
				writeLog("Going to delete "+propertiesFile.getAbsolutePath());
				propertiesFile.delete();
			}
			writeLog("Going to delete "+system_config.getAbsolutePath());
			for (int i=0;i<4;i++){
				if(system_config.delete()){
					writeLog("Delete System Config successfully");
					break;
				}
				writeLog("Failed to delete System Config.");
				if(i<3){
					writeLog("Trying it again later...");
				}
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		removeUserLevelProperties();
	}
	
	public void removeUserLevelProperties()
	{
		String configHome=Config.getUserHome();
		File propFile=new File(configHome,"deployment.properties");
		if(propFile.exists()){
			if(!propFile.delete()){
				writeLog("Failed to delete user properties!"+propFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * System level wins when both config files exist, because it is checked first; with neither
	 * present, the user level is reported.
	 */
	public String getWorkingLevel() {
	
		if(system_config.exists()){
			return SYSTEM_LEVEL;
		}
		
		if(jre_config.exists()){
			return JRE_LEVEL;
		}

		return USER_LEVEL;
	}

    /**
     * Replaces any existing system config and target file, writes a pointer URL to fileLocation
     * plus a mandatory flag, and then writes the pairs into fileLocation. It returns false only on
     * an IOException; arrays of unequal length write no properties file but still return true.
     */
    public boolean createSystemLevelPropertiesFile(String fileLocation, String[] propertyNames, String[] propertyValues,
			boolean[] isLock){
		File propFile=new File(fileLocation);
		if(system_config.exists()){
			system_config.delete();
		}
		if(propFile.exists()){
			propFile.delete();
		}
		String absolutePath=propFile.getAbsolutePath();
		absolutePath=absolutePath.replaceAll("\\\\", "/");
		
		String configContent="deployment.system.config=file:///"+absolutePath+line_separate;
		configContent=configContent+"deployment.system.config.mandatory=true";
		
		try {
	    	FileUtil.saveStrToFile(configContent, system_config);
			savePairToProperties(propFile,propertyNames,propertyValues,isLock);
		} catch (IOException e) {
			writeLog("Failed to create config file!");
			e.printStackTrace();
			return false;
		}
		
		return true;
	}


	public boolean createSystemLevelPropertiesFile(String fileLocation, String propertyName, String propertyValue,
			boolean isLock){
		return createSystemLevelPropertiesFile(fileLocation, new String[]{propertyName}, new String[]{propertyValue},
				new boolean[]{isLock});
	}


	/**
	 * Same steps as the system-level version, but the pointer is written into the JRE's
	 * lib/deployment.config.
	 */
	public boolean createJRELevelPropertiesFile(String fileLocation, String[] propertyNames, String[] propertyValues,
			boolean[] isLock){
	
		File propFile=new File(fileLocation);
		if(jre_config.exists()){
			jre_config.delete();
		}
		if(propFile.exists()){
			propFile.delete();
		}
		try {
			String absolutePath=propFile.getAbsolutePath();
			absolutePath=absolutePath.replaceAll("\\\\", "/");
			
			String configContent="deployment.system.config=file:///"+absolutePath+line_separate;
			configContent=configContent+"deployment.system.config.mandatory=true";
			
	    	FileUtil.saveStrToFile(configContent, jre_config);
			savePairToProperties(propFile,propertyNames,propertyValues,isLock);
		} catch (IOException e) {
			writeLog("Failed to create config file!");
			e.printStackTrace();
			return false;
		}
		
		return true;
	}


	public boolean createJRELevelPropertiesFile(String fileLocation, String propertyName, String propertyValue,
			boolean isLock){
		return createJRELevelPropertiesFile(fileLocation, new String[]{propertyName}, new String[]{propertyValue},
				new boolean[]{isLock});
	}

	/**
	 * Writes the pairs directly into deployment.properties under Config.getUserHome(); no pointer
	 * file is involved.
	 */
	public boolean createUserLevelPropertiesFile(String[] propertyNames, String[] propertyValues, boolean[] isLock){
		
		String fileLocation=Config.getUserHome()+File.separator+"deployment.properties";
		File propFile=new File(fileLocation);
		if(propFile.exists()){
			propFile.delete();
		}
		
		try {
			savePairToProperties(propFile,propertyNames,propertyValues,isLock);
		} catch (IOException e) {
			writeLog("Failed to create properties file!");
			e.printStackTrace();
			return false;
		}
	
		return true;
	}


	public boolean createUserLevelPropertiesFile(String propertyName, String propertyValue, boolean isLock){
		return createUserLevelPropertiesFile(new String[]{propertyName}, new String[]{propertyValue},new boolean[]{isLock});		
	}

	/**
	 * Logs and returns without writing when the three arrays differ in length. For example,
	 * {"a","deployment.trace"}, {"1","false"} and {true,false} give a=1, a.locked and
	 * deployment.trace=false, with no extra trace line.
	 */
	public void savePairToProperties(File propFile, String[] propertyNames, String[] propertyValues, boolean[] isLock) throws IOException{
		if(!(propertyNames.length==propertyValues.length&&propertyNames.length==isLock.length)){
			writeLog("Number of properties name and number of value don't match.Will not save the file");
			return ;
		}
		String propContent="";
		boolean setTrace=true;
		for(int i=0;i<propertyNames.length;i++){
			propContent=propContent+propertyNames[i]+"="+propertyValues[i]+line_separate;
			if(isLock[i]){
				// A locked entry adds a bare name.locked line, which Properties reads as that key
				// with an empty value.
				propContent=propContent+propertyNames[i]+".locked"+line_separate;
			}
			if("deployment.trace".equals(propertyNames[i])){
				setTrace=false;
			}
		}
		// Tracing is turned on unless the caller sets it explicitly
		if(setTrace){
			propContent=propContent+"deployment.trace=true";
		}
		writeLog("property to write:"+propContent);
		FileUtil.saveStrToFile(propContent, propFile);
	}

	/**
	 * Looks up key in the file of the level chosen by getWorkingLevel; for system and JRE levels,
	 * that file is found through the config's pointer URL. A key absent from that file falls back
	 * to Config.getStringProperty.
	 */
	public String getWorkingProperty(String key) {
		
		String workingLevel=getWorkingLevel();
		writeLog("Working Level is "+workingLevel);
		if(workingLevel.equals(SYSTEM_LEVEL)){
			// substring(8) strips the "file:///" prefix
			File propertiesFile=new File(FileUtil.readPropertiesFile(system_config).getProperty("deployment.system.config").substring(8));
			writeLog("Properties File is "+propertiesFile.getAbsoluteFile());
			if(!propertiesFile.exists()){
				
			}
			Properties p=FileUtil.readPropertiesFile(propertiesFile);
			String value=p.getProperty(key);
			if(value==null){
				return Config.getStringProperty(key);
			}
			return value;
		}
		if(workingLevel.equals(JRE_LEVEL)){
			File propertiesFile=new File(FileUtil.readPropertiesFile(jre_config).getProperty("deployment.system.config").substring(8));
			writeLog("Properties File is "+propertiesFile.getAbsoluteFile());
			Properties p=FileUtil.readPropertiesFile(propertiesFile);
			String value=p.getProperty(key);
			if(value==null){
				return Config.getStringProperty(key);
			}
			return value;
		}
		String propertiesFile=Config.getUserHome()+File.separator+"deployment.properties";
		String value=null;
		File propFile=new File(propertiesFile);
		// A missing user file leaves value null, so the lookup goes straight to Config.
		if(propFile.exists()){
			Properties p=FileUtil.readPropertiesFile(propFile);
			value=p.getProperty(key);
		}
		if(value==null){
			return Config.getStringProperty(key);
		}
		
		return value;
	}
	protected void writeLog(String msg) {
		System.out.println("[DeploymentPropertiesManage]" + msg);
	}

	
}
