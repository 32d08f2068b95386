import java.io.DataInputStream;
import java.io.IOException;

class FinalMethodCheck extends DataInputStream {
 
  public FinalMethodCheck() {
      // With a null source stream, any read that reaches the stream throws NullPointerException.
      super(null);
      System.out.println("XXXX: FinalMethodCheck running");
  }

  // Overrides a method that DataInputStream declares final.
  public int read( byte b[] ) throws IOException 
  {
     return super.read();	 
  }
 
}
