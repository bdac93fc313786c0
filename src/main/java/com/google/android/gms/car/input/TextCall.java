/*
 * Sends text to commitText when which is 0 and to setComposingText otherwise; transactions 9 and 6
 * reach it with 0 and 1. Both paths go through forward, so GuardedCall discards the
 * InputConnection's Boolean.
 */
package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/** Text calls on the proxy's InputConnection: 0 commitText, 1 setComposingText. */
final class TextCall implements Callable<Object> {
    private final ProxyInputConnection proxy;
    private final CharSequence text;
    private final int newCursorPosition;
    private final int which;

    TextCall(ProxyInputConnection proxy, CharSequence text, int newCursorPosition, int which) {
        this.proxy = proxy;
        this.text = text;
        this.newCursorPosition = newCursorPosition;
        this.which = which;
    }

    @Override
    public Object call() {
        // The connection is looked up from the proxy when call runs, not when the helper is built.
        return which == 0
                ? ProxyInputConnection.getInputConnection(proxy).commitText(text, newCursorPosition)
                : ProxyInputConnection.getInputConnection(proxy).setComposingText(text, newCursorPosition);
    }
}
