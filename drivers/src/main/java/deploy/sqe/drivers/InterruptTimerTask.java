package deploy.sqe.drivers;

import java.util.TimerTask;

/**
 * Interrupts the given thread when the timer fires, which ends a Process.waitFor() that took too
 * long.
 */
public class InterruptTimerTask extends TimerTask {
    private final Thread thread;

    public InterruptTimerTask(Thread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.interrupt();
    }
}
