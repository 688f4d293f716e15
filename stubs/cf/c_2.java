// Stand-in for the renamed zip4j 1.x ZipFile: hands on to zip4j 2.x's ZipFile.
package cf;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import cj.a_2;
import cl.p_2;

public class c_2 {
    private final ZipFile zipFile;

    public c_2(File file) throws a_2 {
        zipFile = new ZipFile(file);
    }

    /** addFiles */
    public void a(ArrayList<File> files, p_2 parameters) throws a_2 {
        if (parameters.password != null) {
            zipFile.setPassword(parameters.password);
        }
        try {
            zipFile.addFiles(files, parameters.parameters);
        } catch (ZipException e) {
            throw new a_2(e);
        }
    }
}
