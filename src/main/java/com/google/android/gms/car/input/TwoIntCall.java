/*
 * Runs the two-int InputConnection call chosen by which, passing first and second in that order.
 * Which values 0 and 2 serve getTextBeforeCursor and getTextAfterCursor through MainThread.call,
 * and ProxyInputConnection casts the returned value to CharSequence. Values 1, 3 and 4 go through
 * forward, where GuardedCall drops the result.
 */
package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/**
 * Two-int calls on the proxy's InputConnection: 0 getTextBeforeCursor, 1 setSelection, 2
 * getTextAfterCursor, 3 deleteSurroundingText, 4 setComposingRegion.
 */
final class TwoIntCall implements Callable<Object> {
    private final ProxyInputConnection proxy;
    private final int first;
    private final int second;
    private final int which;

    TwoIntCall(ProxyInputConnection proxy, int first, int second, int which) {
        this.proxy = proxy;
        this.first = first;
        this.second = second;
        this.which = which;
    }

    @Override
    public Object call() {
        // Any which outside 0 to 3 falls through to setComposingRegion; ProxyInputConnection
        // passes 4 for it.
        switch (which) {
            case 0:
                return ProxyInputConnection.getInputConnection(proxy).getTextBeforeCursor(first, second);
            case 1:
                return ProxyInputConnection.getInputConnection(proxy).setSelection(first, second);
            case 2:
                return ProxyInputConnection.getInputConnection(proxy).getTextAfterCursor(first, second);
            case 3:
                return ProxyInputConnection.getInputConnection(proxy).deleteSurroundingText(first, second);
            default:
                return ProxyInputConnection.getInputConnection(proxy).setComposingRegion(first, second);
        }
    }
}
