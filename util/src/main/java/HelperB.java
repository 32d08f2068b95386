/**
 * load starts a thread on a fresh HelperB, whose run hands the work to HelperC.doStuff.
 */
public class HelperB implements Runnable{

	public void load(){
	    HelperB b = new HelperB();
	    Thread bThread = new Thread(b);
	    bThread.start();
	}

	public void run(){
	   HelperC c = new HelperC();
	   c.doStuff();
	}

}
