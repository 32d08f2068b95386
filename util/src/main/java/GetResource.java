/*
 * Looks up the resources named by the imageURL and audioURL parameters through this class's
 * getResource, expecting each lookup to fail. A non-null URL or a non-security exception clears
 * testFlag. Each lookup has its own try, so both run before setStatus.
 */
import java.net.URL;

public class GetResource extends AppletMain {
	public void start() {
		try {
			URL js = this.getClass().getResource(getParameter("imageURL"));
			if (js != null) {
				testFlag = false;
				System.out.println("ERROR: expected securty exception is not  raised");
			}
		}
		catch (SecurityException se) { }
		catch (Exception e) {
			System.out.println("unexpected exception raised" + e);
            testFlag = false;
        }

		try {
			URL js = this.getClass().getResource(getParameter("audioURL"));
			if (js != null) {
				testFlag = false;
				System.out.println("ERROR: expected securty exception is not  raised");
			}
		}
		catch (SecurityException se) { }
		catch (Exception e) {
			System.out.println("unexpected exception raised" + e);
			testFlag = false;
        }
        setStatus();
	}
}
