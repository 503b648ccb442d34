// Stand-in for the server platform layer's application identity (names of the deployed application).
package oracle.jrf;

import java.io.Serializable;

public class ApplicationIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String deploymentName;

    public ApplicationIdentifier(String deploymentName, String displayName, String version) {
        this.deploymentName = deploymentName;
    }

    public String getDeploymentName() {
        return deploymentName;
    }
}
