package oracle.sdpinternal.messaging.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Various utilities for logger processing */
public class LoggerUtil
{
	/**
	 * Creates a properly configured <code>LogRecord</code>.
	 * @param logger The logger to use.
	 * @param level The level of logging.
	 * @param message The message.
	 * @param parameter The optional parameter to include.
	 * @param thrown The optional <code>Throwable</code>.
	 * @return The <code>LogRecord</code>.
	 */
	public static LogRecord createLogRecord(Logger logger, Level level, String message, Object parameter, Throwable thrown)
	{
		// The single parameter is wrapped in a one-element array, so a null parameter becomes
		// {null} rather than no parameters.
		return createLogRecord(logger, level, message, new Object[] {parameter}, thrown);
	}
	
	/**
	 * Creates a properly configured <code>LogRecord</code>.
	 * @param logger The logger to use.
	 * @param level The level of logging.
	 * @param message The message.
	 * @param parameters The optional parameters to include.
	 * @param thrown The optional <code>Throwable</code>.
	 * @return The <code>LogRecord</code>.
	 */
	public static LogRecord createLogRecord(Logger logger, Level level, String message, Object [] parameters, Throwable thrown)
	{
        LogRecord record = new LogRecord(level, message);
        record.setParameters(parameters);
        record.setThrown(thrown);
        record.setLoggerName(logger.getName());
        // Copying the logger's bundle lets handlers localise the message as if the logger had
        // created the record.
        record.setResourceBundleName(logger.getResourceBundleName());
        record.setResourceBundle(logger.getResourceBundle());
        return record;
    } 
	
	/**
	 * Create and return the log message based on the specified message code and arguments.
	 * @param logger Logger of the caller.
	 * @param code log code.
	 * @param args optional runtime parameters for the log message
	 * @return String containing the message code and the formatted message.
	 */
	public static String createLogCodeMessage(Logger logger, String code, Object... args) 
	{
		ResourceBundle bundle = logger.getResourceBundle();
		// The code is the bundle key; a missing key throws MissingResourceException and a logger
		// without a bundle throws NullPointerException.
		String pattern = bundle.getString(code);
		return code + ": " + MessageFormat.format(pattern, args);
	}
}
