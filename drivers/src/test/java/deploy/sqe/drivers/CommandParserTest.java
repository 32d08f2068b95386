/*
 * Checks that CommandParser turns an XML script into Command objects in document order, keeping
 * each param value under its name and filling "$"-prefixed values from the test context. A second
 * case expects parse to throw ClassNotFoundException for a command class that cannot be loaded,
 * rather than skip it.
 */
package deploy.sqe.drivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import deploy.sqe.drivers.command.Command;
import deploy.sqe.drivers.command.SecurityDialogCommand;
import deploy.sqe.drivers.command.WaitCommand;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandParserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsCommandsInOrderWithTheirParameters() throws Exception {
        // Set before parsing so that "$TestcaseName" in the script has a value to resolve to; the
        // toString assertion below expects that value, testSigned.
        TestContext.setContextEnv("TestcaseName", "testSigned", true);
        File script = tmp.newFile("script.xml");
        FileWriter w = new FileWriter(script);
        w.write("<commands>\n"
                + "  <command class=\"SecurityDialogCommand\">\n"
                + "    <param name=\"action\" value=\"acceptToRun\"/>\n"
                + "    <param name=\"name\" value=\"$TestcaseName\"/>\n"
                + "  </command>\n"
                + "  <command class=\"WaitCommand\"><param name=\"waittime\" value=\"60000\"/></command>\n"
                + "</commands>\n");
        w.close();

        Command[] commands = CommandParser.parse(script);

        assertEquals(2, commands.length);
        assertTrue(commands[0] instanceof SecurityDialogCommand);
        assertEquals("acceptToRun", commands[0].getParameter("action"));
        assertEquals("testSigned", commands[0].toString());
        assertTrue(commands[1] instanceof WaitCommand);
        assertEquals("60000", commands[1].getParameter("waittime"));
    }

    /**
     * No command class is named NoSuchCommand, so parse has to fail instead of returning an empty
     * or shorter array.
     */
    @Test(expected = ClassNotFoundException.class)
    public void unknownCommandClassFails() throws Exception {
        File script = tmp.newFile("bad.xml");
        FileWriter w = new FileWriter(script);
        w.write("<commands><command class=\"NoSuchCommand\"/></commands>");
        w.close();
        CommandParser.parse(script);
    }
}
