/*
 * Tests Collect in a temporary folder: an in-process run checks that example_list.txt is rewritten
 * as a nested, CRLF-separated tree of .gex names, and a run in a child JVM checks that an
 * unwritable list gives exit status 1 and an error message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CollectTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesTreeOfGexNames() throws Exception {
        File root = tmp.getRoot();
        new File(root, "a.gex").createNewFile();
        new File(root, "notes.txt").createNewFile();
        File sub = new File(root, "sub");
        sub.mkdir();
        new File(sub, "b.gex").createNewFile();
        File list = new File(root, "example_list.txt");
        Files.write(list.toPath(),
                "(\r\nold.gex\r\nolder.gex\r\nthe oldest of all.gex\r\n)\r\n".getBytes());

        // Sets user.dir to the folder before Collect runs in this JVM.
        System.setProperty("user.dir", root.getPath());
        Collect.main(new String[0]);

        // notes.txt and the old names are dropped, and sub becomes a nested block that opens with
        // its name and holds b.gex.
        assertEquals("(\r\na.gex\r\n(\r\nsub\r\nb.gex\r\n)\r\n)\r\n",
                new String(Files.readAllBytes(list.toPath())));
    }

    @Test
    public void reportsListThatCannotBeWritten() throws Exception {
        File root = tmp.getRoot();
        // A directory under the list's name makes the write fail.
        new File(root, "example_list.txt").mkdir();

        // Run apart, since the failure ends the program.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "Collect")
                .directory(root).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());

        assertEquals(1, p.waitFor());
        assertTrue(output, output.startsWith("Could not make example_list.txt: "));
    }
}
