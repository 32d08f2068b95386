/*
 * Sends a test verdict line to the result server and drains whatever the server sends back, on a
 * background thread. The constructor starts that thread, and it blocks in waitForAgreement() until
 * connectToServer() connects or stop() is called. setResult() connects to the stored host and
 * port, pauses 100 ms, then sends TEST PASSED or TEST FAILED through sendStatus(). When not
 * created by the driver, sendStatus() checks the TestContext command state and may replace a
 * verdict with TEST FAILED. closeBrowser() runs JavaScript in the applet's page to close its
 * window.
 */
package deploy.sqe.drivers;

import deploy.sqe.drivers.command.Command;
import deploy.sqe.drivers.command.WaitCommand;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import netscape.javascript.JSObject;

public class ResultSender implements Runnable {

    Socket socket;
    BufferedWriter os;
    BufferedReader is;
    /**
     * True once connectToServer() has opened both streams; read and written under this object's
     * monitor.
     */
    boolean agreed;

    /**
     * run() loops only while the running thread is this field; stop() sets it to null.
     */
    Thread receiveThread;
    String newline;
    String host;
    int port;
    /**
     * When true, sendStatus() skips the TestContext check on the current command.
     */
    boolean calledFromDriver = false;

    public ResultSender() {
        this(false);
    }

    public ResultSender(boolean calledFromDriver) {
        this.calledFromDriver = calledFromDriver;

        // Always null in a new instance, so the thread is always started here.
        if (receiveThread == null) {
            System.out.println("receiveThread is null");

            agreed = false;
            os = null;
            is = null;
            socket = null;

            System.out.println("Starting receiveThread.......");
            receiveThread = new Thread(this);
            receiveThread.start();
        } else {
            System.out.println("receiveThread is active....");
        }

    }
    /**
     * this() starts the thread before host and port are set; only setResult() reads them.
     */
    public ResultSender(String host, int port) {
        this();
        this.host = host;
        this.port = port;
    }

    /**
     * notify() wakes a thread waiting in waitForAgreement(), which then sees receiveThread null
     * and returns with agreed false; run()'s loop condition then fails, so it never reads.
     */
    public synchronized void stop() {
        System.out.println("In stop() method.");
        receiveThread = null;
        agreed = false;
        notify();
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
     * Returns once connectToServer() has connected or stop() has been called, even if that
     * happened before this thread got here. agreed shows which one it was.
     */
    synchronized void waitForAgreement() {
        try {
            // Waiting in a loop covers spurious wakeups and a notify that came before this thread
            // began waiting.
            while (!agreed && receiveThread != null) {
                wait();
            }
        } catch (InterruptedException ie) {
        }
        ;
        System.out.println("waitForAgreement about to return. agreed = " + agreed + ".");
    }

    //implement runnable interface

    public void run() {
        String received = null;

        // Wait until connectToServer() or stop() wakes this thread up.
        waitForAgreement();

        // Each line from the server is only printed; the loop ends when the server closes the
        // stream or a read fails.
        while ((Thread.currentThread() == receiveThread)) {
            try {
                received = is.readLine();
                System.out.println("Message from Server to test applet: " + received);
                if (received == null) {
                    // The server closed the connection.
                    return;
                }

            } catch (IOException ioex) {
                return;
            }
        }
    }

    /**
     * The check runs only when testConfigFile is in TestContext. Example: commandLength 3,
     * currCommandIndex 2 and a WaitCommand as the current command keep str, while index 1 turns it
     * into TEST FAILED. A missing length or index key causes a NullPointerException at intValue(),
     * which is caught, so nothing is sent.
     */
    public synchronized void sendStatus(String str) {
        try {
            if (!calledFromDriver) {
                String configFile = (String) TestContext.getContextEnv("testConfigFile");
                if (configFile != null) {
                    Command command = (Command) TestContext.getContextEnv(TestContext.CURR_COMMAND_KEY);
                    int commandLength = ((Integer) TestContext.getContextEnv(TestContext.COMMAND_LENGTH_KEY)).intValue();
                    int currCommandIndex = ((Integer) TestContext.getContextEnv(TestContext.CURR_COMMAND_INDEX)).intValue();

                    if (!(command instanceof WaitCommand) ||
                            (commandLength != (currCommandIndex + 1))) {
                        MsgPrinter.printErr("Result is set by app, expected lastCommand is WaitCommand");
                        MsgPrinter.printErr("current command index is " + currCommandIndex);
                        MsgPrinter.printErr("current command " + command.toString());
                        command.print();
                        TestContext.printContext();
                        MsgPrinter.printErr("Test failed");
                        str = ListenToApplet.TEST_FAILED;
                    }
                }
            }

            // Before a connection exists os is null; the resulting NullPointerException is caught
            // and printed.
            os.write(str);
            os.newLine();
            os.flush();
            System.out.println("Sent Data From ResultSender.sendStatus(): " + str);
        } catch (IOException ioex) {
            ioex.printStackTrace();
        } catch(NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     *   Connect to the ResultServer.
     */

    public synchronized void connectToServer(String host, int port) {
        try {
            // A connection left from an earlier call is closed before it is replaced.
            if (socket != null) {
                socket.close();
            }
            socket = new Socket(host, port);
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

            if (os != null && is != null) {
                // Connection is valid.
                System.out.println("Successful connection from applet......");
                System.out.println("socket = " + socket);
                System.out.println("output stream = " + os);
                System.out.println("input stream = " + is);
                // Setting agreed and notifying releases run() to start reading from the new is.
                agreed = true;
                notify();
            } else {
                System.out.println("ERROR: Port is valid but communication failed. Please TRY AGAIN.");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
            // Closes the browser window hosting the applet

    public void closeBrowser(java.applet.Applet applet) {
        // Uses the browser's JavaScript bridge for the applet's page; any failure, such as no
        // browser context, is printed and ignored.
        try {
            JSObject win = JSObject.getWindow(applet);
            String cmd = "window.open('', '_parent', ''); window.focus();window.close();";
            win.eval(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setResult(boolean pass) {
        setResult(pass, "");
    }

    /**
     * Opens a new connection on every call. A null cause on a failing result throws at toString()
     * before anything is sent; the Throwable catch prints it.
     */
    public void setResult(boolean pass, Object cause) {
        try {
            connectToServer(host, port);
            Thread.currentThread().sleep(100);
            if (pass == true) {
                MsgPrinter.printMsg(">>> TEST PASSED <<<");
                sendStatus(ListenToApplet.TEST_PASSED);
            } else {
                MsgPrinter.printMsg(">>> TEST FAILED <<<");
                MsgPrinter.printErr("Cause: " + cause.toString());
                sendStatus(ListenToApplet.TEST_FAILED);
            }

        }  catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
