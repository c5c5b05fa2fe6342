package com.torbera.util;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Folds names to plain lower-case ASCII letters, so that e.g. "Équateur" sorts and matches as
 * "equateur".
 */
public final class AsciiUtils {

    private AsciiUtils() {
    }

    /**
     * @return the text without accents and diacritics, lower-cased, or null for null
     */
    public static String foldToAscii(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.US);
    }
}
