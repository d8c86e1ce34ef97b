/*
 * Tests InstructionLog, which writes lines into a file named from its root under a set directory.
 * Each test gets the log for root GLOBAL, sets its directory, writes, calls shutDown and only then
 * checks the result: the written file, or that a missing directory is still absent.
 */
package oracle.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstructionLogTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Job 16: the lines written land in <dir><root>_INSTRUCTIONS.txt. */
    @Test
    public void writesTheLinesIntoTheInstructionFileOfTheRoot() throws Exception
    {
        // The expected file is this path plus GLOBAL_INSTRUCTIONS.txt, so the path must end in a
        // separator.
        String dir = folder.getRoot().getPath() + File.separator;
        InstructionLog log = InstructionLog.getInstance("GLOBAL");
        log.setDirectoryPath(dir);
        log.write("first line");
        log.write("second line");
        // The file is read only after shutDown.
        log.shutDown();

        assertEquals(Arrays.asList("first line", "second line"),
            Files.readAllLines(new File(dir + "GLOBAL_INSTRUCTIONS.txt").toPath()));
    }

    /** A directory that does not exist: the lines are dropped and the caller carries on. */
    @Test
    public void dropsTheLinesForADirectoryThatDoesNotExist()
    {
        File missing = new File(folder.getRoot(), "missing");
        InstructionLog log = InstructionLog.getInstance("GLOBAL");
        log.setDirectoryPath(missing.getPath() + File.separator);
        log.write("first line");
        log.writeln();
        log.shutDown();

        // Besides not throwing, the log must not create the missing directory.
        assertFalse(missing.exists());
    }
}
