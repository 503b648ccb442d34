/*
 * Fixed set of message categories. Each constant carries the display label that toString returns,
 * so printing OPERATING_SYSTEM gives "Operating System"; name() still gives the constant name, and
 * valueOf expects that name, not the label.
 */
package oracle.sdpinternal.messaging.messages;

public enum CategoryType
{
    BACKUP_AND_RECOVERY("Backup and Recovery"),
    BROWSER("Browser"),
    CLONING("Cloning"),
    COMPLIANCE("Compliance"),
    CONFIGURATION("Configuration"),
    DATA("Data"),
    DEPLOYMENT("Deployment"),
    FAILOVER("Failover"),
    FILES("Files"),
    INSTALLATION("Installation"),
    LOGGING("Logging"),
    MEMORY("Memory"),
    NETWORK("Network"),
    OPERATING_SYSTEM("Operating System"),
    OTHER("Other"),
    PERFORMANCE("Performance"),
    PORTS("Ports"),
    PROCESS("Process"),
    PROGRAMMATIC("Programmatic"),
    REQUESTS_RESPONSES("Requests/Responses"),
    SECURITY("Security"),
    SESSION("Session"),
    THREADS("Threads"),
    TOPOLOGY("Topology"),
    UPGRADE("Upgrade");

    private final String category;

    private CategoryType(String category)
    {
        this.category = category;
    }

    public String toString()
    {
        return this.category;
    }
}
