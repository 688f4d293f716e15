// Stand-in for the renamed zip4j ZipException.
package cj;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
