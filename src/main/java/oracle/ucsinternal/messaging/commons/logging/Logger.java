/*
 * Wraps a java.util.logging logger. Catalogue messages take their level from the suffix of the
 * constant's text, trace methods join their parts into one text, and each record is stamped with
 * the class and method that called into this wrapper, found by walking the stack past this class's
 * frames. Every logging path checks the level before building any text, so a disabled level costs
 * no formatting.
 */
package oracle.ucsinternal.messaging.commons.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import oracle.sdpinternal.messaging.util.LoggerUtil;

/**
 * A logger for catalogue messages (the constants of T, whose name ends in ERROR, WARNING or
 * NOTIFICATION) and for plain trace text, writing through java.util.logging.
 */
public class Logger<T> {

    private final java.util.logging.Logger logger;

    /**
     * Package-private; LogFactory creates instances with the catalogue already attached.
     */
    Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public void log(T message, Object... parameters) {
        log(message, null, parameters);
    }

    public void log(T message, Throwable thrown, Object... parameters) {
        String code = message.toString();
        // Suffix "ERROR" gives SEVERE and "WARNING" gives WARNING. Any other text, "NOTIFICATION"
        // included, gives INFO: "X_WARNING" logs at WARNING.
        Level level = code.endsWith("ERROR") ? Level.SEVERE
            : code.endsWith("WARNING") ? Level.WARNING : Level.INFO;
        if (logger.isLoggable(level)) {
            write(level, LoggerUtil.createLogCodeMessage(logger, code, parameters), thrown);
        }
    }

    public void fine(String message) {
        trace(Level.FINE, message);
    }

    public void finer(String message) {
        trace(Level.FINER, message);
    }

    public void finer(Object... parts) {
        trace(Level.FINER, parts);
    }

    public void finest(String message) {
        trace(Level.FINEST, message);
    }

    public void finest(Object... parts) {
        trace(Level.FINEST, parts);
    }

    public void throwing(String message, Throwable thrown) {
        // Always logged at FINER, with the message taken as literal text.
        if (logger.isLoggable(Level.FINER)) {
            write(Level.FINER, message, thrown);
        }
    }

    public void entering() {
        // The first frame outside this class, which is the method that called entering.
        StackWalker.StackFrame caller = caller();
        logger.entering(caller.getClassName(), caller.getMethodName());
    }

    public void exiting() {
        StackWalker.StackFrame caller = caller();
        logger.exiting(caller.getClassName(), caller.getMethodName());
    }

    public boolean isFineLoggable() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isFinerLoggable() {
        return logger.isLoggable(Level.FINER);
    }

    public boolean isFinestLoggable() {
        return logger.isLoggable(Level.FINEST);
    }

    /** Logs the parts joined as text; a Throwable among them is logged as the thrown. */
    private void trace(Level level, Object... parts) {
        if (logger.isLoggable(level)) {
            StringBuilder text = new StringBuilder();
            Throwable thrown = null;
            // Non-throwable parts are appended by their text, and null appends "null". Only the
            // last Throwable is kept: finer("a", 1, ex) logs "a1" with ex.
            for (Object part : parts) {
                if (part instanceof Throwable) {
                    thrown = (Throwable) part;
                } else {
                    text.append(part);
                }
            }
            write(level, text.toString(), thrown);
        }
    }

    /** Logs a record whose source is the method that called this logger. */
    private void write(Level level, String text, Throwable thrown) {
        LogRecord record = LoggerUtil.createLogRecord(logger, level, text, (Object[]) null, thrown);
        // Every frame of this class is skipped, so the source is the code that called log, fine
        // and the like, not write or trace.
        StackWalker.StackFrame caller = caller();
        record.setSourceClassName(caller.getClassName());
        record.setSourceMethodName(caller.getMethodName());
        logger.log(record);
    }

    private static StackWalker.StackFrame caller() {
        return StackWalker.getInstance()
            .walk(s -> s.filter(f -> !f.getClassName().equals(Logger.class.getName())).findFirst()).get();
    }
}
