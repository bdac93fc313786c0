package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/**
 * Text calls on the proxy's InputConnection: 0 commitText, 1 setComposingText. The array argument
 * of the other constructor only picks the overload.
 */
final class l implements Callable<Object> {
    private final c a;
    private final CharSequence b;
    private final int c_2;
    private final int d;

    l(c proxy, CharSequence text, int newCursorPosition, int which) {
        this.a = proxy;
        this.b = text;
        this.c_2 = newCursorPosition;
        this.d = which;
    }

    l(c proxy, CharSequence text, int newCursorPosition, int which, byte[] unused) {
        this(proxy, text, newCursorPosition, which);
    }

    @Override
    public Object call() {
        return d == 0
                ? c.v(a).commitText(b, c_2)
                : c.v(a).setComposingText(b, c_2);
    }
}
