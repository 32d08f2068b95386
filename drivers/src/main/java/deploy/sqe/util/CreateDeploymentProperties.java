package deploy.sqe.util;

/**
 * Names the trace file of the next launch in the user's deployment.properties, keeping the other
 * properties there.
 */
public class CreateDeploymentProperties {

    /**
     * @param traceFileName the trace file name, ending in ".trace"
     */
    public static void setProperties(String traceFileName) {
        GetSetDeploymentProperties.setTraceOptions(traceFileName.replaceFirst("\\.trace$", ""));
    }
}
