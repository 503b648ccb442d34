// Stand-in for the server platform layer's application identity (names of the deployed application).
package oracle.jrf;

import java.io.Serializable;

public class ApplicationIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String deploymentName;
    private final String displayName;
    private final String version;

    public ApplicationIdentifier(String deploymentName, String displayName, String version) {
        this.deploymentName = deploymentName;
        this.displayName = displayName;
        this.version = version;
    }

    public String getDeploymentName() {
        return deploymentName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getVersion() {
        return version;
    }
}
