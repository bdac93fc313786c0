/*
 * Calls reportFullscreenMode with the flag that transaction 17 read. It is used only through
 * forward, so GuardedCall discards its Boolean result, and an exception closes the proxy's gate.
 */
package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/** reportFullscreenMode on the proxy's InputConnection. */
final class ReportFullscreenModeCall implements Callable<Object> {
    private final ProxyInputConnection proxy;
    private final boolean enabled;

    ReportFullscreenModeCall(ProxyInputConnection proxy, boolean enabled) {
        this.proxy = proxy;
        this.enabled = enabled;
    }

    @Override
    public Object call() {
        return ProxyInputConnection.getInputConnection(proxy).reportFullscreenMode(enabled);
    }
}
