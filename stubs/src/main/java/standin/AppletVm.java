package standin;

import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the browser stand-in (the Java plug-in's applet JVM): a page whose applets give
 * java_arguments is opened in another JVM of this same java, class path and options, started
 * with those arguments and with javaplugin.vm.options set to them; this browser waits for it and
 * ends with it.
 */
class AppletVm {

    /** Opens the page in a JVM of its own and exits with it, if its applets give java_arguments. */
    static void open(URL page, List<Page.Host> hosts) throws Exception {
        String arguments = "";
        for (Page.Host host : hosts) {
            if (host.params.get("java_arguments") != null) {
                arguments = (arguments + " " + host.params.get("java_arguments")).trim();
            }
        }
        // in that JVM javaplugin.vm.options is set, and its pages open here
        if (arguments.isEmpty() || System.getProperty("javaplugin.vm.options") != null) {
            return;
        }
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + "/bin/java");
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.add("-Djavaplugin.vm.options=" + arguments);
        command.addAll(Arrays.asList(arguments.split("\\s+")));
        command.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), Browser.class.getName(), page.toString()));
        System.out.println("applet JVM: " + command);
        System.exit(new ProcessBuilder(command).inheritIO().start().waitFor());
    }
}
