package deploy.sqe.drivers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Drains one output stream of a launched process and echoes each line with a label, so the
 * process never blocks on a full pipe.
 */
public class ReadProcessStream extends Thread {
    private final InputStream stream;
    private final String label;

    public ReadProcessStream(InputStream stream, String label) {
        this.stream = stream;
        this.label = label;
        setDaemon(true);
    }

    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                System.out.println(label + "> " + line);
            }
        } catch (IOException e) {
            // the process ended and closed its stream
        }
    }
}
