package deploy.sqe.drivers;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Relays lines between exactly two clients: each line read from one is written to the other.
 */
public class ResultServer {

    /**
     * Slot 0 and slot 1. A null slot means no client is there.
     */
    ResultServerThread tstList[] = new ResultServerThread[2];
    ServerSocket serverRSocket = null;

    public ResultServer(int port) {
        try {
            serverRSocket = new ServerSocket(port);
            System.out.println("Server listening on port: " + serverRSocket.getLocalPort());
        } catch (IOException e) {
            System.err.println("ResultServer:Unable to create server socket.");
        }
    }

    public static void main(String args[]) {
        // UIDriver connects to this same port number.
        ResultServer rserver = new ResultServer(51135);
        rserver.start();
    }

    public void start() {
        int numConnected = 0;
        ResultServerThread tst = null;
        // Each pass waits for two clients, greets them, then watches them until one drops. It ends
        // once shutDown() has cleared serverRSocket.
        while (serverRSocket != null) {
            // Connection initialization loop. It checks that both threads with clients
            // are created.

            while (numConnected < 2 && serverRSocket != null) {
                // accept() blocks. A null result, from a failed accept or a failed thread start,
                // is not counted.
                tst = connectToClient(serverRSocket);
                // If tst is not null then one more client has been connected and
                // appropriate ResultServerThread created.

                if (tst != null) {
                    numConnected++;
                    // Fills the first empty slot. After slot 1 drops, numConnected is 1 and the
                    // next client goes to slot 1.
                    if (tstList[0] == null) {
                        tstList[0] = tst;
                    } else {
                        tstList[1] = tst;
                    }
                }

                // Sleep here a bit
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                }
            }

            if (serverRSocket == null) {
                // Server was shutdown from another thread in extreme circumstance.
                break;
            }

            // Check that two created threads are valid and communication is established from both sides.
            try {
                System.out.println("tst #0 = " + tstList[0]);
            } catch (Exception x) {
                ;
            }
            try {
                System.out.println("tst #1 = " + tstList[1]);
            } catch (Exception x) {
                ;
            }
            // The greeting is sent only if both slots still hold streams and a socket.
            if (everythingIsOK(0) && everythingIsOK(1)) {
                for (int i = 0; i < 2; i++) {
                    writeToStream("OK Connection established---", tstList[i].os);
                }
            } else {
                System.err.println("ResultServer: threads created, but some issues are there");
            }

            // Main loop. It checks that both clients are alive and both communication threads are alive.
            // If one client is disconnected, then it deletes this client's thread.

            while (numConnected == 2) {
                // A slot fails once its thread's cleanup() has nulled its fields after the peer
                // closed. Both checks can fire in one pass, bringing numConnected to 0.
                if (!everythingIsOK(0)) {
                    System.out.println("Disconnecting.....");
                    numConnected--;
                    cleanup(tstList[0]);
                    tstList[0] = null;
                }
                if (!everythingIsOK(1)) {
                    System.out.println("Disconnecting.....");
                    numConnected--;
                    cleanup(tstList[1]);
                    tstList[1] = null;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            }
            try {
                System.out.println("Number of connections = " + numConnected);
                System.out.println("tst #0 = " + tstList[0]);
                System.out.println("tst #1 = " + tstList[1]);
            } catch (Exception x) {
                ;
            }
        }
    }

    protected ResultServerThread connectToClient(ServerSocket serverRSocket) {
        Socket testSocket = null;
        ResultServerThread tst = null;

        try {
            testSocket = serverRSocket.accept();
        } catch (IOException e) {
            // A socket closed by shutDown() is a normal end, not a failed accept.
            if (!serverRSocket.isClosed()) {
                System.err.println("Accept failed.");
                e.printStackTrace();
            }
            return null;
        }
        try {
            tst = new ResultServerThread(testSocket, this);
            tst.start();
        } catch (Exception e) {
            System.err.println("Couldn't create ResultServerThread:");
            e.printStackTrace();
            return null;
        }
        // Each new client is greeted right after its reader thread starts.
        writeToStream("Successful connection..... ", tst.os);
        return tst;
    }

    /**
     * Checks only that the slot is filled and the fields are non-null. The connection itself is
     * not probed.
     */
    boolean everythingIsOK(int tstNum) {
        ResultServerThread tst = tstList[tstNum];
        if (tst == null) {
            System.out.println("ResultServerThread #" + tstNum + " is null");
            return false;
        }
        if (tst.os == null) {
            System.out.println("ResultServerThread #" + tstNum + " output stream is null.");
            return false;
        }
        if (tst.is == null) {
            System.out.println("ResultServerThread #" + tstNum + " input stream is null.");
            return false;
        }
        if (tst.socket == null) {
            System.out.println("ResultServerThread #" + tstNum + " socket is null.");
            return false;
        }
        return true;
    }

    void cleanup(ResultServerThread tst) {
        if (tst != null) {
            try {
                if (tst.os != null) {
                    tst.os.close();
                    tst.os = null;
                }
            } catch (Exception e) {
            }
            try {
                if (tst.is != null) {
                    tst.is.close();
                    tst.is = null;
                }
            } catch (Exception e) {
            }
            try {
                if (tst.socket != null) {
                    tst.socket.close();
                    tst.socket = null;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any requestor that is not slot 0 is treated as slot 1, including a thread already removed
     * from the list.
     */
    public void sendData(String string, ResultServerThread requestor) {
        BufferedWriter clientStream = null;
        ResultServerThread peer = null;
        System.out.println("Ready to forward data in ResultServer.sendData(): " + string + " with RST: " + requestor);

        if (tstList[0] == requestor) {
            // data is coming from client #0, so it should be forwarded to client #1
            // The slot is read once, since the main thread may clear it meanwhile.
            peer = tstList[1];
            if (peer == null) {
                System.out.println("Client #0 has a string to forward, but Client #1 is gone...");
                return;
            }
            clientStream = peer.os;
        } else {
            // data is coming from client #1, so it should be forwarded to client #0
            peer = tstList[0];
            if (peer == null) {
                System.out.println("Client #1 has a string to forward, but Client #0 is gone...");
                return;
            }
            clientStream = peer.os;
        }

        if (clientStream != null) {
            writeToStream(string, clientStream);
        } else {
            System.out.println("Can't forward string -- no output stream.");
        }
    }

    /**
     * Errors and a null stream are logged, not thrown, so a dead peer does not stop the relaying
     * caller.
     */
    public void writeToStream(String string, BufferedWriter stream) {
        System.out.println("ResultServer>>Data to send to stream: " + string);
        try {
            stream.write(string);
            stream.newLine();
            stream.flush();
            System.out.println("ResultServer>>Sending data.... ");
        } catch (IOException ioex) {
            System.err.println("ResultServer failed to send data");
            ioex.printStackTrace();
        } catch (NullPointerException npe) {
            System.err.println("ResultServer>>failed to send data ,null stream.");
        }
    }

    // Shutdown methods

    public void shutDown() {
        // Closing unblocks accept(), and the connection loop ends when it sees the null field.
        // Closing the clients ends their reader threads and the main loop's wait on them.
        try {
            serverRSocket.close();
            serverRSocket = null;
        } catch (Exception ex) {
        }
        cleanup(tstList[0]);
        cleanup(tstList[1]);
    }

} // end of ResultServer
