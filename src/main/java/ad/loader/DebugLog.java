package ad.loader;

import java.text.MessageFormat;

/**
 * Diagnostic Logger
 */
public class DebugLog {

    private static final String LOG_TAG = MessageText.decode("");



    public static final void logInfo(final Object caller, final String message) {
        LogSink.info(
                MessageFormat.format(MessageText.decode(""), LOG_TAG, caller),
                message);
    }

    public static final void logInfoFormatted(final Object caller, final String message, final Object... param) {
        logInfo(caller, MessageFormat.format(message, param));
    }

    public static final void logThrowable(final Object caller, final Throwable throwable) {
        LogSink.error(
                MessageFormat.format(MessageText.decode(""), LOG_TAG, caller),
                throwable);
    }

    public static final void logDebug(final Object caller, final String message) {
        LogSink.debug(
                MessageFormat.format(MessageText.decode(""), LOG_TAG, caller),
                message);
    }

    public static final void logDebugFormatted(final Object caller, final String message, final Object... param) {
        logDebug(caller, MessageFormat.format(message, param));
    }
}
