package deploy.sqe.util;

import com.sun.deploy.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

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
		File files[] = depLogDir.listFiles();;
		if ( files == null ) {
			// No log directory yet, so there is nothing to copy.
			return;
		}
		FileChannel in = null;
		FileChannel out = null;
		
		for (File file : files) {
			in = null;
			out = null;
			try {
				in = new FileInputStream(file).getChannel();
				File outFile = new File(toDir, file.getName());
				out = new FileOutputStream(outFile).getChannel();
				// One transferTo call may copy less than asked, so repeat until the whole file is done.
				long size = in.size();
				for (long pos = 0; pos < size; ) {
					pos += in.transferTo(pos, size - pos, out);
				}
				in.close();
				file.delete();
			} finally {
				if ( in != null ) {
					in.close();
				}
				if ( out != null ) {
					out.close();
				}
			}
		}
	}
}
