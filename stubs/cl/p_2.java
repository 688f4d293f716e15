// Stand-in for the renamed zip4j 1.x ZipParameters: takes the old int codes and hands them on to
// zip4j 2.x's ZipParameters; the password is kept here, as 1.x did, for cf.c_2 to apply.
package cl;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class p_2 {
    public final ZipParameters parameters = new ZipParameters();
    public char[] password;

    /** setCompressionLevel: 0 none .. 9 ultra */
    public void c(int level) {
        for (CompressionLevel l : CompressionLevel.values()) {
            if (l.getLevel() == level) {
                parameters.setCompressionLevel(l);
            }
        }
    }

    /** setCompressionMethod: 0 store, 8 deflate */
    public void a(int method) {
        parameters.setCompressionMethod(method == 0 ? CompressionMethod.STORE : CompressionMethod.DEFLATE);
    }

    /** setPassword */
    public void a(String password) {
        this.password = password.toCharArray();
    }

    /** setAesKeyStrength: 1 = 128, 2 = 192, 3 = 256 bits */
    public void d(int strength) {
        parameters.setAesKeyStrength(strength == 1 ? AesKeyStrength.KEY_STRENGTH_128
                : strength == 2 ? AesKeyStrength.KEY_STRENGTH_192 : AesKeyStrength.KEY_STRENGTH_256);
    }

    /** setEncryptFiles */
    public void a(boolean encrypt) {
        parameters.setEncryptFiles(encrypt);
    }

    /** setEncryptionMethod: 0 standard zip, 99 AES */
    public void b(int method) {
        parameters.setEncryptionMethod(method == 99 ? EncryptionMethod.AES : EncryptionMethod.ZIP_STANDARD);
    }
}
