/*
 * Writes example_list.txt in the working directory as a nested, parenthesized list of every .gex
 * file found under it. main opens the file and wraps the top-level listing in parentheses, and
 * addDirectory recurses through subfolders, writing one name per line and enclosing each subfolder
 * in its own parentheses with its name first.
 */
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Collect {

    static String nline = System.getProperty("line.separator");

    /**
     * Encodes the string in the platform default charset, then ends the line with CRLF on every
     * platform.
     */
    static void write(String s, DataOutputStream out) throws IOException {
        byte[] bytes = s.getBytes();
        out.write(bytes, 0, bytes.length);
        out.writeByte('\r');
        out.writeByte('\n');
    }

    /***** Code to make example list file *******/

    public static void main(String args[]) {

        String user_directory = System.getProperty("user.dir");
        File directory = new File(user_directory);
        File listFile = null;
        FileOutputStream fileStream;

        listFile = new File(user_directory + System.getProperty("file.separator") + "example_list.txt");

        try {

            if (listFile.exists()) {
                // Opening the stream truncates an existing list, so each run replaces it.
                fileStream = new FileOutputStream(listFile);

            } 
            else {
                listFile.createNewFile();
                fileStream = new FileOutputStream(listFile);
            }

            if (listFile == null)
                return; 

            DataOutputStream out = new DataOutputStream(fileStream);

            write("(", out);
            // Passing false keeps the working directory's own name out, so the outer parentheses
            // hold only its contents.
            addDirectory(directory, out, false);
            write(")", out);
            out.close();
        } 
        catch (IOException ee) {
            System.err.println("Could not make example_list.txt: " + ee.getMessage());
            System.exit(1);
        }
    }

    static void addDirectory(File f, DataOutputStream out, boolean write_folder) throws IOException {

        if (f.isDirectory()) {
            if (write_folder)
                write(f.getName(), out);

            // listFiles returns null when the folder can't be read, and the order of its entries
            // isn't specified, so output order may vary between runs.
            File[] contents = f.listFiles();
            if (contents == null)
                throw new IOException("cannot read folder " + f);
            // All .gex files of a folder are written before any of its subfolder groups.
            for (int i = 0; i < contents.length; i++) {

                if ( ! contents[i].isDirectory() ) {
                    String s = contents[i].getName();
                    if (s.endsWith(".gex")) {
                        write(s, out);
                    }
                }
            }

            for (int i = 0; i < contents.length; i++) {
                if (contents[i].isDirectory()) {
                    write("(", out);
                    addDirectory(contents[i], out, true);
                    write(")", out);
                }
            }
        }
    }
}
