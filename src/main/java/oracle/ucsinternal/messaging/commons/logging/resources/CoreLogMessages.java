/*
 * Gives each log message of the messaging client its text, level and id, all derived from the enum
 * constant itself. Each constant carries a MessageFormat pattern, with {0} and {1} marking
 * arguments. getLevel and getId parse the constant's name, so the name is the single source of
 * both. toXMLFormat walks every constant in declaration order and writes one XML message entry per
 * constant, using MessageUtils for the level mapping and for escaping the text.
 */
package oracle.ucsinternal.messaging.commons.logging.resources;

import java.util.logging.Level;

import oracle.sdpinternal.messaging.messages.CategoryType;
import oracle.sdpinternal.messaging.messages.DocumentedType;
import oracle.sdpinternal.messaging.messages.MessageUtils;

/** The log message catalogue of the messaging client: each constant is a message id SDP-<number> with its level and text. */
public enum CoreLogMessages {
    /**
     * Names must keep the SDP_<number>_<LEVEL> shape, because getId and getLevel parse them;
     * renaming a constant changes its published id or level.
     */
    SDP_25001_ERROR("Could not get the destination of a JMS message."),
    SDP_25014_WARNING("A JMS operation failed; the queue connection is recycled and the operation retried once."),
    SDP_25301_ERROR("The JNDI context for the user preferences lookup is null."),
    SDP_25302_ERROR("The home of the user preferences session bean is null."),
    /**
     * Arguments are filled in by MessageFormat, so any literal apostrophe added to a pattern would
     * need doubling.
     */
    SDP_25303_ERROR("JNDI lookup of the user preferences session bean failed (provider URL {0})."),
    SDP_25304_ERROR("A remote error occurred while creating the user preferences session bean (provider URL {0})."),
    SDP_25305_ERROR("Could not create the user preferences session bean (provider URL {0})."),
    SDP_25500_ERROR("Could not schedule a JMS queue worker with the work manager."),
    SDP_25501_WARNING("Could not deliver pending messages after an access point was registered."),
    SDP_25502_ERROR("Could not set up the JNDI context of the messaging client."),
    SDP_25503_ERROR("Could not get the messaging store."),
    SDP_25504_ERROR("Could not register the application with the messaging store."),
    SDP_25505_ERROR("Could not send an outbound message to the messaging engine."),
    SDP_25506_ERROR("Could not resolve the receiving queues of the application."),
    SDP_25507_ERROR("No sender to the status queue of the messaging engine is available; delivery statuses were not sent."),
    SDP_25508_WARNING("Could not send delivery statuses to the messaging engine."),
    SDP_25509_ERROR("Could not send the engine queue information to the message dispatcher bean."),
    SDP_25510_ERROR("Could not resolve the security credentials for the JNDI environment; the unresolved value is used."),
    SDP_25511_ERROR("Could not read the object of a JMS message received by the message dispatcher bean."),
    SDP_25512_WARNING("The message dispatcher bean received a JMS message that is not an ObjectMessage and ignored it: {0}"),
    SDP_25513_WARNING("JNDI lookup of the application callback listener failed."),
    SDP_25514_WARNING("The message listener of client {0} threw an exception."),
    SDP_25515_WARNING("The status listener of client {0} threw an exception."),
    SDP_25516_WARNING("No listener beans are configured for this client; its message dispatcher beans are being suspended."),
    SDP_25517_WARNING("Could not suspend the message dispatcher bean {0}."),
    SDP_25519_ERROR("The work manager rejected a JMS queue worker."),
    SDP_25524_WARNING("Acknowledging messages is not supported by this client; the call is ignored."),
    SDP_25532_ERROR("Could not read the client settings from the environment; the application information may be incomplete."),
    SDP_25541_ERROR("Could not generate the received-message statuses for all recipients."),
    /**
     * This takes two arguments, the caller's principal as {0} and the configured one as {1};
     * EJBClientIT checks the formatted text.
     */
    SDP_25542_WARNING("The caller principal {0} does not match the security principal {1} of the application information."),
    SDP_25543_WARNING("The current authenticated user {0} does not match the configured security principal {1}."),
    SDP_25700_ERROR("An unexpected error occurred."),
    SDP_25701_ERROR("Could not create an instance of {0}."),
    SDP_25702_WARNING("Could not set the content of the message."),
    SDP_25703_ERROR("Could not look up the cluster of server {0} through JMX."),
    SDP_25704_WARNING("Could not set the multiple payload header of the message."),
    SDP_25705_WARNING("Could not print the content of a message part."),
    SDP_25706_WARNING("Could not copy the content of the message to its clone."),
    SDP_25707_WARNING("Could not copy the headers of message {0} to its clone."),
    SDP_25708_ERROR("JNDI lookup of the JMS queue connection factory {0} failed."),
    SDP_25709_ERROR("Could not create the JNDI context for the JMS lookups."),
    SDP_25710_WARNING("Rolling back the transaction after an error while processing a JMS message."),
    SDP_25711_WARNING("Received an unexpected payload {0} from destination {1}; it is neither a message nor a status."),
    SDP_25712_ERROR("Received a JMS message {0} from destination {1} that is not an ObjectMessage; it is ignored."),
    SDP_25713_ERROR("JNDI lookup of the JMS queue {0} failed."),
    SDP_25715_ERROR("Invalid queue configuration entry {0}: expected a connection factory JNDI name and queue JNDI names separated by a colon."),
    SDP_25716_ERROR("JNDI lookup of the JMS queue connection factory {0} failed; the queues using it will not be used."),
    SDP_25717_ERROR("JNDI lookup of the JMS queue {0} failed; the queue will not be used."),
    SDP_25718_ERROR("Could not process the queue configuration."),
    SDP_25725_ERROR("Could not write the content of the message while serializing it."),
    /**
     * NOTIFICATION matches neither suffix test in getLevel, so this message logs at INFO.
     */
    SDP_25728_NOTIFICATION("The server platform is not supported or could not be detected; the default messaging platform is used."),
    SDP_25730_WARNING("A JMS queue worker operation failed; the worker recovers and continues.");

