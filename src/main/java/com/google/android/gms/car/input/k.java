package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/**
 * Two-int calls on the proxy's InputConnection: 0 getTextBeforeCursor, 1 setSelection, 2
 * getTextAfterCursor, 3 deleteSurroundingText, 4 setComposingRegion. The array argument of the
 * other constructors only picks the overload.
 */
final class k implements Callable<Object> {
    private final c a;
    private final int b;
    private final int c_2;
    private final int d;

    k(c proxy, int first, int second, int which) {
        this.a = proxy;
        this.b = first;
        this.c_2 = second;
        this.d = which;
    }

    k(c proxy, int first, int second, int which, byte[] unused) {
        this(proxy, first, second, which);
    }

    k(c proxy, int first, int second, int which, char[] unused) {
        this(proxy, first, second, which);
    }

    k(c proxy, int first, int second, int which, short[] unused) {
        this(proxy, first, second, which);
    }

    k(c proxy, int first, int second, int which, int[] unused) {
        this(proxy, first, second, which);
    }

    @Override
    public Object call() {
        switch (d) {
            case 0:
                return c.v(a).getTextBeforeCursor(b, c_2);
            case 1:
                return c.v(a).setSelection(b, c_2);
            case 2:
                return c.v(a).getTextAfterCursor(b, c_2);
            case 3:
                return c.v(a).deleteSurroundingText(b, c_2);
            default:
                return c.v(a).setComposingRegion(b, c_2);
        }
    }
}
