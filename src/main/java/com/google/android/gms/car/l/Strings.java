package com.google.android.gms.car.l;

/**
 * Message formatting.
 */
public final class Strings {
    private Strings() {}

    /**
     * Replaces each %s of the template, in order, with the next argument; a %s with no argument
     * left stays as it is.
     */
    public static String format(String template, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            builder.append(template, start, at).append(arg);
            start = at + 2;
        }
        return builder.append(template, start, template.length()).toString();
    }
}
