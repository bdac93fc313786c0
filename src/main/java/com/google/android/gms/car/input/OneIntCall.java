/*
 * Runs the single-int InputConnection call chosen by which and returns its boxed result.
 * ProxyInputConnection passes which values 3 and 4 to MainThread.call and casts what comes back to
 * CharSequence or Integer. It passes 0 to 2 to forward, whose GuardedCall drops the result.
 */
package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/**
 * One-int calls on the proxy's InputConnection: 0 performContextMenuAction, 1
 * performEditorAction, 2 clearMetaKeyStates, 3 getSelectedText, 4 getCursorCapsMode.
 */
final class OneIntCall implements Callable<Object> {
    private final ProxyInputConnection proxy;
    private final int value;
    private final int which;

    OneIntCall(ProxyInputConnection proxy, int value, int which) {
        this.proxy = proxy;
        this.value = value;
        this.which = which;
    }

    @Override
    public Object call() {
        // The connection is read from the proxy when call runs, not when the helper is built. Any
        // which outside 0 to 3 reaches getCursorCapsMode, the default branch.
        switch (which) {
            case 0:
                return ProxyInputConnection.getInputConnection(proxy).performContextMenuAction(value);
            case 1:
                return ProxyInputConnection.getInputConnection(proxy).performEditorAction(value);
            case 2:
                return ProxyInputConnection.getInputConnection(proxy).clearMetaKeyStates(value);
            case 3:
                return ProxyInputConnection.getInputConnection(proxy).getSelectedText(value);
            default:
                return ProxyInputConnection.getInputConnection(proxy).getCursorCapsMode(value);
        }
    }
}
