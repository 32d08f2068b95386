package deploy.sqe.drivers;

/**
 * Code coverage of the launched JVMs. deploy.args may name, under the key codeCoverage, a JVM
 * option (e.g. a coverage agent) in which TESTCASE stands for the test case, so that each test
 * case writes its own data; an empty or missing value leaves coverage off.
 */
public class CodeCoverage {
    private static final String CC_KEY = "codeCoverage";
    private static final String TESTCASE = "TESTCASE";
    private static String option = null;

    public static String getCCStringKey() {
        return CC_KEY;
    }

    public static void init(String value) {
        option = value == null || "".equals(value.trim()) ? null : value.trim();
    }

    public static boolean isCodeCoveageOn() {
        return option != null;
    }

    public static String getCodeCoverageStringForSingleTestcase(String testcase) {
        return option.replace(TESTCASE, testcase);
    }
}
