/*
 * Yes, No or Unknown value whose toString gives its capitalized label, such as "Yes" for YES.
 */
package oracle.sdpinternal.messaging.messages;

public enum DocumentedType
{
    YES("Yes"),
    NO("No"),
    UNKNOWN("Unknown");

    private final String type;

    private DocumentedType(String type)
    {
        this.type = type;
    }

    public String toString()
    {
        return this.type;
    }
}
