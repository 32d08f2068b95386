/*
 * Command-line setup step: takes the suite base path and calls FileUtil.replaceDirString with its
 * lib/filePathTemplate, lib directory and the @@LIBPATH token.
 */
import deploy.sqe.util.FileUtil;

import java.io.IOException;

public class InitJCPTestSetting {

   public static void main(String[] args) {

	   if (args.length != 1){
		   System.out.println("usage:InitJCPTestSetting <path of suite base>");
		   return;
	   }

      try {

    // The regex matches one backslash, so C:\suite becomes C:/suite.
    String suiteBase = args[0].replaceAll("\\\\","/");
    System.out.println("Suite Base:"+suiteBase);
	FileUtil.replaceDirString(suiteBase+"/lib/filePathTemplate",
		suiteBase+"/lib","@@LIBPATH",suiteBase+"/lib");
      } catch (IOException ex) {
         ex.printStackTrace();
      }
   }

}
