package deploy.sqe.util;

import com.sun.deploy.config.Config;

import java.io.File;
import java.io.IOException;

/**
 * <p>
 * Copies the deployment log files to a target directory and deletes the originals.
 * </p>
 */
public class GetLogFiles {

	public static void main(String[] args) {
		System.out.println(">>copying files....");
		System.out.println("java.version " + System.getProperty("java.version"));
		
		String logdir = Config.getLogDirectory();
		String toDir = args.length > 0 ? args[0] : null;
		
		if ( toDir == null ) {
			System.out.println("ERROR: No target directory specified");
			System.out.println("USAGE: deploy.sqe.util.GetLogFiles <target_dir>");
			return;
		}
		
		try {
			copyFiles(logdir, toDir);
		} catch(IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Each file in the log directory is copied into toDir under the same name, overwriting any
	 * existing file there. The source is deleted once its copy is complete.
	 */
	private static void copyFiles(String logdir, String toDir) throws IOException {
		File depLogDir = new File(logdir);
		File files[] = depLogDir.listFiles();
		if ( files == null ) {
			// No log directory yet, so there is nothing to copy.
			return;
		}
		for (File file : files) {
			FileUtil.copyFile(file.getPath(), new File(toDir, file.getName()).getPath());
			file.delete();
		}
	}
}
