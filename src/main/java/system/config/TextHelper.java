/*
 * Static helpers that only forward their arguments to SystemPropertyKt.getProperty and
 * BooleanPropertyKt.getBooleanProperty and return the results.
 */
package system.config;

public final class TextHelper {

    public static final String decodeText(String text) {
        return SystemPropertyKt.getProperty(text);
    }

    public static final boolean decodeTextFlagged(String text, boolean flag) {
        return BooleanPropertyKt.getBooleanProperty(text, flag);
    }
}
