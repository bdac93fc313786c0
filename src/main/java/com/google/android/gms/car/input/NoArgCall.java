/*
 * Runs one of three argument-free InputConnection calls, chosen by which, and returns the boxed
 * Boolean it gets. ProxyInputConnection passes 0 and 1 to MainThread.call and casts the result to
 * Boolean, and passes 2 to forward.
 */
package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/**
 * Calls without arguments on the proxy's InputConnection: 0 endBatchEdit, 1 beginBatchEdit, 2
 * finishComposingText.
 */
final class NoArgCall implements Callable<Object> {
    private final ProxyInputConnection proxy;
    private final int which;

    NoArgCall(ProxyInputConnection proxy, int which) {
        this.proxy = proxy;
        this.which = which;
    }

    @Override
    public Object call() {
        // Any which other than 0 or 1 lands on finishComposingText, the default branch.
        switch (which) {
            case 0:
                return ProxyInputConnection.getInputConnection(proxy).endBatchEdit();
            case 1:
                return ProxyInputConnection.getInputConnection(proxy).beginBatchEdit();
            default:
                return ProxyInputConnection.getInputConnection(proxy).finishComposingText();
        }
    }
}
