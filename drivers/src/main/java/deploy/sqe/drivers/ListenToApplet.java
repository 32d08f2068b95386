/*
 * Receives test verdicts from the result server on a background thread and hands them to a caller
 * blocked in getStatus(). The constructor starts the reader thread. connectToServer() later opens
 * the socket, with a 60 s read timeout, and its streams. Until then run() only sleeps. After that
 * it reads lines, keeps a TEST PASSED or TEST FAILED line as the verdict, and turns a read timeout
 * into the timeout verdict. getStatus() waits on dataLock for that verdict, and clearStatus()
 * empties it so the next one can be read. stop() ends the loop and closes the connection, and
 * sendData() writes one line back to the server.
 */
package deploy.sqe.drivers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * This class implements a thread that listens for test results.
 */
public class ListenToApplet implements Runnable {

    /**
     * Set by connectToServer() and closed and nulled by stop(); run() reads is without holding any
     * lock.
     */
    Socket socket;
    BufferedWriter os;
    BufferedReader is;
    int dataPort;
    boolean suspendRequested;

    /**
     * run() keeps looping only while the running thread is this field, so stop() setting it to
     * null ends the loop after the current read or sleep.
     */
    Thread receiveThread;
    /**
     * The held verdict, or null while there is none; written by run(), getStatus() and
     * clearStatus().
     */
    String data;

    private  Object objForWait = new Object();
    /**
     * Nothing ever notifies objForWait, so this acts as a sleep of interval milliseconds; an
     * interrupt ends it early without a trace.
     */
    void waitTimeMlsecs(long interval) {
        synchronized (objForWait) {
            try {
                objForWait.wait(interval);
            } catch (InterruptedException ex) {
            }
        }
    }
    /**
     * Guards the hand-off of data between run(), getStatus() and clearStatus().
     */
    private  Object dataLock = new Object();
    /**
     * Used both as the socket read timeout and as the longest getStatus() wait: 60000 ms, or 60 s.
     */
    private final int TIME_OUT = 60000;

    /**
     * Line-protocol values; ResultSender sends the first two, and run() accepts only those two
     * from the wire.
     */
    public static final String TEST_PASSED = "TEST PASSED";
    public static final String TEST_FAILED = "TEST FAILED";
    public static final String TEST_TIMEOUT = "FAILED: TIME OUT";

    /**
     * The receiver thread starts here. run() pauses in 1 s steps until connectToServer() has
     * opened the streams, and only then reads is.
     */
    public ListenToApplet() {
        System.out.println("In start() method.");
        // A new instance always has a null receiveThread, so this branch is the one that runs.
        if (receiveThread == null) {
            System.out.println("receiveThread is null");
            suspendRequested = true;
            os = null;
            is = null;
            socket = null;
            receiveThread = new Thread(this);
            receiveThread.start();
        } else {
            System.out.println("receiveThread not null");
        }
    }

    /**
     * Each stream is closed in its own try block, so a failure closing one still lets the others
     * close. Closing the socket also makes a blocked readLine() in run() throw.
     */
    public synchronized void stop() {
        System.out.println("In stop() method.");
        receiveThread = null;
        suspendRequested = false;
        try {
            if (is != null) {
                is.close();
                is = null;
            }
        } catch (Exception ex) {
        }
        try {
            if (os != null) {
                os.close();
                os = null;
            }
        } catch (Exception ex) {
        }
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception ex) {
        }

    }

    /**
     *   Send test data out to be read by the listener.
     */
    public synchronized void sendData(String str) {
        // Writes a single newline-terminated, flushed line; the NullPointerException case covers a
        // call made before connectToServer() has opened os.
        try {
            os.write(str);
            os.newLine();
            os.flush();
            System.out.println("Data send from listener: " + str);
        } catch (IOException e) {
            System.out.println("ERROR: couldn't write to socket.");
        } catch(NullPointerException npe) {
            System.out.println("ERROR: couldn't write to socket.");
        }
    }

    //implement runnable interface

    public void run() {
        System.out.println(">>>>> receiveThread running.......");
        waitTimeMlsecs(1000);
        System.out.println(">>>>> Trying to Listen To Applet...... ");
        while (Thread.currentThread() == receiveThread) {
            // While a verdict is held, reading pauses in 1 s steps until clearStatus() resets
            // data. Only one verdict is kept at a time. It also pauses until is is open.
            if(data == null && is != null) {
                try {
                    // Blocks for at most the 60 s socket timeout set in connectToServer().
                    String currData = is.readLine();
                    System.out.println("ListenToApplet recieived data in run(): " + currData);
                    if (currData == null) {
                        // The server closed the connection: no more verdicts can come.
                        return;
                    }
                    // Any other line, such as the server's connection greeting, is printed and
                    // then dropped.
                    if (TEST_PASSED.equals(currData)
                            || TEST_FAILED.equals(currData)) {
                        synchronized (dataLock) {
                            data = currData;
                            dataLock.notifyAll();
                        }
                    }
                } catch (SocketTimeoutException stex) {
                    // Because a timeout also sets data, reading stays paused until clearStatus()
                    // is called.
                    synchronized (dataLock) {
                        data = TEST_TIMEOUT;
                        dataLock.notifyAll();
                    }
                } catch (IOException ioex) {
                    // Other read errors leave data null, so the loop tries readLine() again on its
                    // next pass.
                    ioex.printStackTrace();
                }
            } else {
                try {
                    Thread.currentThread().sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    /**
     * Double-checked under dataLock: the caller waits up to 60 s for run()'s notifyAll(). If no
     * verdict arrives, this method stores TEST_TIMEOUT itself, so later calls return it at once
     * until clearStatus(). An interrupt while waiting can return null.
     */
    public  String getStatus() {
        if(data == null) {
            synchronized (dataLock) {
                if(data == null) {
                    try {
                        dataLock.wait(TIME_OUT);
                        if(data == null) {
                            data = TEST_TIMEOUT;
                        }
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return data;
    }

    /**
     *   Connect to the ResultServer.
     */

    public synchronized void connectToServer(String host, int port) {
        try {
            socket = new Socket(host, port);
            socket.setSoTimeout(TIME_OUT);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            os = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            is = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (os == null || is == null) {
            System.out.println("ERROR: not able to get streams");
        } else {
            System.out.println("AppletListener: Successful connection....");
            System.out.println("socket = " + socket);
            System.out.println("output stream = " + os);
            System.out.println("input stream = " + is);
        }
    }
    /**
     * Emptying data is what lets run() read the next verdict.
     */
    public void clearStatus() {
        synchronized (dataLock) {
            data = null;
        }
    }


}
