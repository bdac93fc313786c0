package com.google.android.gms.car.input;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** performPrivateCommand on the proxy's InputConnection. */
final class i implements Callable<Object> {
    private final c a;
    private final String b;
    private final Bundle c_2;

    i(c proxy, String action, Bundle data) {
        this.a = proxy;
        this.b = action;
        this.c_2 = data;
    }

    @Override
    public Object call() {
        return c.v(a).performPrivateCommand(b, c_2);
    }
}
