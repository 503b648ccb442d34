/*
 * Gives each class a Logger wrapper around the java.util.logging logger that LoggerFactory returns
 * for the class name, and attaches a single shared resource bundle built from the CoreLogMessages
 * constants when that logger has none. The bundle maps each constant's name to its message text,
 * so messages can be looked up by constant name.
 */
package oracle.ucsinternal.messaging.commons.logging;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

import oracle.sdpinternal.messaging.LoggerFactory;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/** Hands out the messaging loggers, each backed by java.util.logging and the CoreLogMessages catalogue. */
public final class LogFactory {

    /** The catalogue as the resource bundle of every messaging logger, keyed by constant name. */
    private static final ResourceBundle CATALOGUE = new ResourceBundle() {
        protected Object handleGetObject(String key) {
            // A linear scan by constant name. An unknown key returns null, and
            // ResourceBundle.getObject then throws MissingResourceException unless a parent bundle
            // has the key.
            for (CoreLogMessages m : CoreLogMessages.values()) {
                if (m.name().equals(key)) {
                    return m.getMessage();
                }
            }
            return null;
        }

        public Enumeration<String> getKeys() {
            java.util.List<String> keys = new java.util.ArrayList<String>();
            for (CoreLogMessages m : CoreLogMessages.values()) {
                keys.add(m.name());
            }
            return Collections.enumeration(keys);
        }

        public String getBaseBundleName() {
            return CoreLogMessages.class.getName();
        }
    };

    private LogFactory() {
    }

    public static Logger<CoreLogMessages> getLogger(Class<?> clazz) {
        java.util.logging.Logger logger = LoggerFactory.getLogger(clazz.getName());
        // A logger that already has a bundle keeps it, so the catalogue never replaces one set
        // elsewhere.
        if (logger.getResourceBundle() == null) {
            logger.setResourceBundle(CATALOGUE);
        }
        return new Logger<CoreLogMessages>(logger);
    }
}
