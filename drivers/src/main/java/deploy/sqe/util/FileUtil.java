package deploy.sqe.util;

import deploy.sqe.drivers.MsgPrinter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

/**
 * Many utilities related to File and Directory
 *
 */
public class FileUtil {

    /**
     * This sentinel is returned in place of a path. Callers should compare against it with equals.
     */
    public static final String SHORTCUT_NOT_SUPPORTED = "SHORTCUT_NOT_SUPPORTED";

    /**
     * 
     * Copy a file
     * @param src
     * @param des
     * @throws IOException
     */
    public static void copyFile(String src, String des) throws IOException {

        FileChannel in = null; // chanel used to copy file
        FileChannel out = null;

        try {
            File oriFile = new File(src);
            in = new FileInputStream(oriFile).getChannel();

            File outFile = new File(des);
            // FileOutputStream truncates or creates the destination, so the previous content never
            // survives.
            out = new FileOutputStream(outFile).getChannel();

            // JDK copy file; one transferTo call may copy less than asked, so repeat until done.
            long size = in.size();
            for (long pos = 0; pos < size; ) {
                pos += in.transferTo(pos, size - pos, out);
            }
        } finally {
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }

    }

    /**
     * !! This method is recursive.
     * Copy a directory
     * @param srcDir
     * @param desDir
     */
    public static void copyDirectory(File srcDir, File desDir) {
        if (!srcDir.exists() || !srcDir.isDirectory()) {
            printErr("Source directory doesn't exist or Source file is not a directory");
            return;
        }

        if (desDir.exists() == false) {
            // mkdir creates only the last path element, so the parent of the top-level desDir must
            // exist. In recursive calls, the parent has just been created.
            desDir.mkdir();
        }

        File[] files = srcDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                copyDirectory(files[i], new File(desDir, files[i].getName()));
            } else {
                File target = new File(desDir, files[i].getName());
                try {
                    if (target.exists()) {
                        target.delete();
                    }
                    copyFile(files[i].getAbsolutePath(), new File(desDir, files[i].getName()).getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Delete a directory, and copy a directory.
     * @param src
     * @param dest
     * @throws IOException
     */
    public static void deleteAndCopyDirectory(String src, String dest) throws IOException {
        File srcDir = new File(src);
        File destDir = new File(dest);

        if (!srcDir.exists() || !srcDir.isDirectory()) {
            throw new IOException("Source directory doesn't exist or Source file is not a directory");
        }

        // remove old content
        deleteDirectoryRecursively(destDir);
        // createDirectories also creates any missing parent directories, unlike the single-level
        // mkdir used by copyDirectory.
        Files.createDirectories(destDir.toPath());

        // copy
        File[] files = srcDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            // Errors inside subdirectories are handled by copyDirectory, which prints and skips
            // them. Errors on top-level files here are thrown to the caller.
            if (files[i].isDirectory()) {
                copyDirectory(files[i], new File(destDir, files[i].getName()));
            } else {
                File target = new File(destDir, files[i].getName());
                if (target.exists()) {
                    target.delete();
                }
                copyFile(files[i].getAbsolutePath(), new File(destDir, files[i].getName()).getAbsolutePath());
            }
        }
    }
    /**
     * !!! this method is recursive.
     * set last modified time for a directory.
     * @param dir
     * @param time
     */
    public static void setLastModifiedTime(String dir, long time) {
        File directory = new File(dir);
        System.out.println("Set time: " + time + " for " + dir);
        // The directory's own time is set before its children. Paths are joined with "/", and the
        // result of setLastModified is not checked.
        directory.setLastModified(time);
        if (directory.isDirectory()) {
            String[] files = directory.list();
            for (String fileName : files) {
                setLastModifiedTime(dir + "/" + fileName, time);
            }
        }
    }

    /**
     * !! This method is recursive.
     * Replace the content of all files in the folder to a new folder.
     * @param srcDir
     * @param toDir
     * @param findStr
     * @param replaceWith
     * @throws IOException
     */
    public static void replaceDirString(String srcDir, String toDir, String findStr, String replaceWith)
            throws IOException {
        File srcFile = new File(srcDir);
        File toFile = new File(toDir);
        replaceDirString(srcFile, toFile, findStr, replaceWith);
    }

    /**
     * !! This method is recursive.
     * Replace the content of all files in the folder to a new folder.
     * @param srcDir
     * @param toDir
     * @param findStr
     * @param replaceWith
     * @throws IOException
     */
    public static void replaceDirString(File srcDir, File toDir, String findStr, String replaceWith) throws IOException {

        if (srcDir.isDirectory() == false) {
            printMsg("The dirPath should be the path of the directory.");
            throw new IOException();
        }

        // toDir must already exist. Only subdirectories below it are created during the walk.
        if (toDir.isDirectory() == false) {
            printMsg("The dirPath should be the path of the directory.");
            throw new IOException();
        }

        printMsg("Going to replace the '" + findStr + "' with '" + replaceWith + "' inside " + srcDir
                + "for all the files");

        File[] files = srcDir.listFiles();
        for (File subFile : files) {
            if (subFile.isDirectory()) {
                File subDir = new File(toDir, subFile.getName());
                // Create the matching subdirectory before recursing, because the recursive call
                // requires toDir to already be a directory.
                mkDir(subDir.getCanonicalPath());
                replaceDirString(subFile, subDir, findStr, replaceWith);
            } else {
                replaceFileString(subFile, toDir, findStr, replaceWith);
            }
        }

    }

    /**
     * Replace the content of the old file save in a new path.
     * @param filePath
     * @param toDir
     * @param findStr
     * @param replaceWith
     * @throws IOException
     */
    public static void replaceFileString(String filePath, String toDir, String findStr, String replaceWith)
            throws IOException {
        File file = new File(filePath);
        File toFile = new File(toDir);
        replaceFileString(file, toFile, findStr, replaceWith);
    }

    /**
     * Replace the content of the old file save in a new path.
     * @param file
     * @param toDir
     * @param findStr
     * @param replaceWith
     * @throws IOException
     */
    public static void replaceFileString(File file, File toDir, String findStr, String replaceWith) throws IOException {
        if (file.isFile() == false) {
            printMsg("The file parameter should be a file or the path of the file.");
            throw new IOException();
        }

        if (toDir.isDirectory() == false) {
            printMsg("The toPath should be the path of the directory.");
            throw new IOException();
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
        PrintWriter out = null;

        printMsg("File to handle:" + file.getPath());
        String newFilePath = toDir.getPath() + "/" + file.getName();
        printMsg("File to generate:" + newFilePath);
        File outfile = null;

        try {
            outfile = new File(newFilePath);

            if (outfile.exists()) {
                outfile.delete();
            }
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outfile), "utf-8")));

            String reading = null;
            // readLine drops line terminators and println writes the platform separator. The
            // output therefore uses platform line endings and always ends with a newline, even if
            // the input did not.
            while ((reading = in.readLine()) != null) {
                // findStr is a regular expression and replaceWith is a replacement pattern, so
                // characters such as ".", "(" and "*" in findStr, and "$" and "\" in replaceWith,
                // have special meaning. To match or insert literal text, quote them first.
                out.println(reading.replaceAll(findStr, replaceWith));
            }
        } finally {
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }
    }

    /**
     * Replace the content of the old file save in a new path.
     * @param file
     * @param toDir
     * @param findStr
     * @param replaceWith
     * @throws IOException
     */
    public static void replaceFileStrings(File file, File toDir, String[] findStr, String[] replaceWith) throws IOException {
        if (file.isFile() == false) {
            printMsg("The file parameter should be a file or the path of the file.");
            throw new IOException();
        }

        if (toDir.isDirectory() == false) {
            printMsg("The toPath should be the path of the directory.");
            throw new IOException();
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
        PrintWriter out = null;

        printMsg("File to handle:" + file.getPath());
        String newFilePath = toDir.getPath() + "/" + file.getName();
        printMsg("File to generate:" + newFilePath);
        File outfile = null;

        try {
            outfile = new File(newFilePath);

            if (outfile.exists()) {
                outfile.delete();
            }
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outfile), "utf-8")));

            String reading = null;
            while ((reading = in.readLine()) != null) {
                for (int i = 0; i < findStr.length; i++)
                    reading = reading.replaceAll(findStr[i], replaceWith[i]);
                out.println(reading);
            }
        } finally {
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }
    }

    /**
     * Replace the content of the old file.
     * @param filePath
     * @param findStr
     * @param replaceWith
     * @throws IOException
     */
    public static void replaceFileString(String filePath, String findStr, String replaceWith) throws IOException {
        File file = new File(filePath);

        if (file.isFile() == false) {
            printErr("The filePath should be the path of the file.");
            throw new IOException();
        }

        replaceFileString(file, findStr, replaceWith);
    }

    /**
     * Replace the content of the old file.
     * @param file
     * @param findStr
     * @param replaceWith
     * @throws IOException
     */
    public static void replaceFileString(File file, String findStr, String replaceWith) throws IOException {

        if (file.isFile() == false) {
            printErr("The file parameter should be a file.");
            throw new IOException();
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
        PrintWriter out = null;

        printMsg("File to replace:" + file.getPath());
        // The temporary file sits next to the original, so the final rename stays within one
        // directory.
        String newFilePath = file.getPath() + "_tmp";
        printMsg("File to generate:" + newFilePath);
        File outfile = null;

        try {
            outfile = new File(newFilePath);

            if (outfile.exists()) {
                outfile.delete();
            }
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outfile), "utf-8")));

            String reading = null;
            while ((reading = in.readLine()) != null) {
                // Each line is matched on its own, so a pattern can never span a line break.
                out.println(reading.replaceAll(findStr, replaceWith));
            }
        } finally {
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }
        // The original is deleted only after the "_tmp" copy has been fully written and closed.
        // The rename then moves the copy into the original's place.
        file.delete();
        outfile.renameTo(file);
    }

    /**
     * Check if the files in a folder contain the keyword.
     * !!This method is reclusive.
     * @param dirPath
     * @param keyword
     * @return
     * @throws IOException
     */
    public static boolean ifDirContainKeyword(String dirPath, String keyword) throws IOException {
        File dirFile = new File(dirPath);
        if (dirFile.isDirectory() == false) {
            printMsg("The dirPath should be the path of the directory.");
            throw new IOException();
        }

        return ifDirContainKeyword(dirFile, keyword);
    }

    /**
     * Check if the files in a folder contain the keyword.
     * !!This method is reclusive.
     * @param dirFile
     * @param keyword
     * @return
     * @throws IOException
     */
    public static boolean ifDirContainKeyword(File dirFile, String keyword) throws IOException {
        File[] files = dirFile.listFiles();
        // There is no early return, so every file in the tree is read even after a match is found.
        // The result is true if any file holds the keyword.
        boolean ifcontain = false;
        for (File subFile : files) {
            if (subFile.isDirectory()) {
                if (ifDirContainKeyword(subFile, keyword))
                    ifcontain = true;
            } else {
                if (ifContainKeyword(subFile, keyword))
                    ifcontain = true;
            }

        }
        return ifcontain;
    }

    /**
     * Check if a file contain the keyword.
     * @param keyword
     * @return
     * @throws IOException
     */
    public static boolean ifContainKeyword(File file, String keyword) throws IOException {

        BufferedReader in = null;

        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            String reading = null;

            while ((reading = in.readLine()) != null) {
                // This is a plain substring test, not a regular expression as in the replace
                // methods. A keyword spanning a line break is never found.
                if (reading.contains(keyword) == true) {
                    // The reader is closed again in the finally block. Closing an already closed
                    // BufferedReader is harmless.
                    in.close();
                    return true;
                }
            }
            return false;
        } finally {

            if (in != null)
                in.close();
        }
    }

    /**
     * Return the row at the given index among the rows containing findStr in the file, or null if there is none
     * @param file
     * @param findStr
     * @param index
     * @return
     * @throws IOException
     */
    public static String grepRow(File file, String findStr, int index) throws IOException {
        if (file.isFile() == false) {
            printErr("The file parameter should be a file.");
            throw new IOException();
        }

        BufferedReader in = null;
        int n = 0;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            String reading = null;
            while ((reading = in.readLine()) != null) {

                // n counts only matching lines, so index is zero-based among matches. For example,
                // with lines "a x", "b", "c x" and findStr "x", index 1 returns "c x". A negative
                // index or too few matches returns null.
                if (reading.contains(findStr)) {
                    if (n == index) {
                        in.close();
                        return reading;
                    }
                    n++;
                }
            }
            return null;
        } finally {
            if (in != null)
                in.close();
        }
    }

    /**
     * Send string to file.
     * @param content
     * @param file
     * @throws IOException
     */
    public static void saveStrToFile(String content, File file) throws IOException {
        printMsg("File to Save:" + file.getPath());
        PrintWriter out = null;

        try {
            if (file.exists()) {
                file.delete();
            }
            // This uses the platform default charset, unlike the replace and grep methods, which
            // use utf-8.
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file))));
            out.print(content);
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Open source file and go through every line, merge content to target file
     * @param srcFile - source file full path with file name
     * @param targetFile - target file full path with file name
     * @param header - the line for file, if it is set to null, there will be nothing write to the target file as header
     * @throws IOException
     */
    public static void appendFiles(File srcFile, File targetFile, String header) throws IOException {
        printMsg("Merging " + srcFile.getAbsolutePath() + " to " + targetFile.getAbsolutePath());
        PrintWriter out = null;
        BufferedReader in = null;

        try {
            // check whether source file exists
            if (!srcFile.exists()) {
                printErr("Source file does not exist");
                return;
            }

            // if target file not exists, will create one
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }

            // Append mode keeps the target's existing content. Both reading and writing here use
            // the platform default charset.
            FileWriter targetWriter = new FileWriter(targetFile.getAbsolutePath(), true);
            out = new PrintWriter(targetWriter);

            // The header is written even when the source file is empty.
            if (header != null) {
                out.println(header);
            }
            in = new BufferedReader(new InputStreamReader(new FileInputStream(srcFile)));

            String reading = null;
            while ((reading = in.readLine()) != null) {
                out.println(reading);
            }
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }

            if (in != null) {
                in.close();
            }
        }
    }

    /**
	 * Read properties file
	 * 
	 * @param file
	 *            with path
	 * 
	 * @return properties
	 */
    public static Properties readPropertiesFile(File file) {
        Properties pr = new Properties();
        if (!file.exists()) {
            printErr("Warning:Properties file doesn't exist");
            // A missing file gives null, but a load failure is only printed and returns the
            // possibly partial Properties object. Callers must handle both outcomes.
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Properties.load on a stream reads ISO 8859-1, with non-Latin characters written as
            // unicode escapes.
            pr.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return pr;
    }


    /**
     * Read properties file
     * @param filePath
     * @return
     */
    public static Properties readPropertiesFile(String filePath) {
        return readPropertiesFile(new File(filePath));
    }

    private static void printErr(String info) {
        MsgPrinter.printErr("FileUtil:" + info);
    }

    private static void printMsg(String info) {
        MsgPrinter.printMsg("FileUtil:" + info);
    }

    /**
     * !This action will delete directory recursively!
     * 
     * delete directory recursively
     * @param directory
     * @throws IOException
     */
    public static void deleteDirectoryRecursively(File directory) throws IOException {
        // A missing directory is not an error, so deleteAndCopyDirectory also works when the
        // destination does not exist yet.
        if (!directory.exists()) {
            System.out.println("Directory does not exist.");
            return;
        }

        // Children are deleted first. The directory itself is removed only if it is empty
        // afterwards. If a child cannot be deleted, the directory stays and no exception is
        // thrown.
        if (directory.isDirectory()) {
            // directory is empty, then delete it
            if (directory.list().length == 0) {
                Files.deleteIfExists(directory.toPath());

            } else {
                String[] files = directory.list();
                for (String fileName : files) {
                    File fileDelete = new File(directory, fileName);
                    // recursive delete
                    deleteDirectoryRecursively(fileDelete);
                }

                // check the directory again, if empty then delete it
                if (directory.list().length == 0) {
                    // deleteIfExists would throw on a non-empty directory, so it is only called
                    // after the emptiness check.
                    Files.deleteIfExists(directory.toPath());
                }
            }
        } else {
            // if file, then delete it
            directory.delete();
        }
    }

    /**
     * delete a file or empty directory. return true if delete success. false if directory is not empty or there is no such
     * file.
     * @param fileName
     * @return
     */
    public static boolean deleteFile(String fileName) {
        File f = new File(fileName);
        boolean success;
        if (f.exists()) {
            if (f.isDirectory()) {
                // it's a directory. and check if the directory is empty.
                String[] files = f.list();
                // Only an empty directory or a plain file is deleted. A missing path or a
                // non-empty directory returns false.
                if (files.length > 0) {
                    printMsg("The directory is not empty.");
                    return success = false;
                }
            }
            success = f.delete();

        } else {
            printMsg("The directory is not exist.");
            return success = false;
        }
        return success;
    }

    public static boolean mkDir(String fileName) {
        boolean dirOK = false;
        File dir = new File(fileName);
        try {
            if (!dir.exists()) {
                dirOK = dir.mkdir();
            } else if (!dir.isDirectory()) {
                dirOK = dir.mkdir();
            } else {
                printMsg("The directory already exist.");
                // An existing directory counts as success.
                dirOK = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirOK;
    }

    /**
     * Fetch shortcut full path name for Windows Program Menu, not supported for other platform
     * @param subMenu menu name where the shortcut locates in
     * @param appName application name
     * @return shortcut full path on Windows, or SHORTCUT_NOT_SUPPORTED if it's not Windows OS
     */
    public static String getMenuShortcut(String subMenu, String appName) {
        String userHome = System.getProperty("user.home");
        String app = null;
        if (ExecutionEnvironment.isWindows()) {
            // This path is built under user.home from fixed folder names.
            app = userHome + "\\Start Menu\\Programs\\" + subMenu + "\\" + appName + ".lnk";
        } else {
            // not support for non windows os
            return FileUtil.SHORTCUT_NOT_SUPPORTED;
        }
        return app;
    }

    /**
     * For Windows, get desktop shortcut full path name
     * for Linux, partial support: only for Gnome
     * for Mac OS, look for the app directly in desktop folder
     * will return SHORTCUT_NOT_SUPPORTED if not supported or not found
     * @param appName
     * @return
     */
    public static String getDesktopShortcut(String appName) {
        String userHome = System.getProperty("user.home");
        String app = null;
        if (ExecutionEnvironment.isWindows()) {
            app = userHome + "\\Desktop\\" + appName + ".lnk";
        } else if (ExecutionEnvironment.isMac()) {
            // On Mac, the path is built without checking that it exists.
            app = userHome + "/Desktop/" + appName;
        } else {
            // partial support: Gnome desktop shortcut
            boolean isGnome = System.getenv("GNOME_DESKTOP_SESSION_ID") != null;
            if (isGnome) {
                // A missing Desktop folder gives a null array. The exception raised by the loop
                // below is caught, and the result becomes SHORTCUT_NOT_SUPPORTED.
                File[] desktopFiles = new File(userHome + "/Desktop").listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // Candidates are first filtered by name, then the first one whose content
                        // mentions appName wins. Order follows listFiles, which does not guarantee
                        // any order.
                        if (name.matches("jws_app_shortcut_.+\\.desktop")) {
                            return true;
                        }
                        return false;
                    }
                });
                System.out.println("@@@@ desktop shortcut files: " + Arrays.toString(desktopFiles));
                try {
                    for (File desktopFile : desktopFiles) {
                        boolean isCorrectFile = ifContainKeyword(desktopFile, appName);
                        if (isCorrectFile) {
                            app = desktopFile.getCanonicalPath();
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (app == null) {
            app = FileUtil.SHORTCUT_NOT_SUPPORTED;
        }
        return app;
    }

    public static void main(String[] args) throws IOException {
        // Only "replaceDirString" is handled, with arguments srcDir, toDir, a regular-expression
        // find string and a replacement. Any other operation does nothing.
        String operationType = args[0];

        if (operationType.equals("replaceDirString")) {
            replaceDirString(args[1], args[2], args[3], args[4]);
        }
    }
}
