/*
 * Runs one reader thread for each client connected to ResultServer. It reads lines from its socket
 * and passes each one to server.sendData(), which forwards it to the other client. When the stream
 * ends or any exception occurs, it sends a notice where one applies, then closes and nulls its
 * streams and socket. ResultServer's checks look for those nulls to detect a lost client.
 * ResultServer also reads and clears these fields from its own thread.
 */
package deploy.sqe.drivers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

// Class which implements individual thread of ResultServer.

class ResultServerThread extends Thread {

    /**
     * volatile so a null written by ResultServer's cleanup is seen by this thread's loop check.
     */
    public volatile Socket socket;
    public volatile BufferedReader is;
    public volatile BufferedWriter os;
    ResultServer server;


    public String toString() {
        return "ResultServerThread: socket = " + socket + "; is = " + is + "; os = " + os;
    }

    /**
     * An IOException from the socket streams reaches the caller before start(), so no thread runs
     * for that connection.
     */
    ResultServerThread(Socket socket, ResultServer server) throws IOException  {
        super("ResultServer");
        is = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        os = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
        if (is == null) {
            System.err.println("ResultServerThread: Input stream is null.");
            throw new IOException();
        }
        if (os == null) {
            System.err.println("ResultServerThread: Output stream is null.");
            throw new IOException();
        }

        this.socket = socket;
        this.server = server;
    }

    public void run() {
        // Ends when socket is null, set either by this thread's cleanup() or by ResultServer.
        while (socket != null) {
            try {

                // Blocks until a line arrives; if ResultServer closes the socket meanwhile, this
                // throws IOException, or NullPointerException if is was already nulled.
                String str = is.readLine();

                if (str != null) {
                    // Print the string and forward it to the other client
                    System.err.println("ResultServerThread.run() get data: " + str);
                    server.sendData(str, this);
                } else {
                    // It can happen if other end of socket has been closed. We have to exit from this thread.
                    System.err.println("ResultServerThread.run() - get NULL data which means the peer socket has closed. exit loop!");
                    cleanup();
                    return;
                }
            } catch (java.io.EOFException eofe) {
                // These notices go through sendData(), so the other client receives them as
                // ordinary lines before this one closes.
                server.sendData("Other client might have disconnected", this);
                cleanup();
                return;
            } catch (java.lang.NullPointerException npe) {
                server.sendData("NPE: Other client might have disconnected", this);
                cleanup();
                return;
            } catch (IOException ioex) {
                server.sendData("Unable to read data from other client ", this);
                cleanup();
                return;
            } catch (Exception x) {
                System.err.println("Other issue exception getting raised");
                x.printStackTrace();
                cleanup();
                return;
            }
        }
    }

    /**
     * Runs cleanup() only if the JVM finalizes this object, which it may never do.
     */
    protected void finalize() {
        cleanup();
    }

    /**
     * Each close is in its own try block, and the fields are nulled so repeated calls and
     * ResultServer's checks see the thread as closed.
     */
    void cleanup() {

        try {
            if (is != null) {
                is.close();
                is = null;
            }
        } catch (Exception e) {
        }
        try {
            if (os != null) {
                os.close();
                os = null;
            }
        } catch (Exception e) {
        }
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
        }
    }

};
