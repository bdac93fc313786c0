package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/**
 * Calls without arguments on the proxy's InputConnection: 0 endBatchEdit, 1 beginBatchEdit, 2
 * finishComposingText. The array argument of the other constructors only picks the overload.
 */
final class f implements Callable<Object> {
    private final c a;
    private final int b;

    f(c proxy, int which) {
        this.a = proxy;
        this.b = which;
    }

    f(c proxy, int which, byte[] unused) {
        this(proxy, which);
    }

    f(c proxy, int which, char[] unused) {
        this(proxy, which);
    }

    @Override
    public Object call() {
        switch (b) {
            case 0:
                return c.v(a).endBatchEdit();
            case 1:
                return c.v(a).beginBatchEdit();
            default:
                return c.v(a).finishComposingText();
        }
    }
}
