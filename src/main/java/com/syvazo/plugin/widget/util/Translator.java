/*
 * Looks up display text for a source string in PluginConfig's language maps and applies format
 * arguments to it.
 */
package com.syvazo.plugin.widget.util;

public class Translator {

    /**
     * A missing or empty entry in the current map falls to the default map, and a missing, empty
     * or failing default lookup falls back to the source. A failing current lookup uses the source
     * directly. Calls without arguments pass an empty array rather than null, so String.format
     * still runs; literal backslash-n pairs then become newlines.
     */
    public static String translate(String source, Object... formatArgs) {
        String lang = "";
        try {
            if (PluginConfig.getInstance().getCurrentLangMap() != null) {
                lang = PluginConfig.getInstance().getCurrentLangMap().get(source);
            }
        } catch (RuntimeException e) {
            lang = source;
        }

        if (lang == null || lang.isEmpty()) {
            try {
                String defLang = PluginConfig.getInstance().getDefaultLangMap().get(source);
                if (defLang != null && !defLang.isEmpty()) lang = defLang;
                else lang = source;
            } catch (RuntimeException e) {
                lang = source;
            }
        }

        if (null != formatArgs) {
            return String.format(lang, formatArgs).replace("\\n", "\n");
        } else {
            return lang.replace("\\n", "\n");
        }
    }

    /**
     * A translated text shorter than maxLength is returned whole.
     */
    public static String translateTruncated(int maxLength, String source, Object... formatArgs) {
        String lang = translate(source, formatArgs);
        // For example, maxLength 5 on "Everyday" gives "Every".
        return lang.substring(0, Math.min(maxLength, lang.length()));
    }
}
