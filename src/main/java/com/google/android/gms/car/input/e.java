package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/**
 * One-int calls on the proxy's InputConnection: 0 performContextMenuAction, 1
 * performEditorAction, 2 clearMetaKeyStates, 3 getSelectedText, 4 getCursorCapsMode. The array
 * argument of the other constructors only picks the overload.
 */
final class e implements Callable<Object> {
    private final c a;
    private final int b;
    private final int c_2;

    e(c proxy, int value, int which) {
        this.a = proxy;
        this.b = value;
        this.c_2 = which;
    }

    e(c proxy, int value, int which, byte[] unused) {
        this(proxy, value, which);
    }

    e(c proxy, int value, int which, char[] unused) {
        this(proxy, value, which);
    }

    e(c proxy, int value, int which, short[] unused) {
        this(proxy, value, which);
    }

    e(c proxy, int value, int which, int[] unused) {
        this(proxy, value, which);
    }

    @Override
    public Object call() {
        switch (c_2) {
            case 0:
                return c.v(a).performContextMenuAction(b);
            case 1:
                return c.v(a).performEditorAction(b);
            case 2:
                return c.v(a).clearMetaKeyStates(b);
            case 3:
                return c.v(a).getSelectedText(b);
            default:
                return c.v(a).getCursorCapsMode(b);
        }
    }
}
