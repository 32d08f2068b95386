package deploy.sqe.cache;

import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.util.DeployUtil;
import deploy.sqe.util.ExecutionEnvironment;
import deploy.sqe.util.GetSetDeploymentProperties;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the requests of one launch against the expected ones. The launch is the one between
 * initializeRequest and finalizeRequest; its requests are read from the trace it wrote (the
 * javaws or plug-in trace file that deployment.properties names, in the log directory), where
 * javaws and the browser write each cache request as "cache: <status> <url>": 200 downloaded,
 * 304 revalidated.
 */
public class CacheResultMatcher {

    private static final Pattern REQUEST = Pattern.compile("cache: (\\d+) (\\S+)");

    private final String testName;
    private final String codeBase;
    private final List<Entry> expected = new ArrayList<Entry>();
    private List<Entry> requests = new ArrayList<Entry>();
    private long start;
    private String reason;

    public CacheResultMatcher(String testName, String codeBase) {
        this.testName = testName;
        this.codeBase = codeBase;
    }

    /** Starts over: no expectations, and only traces written from now on are read. */
    public void initializeRequest() {
        start = System.currentTimeMillis();
        expected.clear();
        requests = new ArrayList<Entry>();
        reason = null;
    }

    /** The requests in the traces written since initializeRequest, in their order. */
    public List<Entry> finalizeRequest() {
        for (String name : new LinkedHashSet<String>(Arrays.asList(
                GetSetDeploymentProperties.getProperty("deployment.javaws.traceFileName"),
                GetSetDeploymentProperties.getProperty("javaplugin.trace.filename")))) {
            File trace = new File(DeployUtil.getLogDir(), String.valueOf(name));
            if (trace.lastModified() < start) {
                continue;
            }
            try {
                for (String line : Files.readAllLines(trace.toPath())) {
                    Matcher m = REQUEST.matcher(line);
                    if (m.matches()) {
                        requests.add(new Entry(Integer.parseInt(m.group(1)), m.group(2)));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return requests;
    }

    public void addExpectedResources(int status, String url) {
        expected.add(new Entry(status, url));
    }

    /** On a Mac javaws relaunches itself, and the new JVM revalidates the jar once more. */
    public void handleJnlpRelaunchOnMac(String url) {
        if (ExecutionEnvironment.isMac()) {
            addExpectedResources(304, url);
        }
    }

    /** True if the entries are exactly the expected ones, in the same order. */
    public boolean matchStrictly(List<Entry> entries) {
        if (entries.equals(expected)) {
            return true;
        }
        reason = "expected " + expected + ", traced " + entries;
        return false;
    }

    public void debugRequest() {
        MsgPrinter.printMsg(testName + " (code base " + codeBase + "): expected " + expected
                + ", all traced requests " + requests);
    }

    public String getReason() {
        return reason;
    }

    /** One request: its URL and the HTTP status it got. */
    public static class Entry {
        final int status;
        final String url;

        Entry(int status, String url) {
            this.status = status;
            this.url = url;
        }

        /** The entries whose URL ends with the text, e.g. "jar". */
        public static List<Entry> filter(List<Entry> entries, String end) {
            List<Entry> kept = new ArrayList<Entry>();
            for (Entry entry : entries) {
                if (entry.url.endsWith(end)) {
                    kept.add(entry);
                }
            }
            return kept;
        }

        public boolean equals(Object o) {
            return o instanceof Entry && ((Entry) o).status == status && ((Entry) o).url.equals(url);
        }

        public int hashCode() {
            return url.hashCode() + status;
        }

        public String toString() {
            return status + " " + url;
        }
    }
}
