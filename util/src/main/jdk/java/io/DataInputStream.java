package java.io;

/**
 * Compile-time copy of DataInputStream whose read(byte[]) is not final, so that FinalMethodCheck
 * compiles. Never packaged.
 */
public class DataInputStream extends FilterInputStream {
    public DataInputStream(InputStream in) {
        super(in);
    }

    public int read(byte[] b) throws IOException {
        return 0;
    }
}
