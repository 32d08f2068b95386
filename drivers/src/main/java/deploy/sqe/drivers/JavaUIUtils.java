package deploy.sqe.drivers;

import java.applet.Applet;
import java.awt.AWTException;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.List;

/**
 * UI helper methods for applet window and drag tests
 *
 */
public class JavaUIUtils {
    /** reference to Robot instance. */
    private static Robot robot;
    
    static {
        
        try {
            robot = new Robot();
            // Every Robot event waits 500 ms afterward. If the Robot cannot be created, robot
            // stays null.
            robot.setAutoDelay(500);
        } catch (AWTException e) {
            e.printStackTrace();
        }
        
    }
    /**
	 * This method waits up to the given timeout till window with given title is
	 * available.
	 * 
	 * @param title
	 *            - String title of the visible window.
	 * @param winType
	 *            - Fully qualified class name of the Window (Java.awt.Frame or
	 *            java.awt.Dialog)
	 * @param compareExactly
	 *            - boolean to request exact match of the title (when true) or
	 *            partial (if false)
	 * @param timeout
	 *            - long milliseconds of time to wait
	 * @return - instance of Window or null if not found.
	 */
    public static Window findWindow(String title, String winType, boolean compareExactly, long timeout) {
        
        // Polls about once per second until the timeout ends; a timeout of zero or less returns
        // null without scanning.
        long startTime = System.currentTimeMillis();
        Class type = null;
        try {
            type = Class.forName(winType);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
 
        // winType must name Window or a subclass; otherwise null is returned.
        if (!(Window.class.isAssignableFrom(type))) {
            MsgPrinter.printErr("The type "+winType+" is not a subclass of java.awt.Window");
            return null;
        }
        
        while((System.currentTimeMillis() - startTime) < timeout) {
        		// repeat
        	Window[] windows = getAllWindows();
            if (windows == null) {
                return null;
            }
            
            for (int i = 0; i < windows.length; i++) {
                 Window currentWindow = windows[i];
                 String currentTitle = null;
                 
                 System.out.println("WINDOW["+i+"]: "+currentWindow);
                 
                 if (type.isInstance(currentWindow)) {
                    // Titles are read only from Frame and Dialog instances.
                    if (currentWindow instanceof Frame) {
                        currentTitle = ((Frame)currentWindow).getTitle();
                    }
                    if (currentWindow instanceof Dialog) {
                        currentTitle = ((Dialog)currentWindow).getTitle();
                    }
                    
                    if(isMatchingTitle(currentTitle, title, compareExactly)) {
                    	//found
                    	return currentWindow;
                    }
                     
                 }
            }
            
            try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	
        }
                 
        return null;

    }
    
    /**
     * Get all Frames & Dialog window
     * @return frames & dialogs
     */
    public static Window[] getAllWindows() {
        Window[] windows = null;
        try {
            // Window.getAllWindows is not public, so it is called through reflection; on failure
            // this returns null.
            Method getAllWindowMethod = Window.class.getDeclaredMethod("getAllWindows", null);
            getAllWindowMethod.setAccessible(true);
            windows = (((List<Window>)getAllWindowMethod.invoke(null,null)).toArray(new Window[0]));
        } catch (Exception e) {
            e.printStackTrace();
        } 
        
        return windows;
    }
    
    /**
     * Robot Class/ Most of the times may not perform dragout
     * Applet may not be drag out
     * 
     * @param applet
     * @return - true when Applet is Drag out else false
     */
    
    public static boolean dragApplet(Applet applet) {
       //get DRAGGABLE attribute
        boolean draggable = "true".equalsIgnoreCase(applet.getParameter("draggable"));
        if (!draggable) {
            System.out.println("WARNING: Dragging not Supported for this Applet!!!");
            return false;
        }
        
        //TODO - may need to adjust iteration parameter
        int iteration = 5;
        Rectangle bounds = getBounds(applet);
        if (bounds == null) {
            return false;
        }
        // Example for bounds (100,200,300,150): start points (100,200), (250,275), (100,350),
        // (400,200) and (400,350).
        Point[] points = new Point[5];
	    points[0] = new Point(bounds.x, bounds.y);
	    //TODO - may need to add 1/4 increment as well
	    points[1]= new Point(bounds.x+bounds.width/2, bounds.y+bounds.height/2);
	    points[2]= new Point(bounds.x, bounds.y+bounds.height);
	    points[3]= new Point(bounds.x+bounds.width, bounds.y);
	    points[4]= new Point(bounds.x+bounds.width, bounds.y+bounds.height);
	    
	    //need to try for all points
	    for (int j=0; j<points.length; j++) {
	        // Each attempt is an Alt-drag of 0 to 4 px to the right. Its ten Robot events at 500
	        // ms each take about 5 seconds.
	        robot.keyPress(KeyEvent.VK_ALT);                 
	        robot.mouseMove(points[j].x, points[j].y);
	        robot.mousePress(InputEvent.BUTTON1_MASK);
	        for(int i=0; i<iteration;i++){
	            robot.mouseMove(points[j].x+i, points[j].y);
	        }
	        robot.mouseRelease(InputEvent.BUTTON1_MASK);
	        robot.keyRelease(KeyEvent.VK_ALT);
	        if(isDraggedOut(applet, bounds)) {
	            System.out.println("Applet is Dragged out of browser");
	            return true;
	        }
	    }
	    
        return false;
    }
    
    /**
	 * Retrieves component with absolute component position and size.
	 * @param component AWT component
	 * @return rectangle of real component size and path.
	 */
	public static Rectangle getBounds(Component component) {
		try {
		    if (component == null) {
		        return null;
		    }
			Point point = component.getLocationOnScreen();
			Dimension dim = component.getSize();
			return new Rectangle(point.x, point.y, dim.width, dim.height);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static boolean isDraggedOut(Applet applet, Rectangle bounds) {
	    Rectangle newBounds = getBounds(applet);       
        // Any change in screen position or size counts as dragged out, as does no longer
        // showing on screen (newBounds null).
        return (!bounds.equals(newBounds));
	}
	
	private static boolean isMatchingTitle(String title1, String title2, boolean exact) {
		
		//if either one of title is empty string, it only matches another empty title
		//(a plain Window has no title and counts as empty)
		title1 = title1 == null ? "" : title1.trim();
		title2 = title2.trim();
		
		if ("".equals(title1) || "".equals(title2)) {
			if (title1.equals(title2)) {
				return true;
			} else {
				return false;
			}
		}
		
		if (exact) {
			if (title1.equals(title2)) {
                return true;
            }
            return false;
        } else {
        	// A partial match passes if the shorter title is inside the longer one, either way
        	// round, case-sensitive. "Viewer" matches "Applet Viewer".
        	if (title1.length() >= title2.length()) {
        		if (title1.indexOf(title2)>=0) {
        			return true;
        		}
        		return false;
        	} else {
        		if (title2.indexOf(title1)>=0) {
        			return true;
        		}
            }
        	return false;
        }

	}
}