    /**
     * The raw pattern, with placeholders still unformatted.
     */
    private final String message;

    CoreLogMessages(String message) { this.message = message; }

    /** The MessageFormat pattern of this message. */
    public String getMessage() { return message; }

    /** SEVERE, WARNING or INFO from the constant's suffix. */
    public Level getLevel() {
        // Only the suffix counts: SDP_25014_WARNING gives WARNING, and SDP_25728_NOTIFICATION
        // falls through to INFO.
        String name = name();
        if (name.endsWith("_ERROR"))
            return Level.SEVERE;
        if (name.endsWith("_WARNING"))
            return Level.WARNING;
        return Level.INFO;
    }

    /** The message id, e.g. SDP-25301. */
    public String getId() {
        // SDP_25301_ERROR splits into SDP, 25301 and ERROR, and the first two are joined as
        // SDP-25301; a name with fewer than two parts would throw ArrayIndexOutOfBoundsException.
        String[] parts = name().split("_");
        return parts[0] + "-" + parts[1];
    }

    /** The catalogue as XML message entries; MessageUtils.main calls this for each class named. */
    public static String toXMLFormat() {
        // Only the entries are built here; each one starts on a new line indented by two spaces,
        // with no enclosing element.
        StringBuilder xml = new StringBuilder();
        for (CoreLogMessages m : values()) {
            // Attribute values are single-quoted and not escaped, since they come from constant
            // names and enum values; only the free text goes through escapeXML.
            xml.append("\n  <message id='").append(m.getId())
               .append("' type='").append(MessageUtils.getODLType(m.getLevel()))
               .append("' level='").append(MessageUtils.getODLLevel(m.getLevel()))
               .append("' category='").append(CategoryType.OTHER)
               .append("' documented='").append(DocumentedType.YES).append("'>")
               .append("\n   <text>").append(MessageUtils.escapeXML(m.getMessage())).append("</text>")
               .append("\n  </message>");
        }
        return xml.toString();
    }
}
