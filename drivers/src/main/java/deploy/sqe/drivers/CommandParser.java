package deploy.sqe.drivers;

import deploy.sqe.drivers.command.Command;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a command file:
 * <pre>
 * &lt;commands&gt;
 *   &lt;command class="SecurityDialogCommand"&gt;&lt;param name="action" value="acceptToRun"/&gt;&lt;/command&gt;
 *   &lt;command class="WaitCommand"&gt;&lt;param name="waittime" value="60000"/&gt;&lt;/command&gt;
 * &lt;/commands&gt;
 * </pre>
 * Each class is a simple name in deploy.sqe.drivers.command, made by its static getInstance();
 * each param goes through setParameter. init() is left to the caller.
 */
public class CommandParser {
    private static final String COMMAND_PACKAGE = "deploy.sqe.drivers.command.";

    public static Command[] parse(File configFile) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(configFile).getDocumentElement();
        NodeList nodes = root.getElementsByTagName("command");
        List<Command> commands = new ArrayList<Command>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            Class<?> type = Class.forName(COMMAND_PACKAGE + element.getAttribute("class"));
            Command command = (Command) type.getMethod("getInstance").invoke(null);
            NodeList params = element.getElementsByTagName("param");
            for (int j = 0; j < params.getLength(); j++) {
                Element param = (Element) params.item(j);
                command.setParameter(param.getAttribute("name"), param.getAttribute("value"));
            }
            commands.add(command);
        }
        return commands.toArray(new Command[0]);
    }
}
