/*
 * Tries to launch the java executable under java.home and treats being blocked as success.
 * Messages go both to AppletAttackJRELibAppletSingle.t and to standard output. If the process
 * starts, its output is echoed and the final status is set to failed. A SecurityException sets it
 * to passed; an IOException sets it to failed.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class HelperC {

   public void doStuff(){
	   BufferedReader in = null;
	   try {

		   AppletAttackJRELibAppletSingle.t.append("C class: Applet attempting to create a directory\n");
		   System.out.println("> C class: Applet attempting to create a directory");
		   Runtime runtime = Runtime.getRuntime();
		   // A SecurityException from this property read lands in the same catch, so it also
		   // counts as a pass.
		   String javaHome = System.getProperty("java.home");
		   System.out.println("java home :"+javaHome);
		   Process process = runtime.exec(javaHome + File.separator + "bin" + File.separator + "java");


		   in =
				   new BufferedReader(new InputStreamReader(process.getInputStream()));
		   String line;
		   // Reads until the process closes its output, so this blocks while the process keeps
		   // running.
		   while ((line = in.readLine()) != null) {
			   System.out.println(line);
		   }

		   AppletAttackJRELibAppletSingle.t.append("HelperC : STATUS: app_security01 FAILED\n");
		   System.out.println("HelperC : STATUS: app_security01 FAILED");
		   AppletAttackJRELibAppletSingle.setAppletFinalStatus(false);

	   } catch (java.lang.SecurityException ex){
		   AppletAttackJRELibAppletSingle.t.append("HelperC : STATUS: app_security01 PASSED\n");
		   System.out.println("HelperC : SecurityException Expected STATUS: app_security01 PASSED");
		   AppletAttackJRELibAppletSingle.setAppletFinalStatus(true);

	   } catch (IOException ex){
		   AppletAttackJRELibAppletSingle.t.append("HelperC : STATUS: app_security01 FAILED\n");
		   System.out.println("HelperC : STATUS: app_security01 FAILED");
		   AppletAttackJRELibAppletSingle.setAppletFinalStatus(false);

	   } finally {
		   try {
			   // The reader exists only if the process started; errors while closing are ignored.
			   if (in != null) in.close();
		   } catch (IOException ex) {}
	   }
   }

}
