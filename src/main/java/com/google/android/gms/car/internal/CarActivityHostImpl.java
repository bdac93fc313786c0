/*
 * One car activity's host: it keeps what the car service handed in (surface package receiver, UI
 * lifecycle callback and host token), the content view to show, and the UI host it creates, a
 * SurfaceControlViewHost host or a presentation host. The static accessors are how the UI hosts
 * reach this state.
 */
package com.google.android.gms.car.internal;

import android.content.Context;
import android.os.IBinder;
import android.view.Display;
import android.view.View;

import com.google.android.gms.car.PresentationOptions;
import com.google.android.gms.car.ResourcesContextWrapper;
import com.google.android.gms.car.SurfacePackageReceiver;

public final class CarActivityHostImpl {
    private final Context context;
    private final String hostName;
    private final IBinder hostToken;
    private final SurfacePackageReceiver surfacePackageReceiver;
    private final UiLifecycleCallback uiLifecycleCallback;
    private final PresentationHostApi uiHost;
    private View contentView;

    public CarActivityHostImpl(Context context, String hostName, IBinder hostToken,
            SurfacePackageReceiver surfacePackageReceiver, UiLifecycleCallback uiLifecycleCallback,
            boolean useSurfaceControlViewHost) {
        this.context = context;
        this.hostName = hostName;
        this.hostToken = hostToken;
        this.surfacePackageReceiver = surfacePackageReceiver;
        this.uiLifecycleCallback = uiLifecycleCallback;
        this.uiHost = useSurfaceControlViewHost
                ? new ScvhProjectedUiHost(new HostThemeResolver(this), context, 0, hostName,
                        new ActivityHostCallback(this))
                : new PresentationHost(new HostThemeResolver(this), context,
                        new PresentationOptions(), true, true, hostName,
                        new ActivityHostCallback(this));
    }

    public PresentationHostApi getUiHost() {
        return uiHost;
    }

    public View getContentView() {
        return contentView;
    }

    /** The view that the UI host shows once its UI exists. */
    public void setContentView(View view) {
        contentView = view;
    }

    static SurfacePackageReceiver getSurfacePackageReceiver(CarActivityHostImpl host) {
        return host.surfacePackageReceiver;
    }

    static String hostName(CarActivityHostImpl host) {
        return host.hostName;
    }

    static IBinder getHostToken(CarActivityHostImpl host) {
        return host.hostToken;
    }

    static UiLifecycleCallback getUiLifecycleCallback(CarActivityHostImpl host) {
        return host.uiLifecycleCallback;
    }

    static View getContentView(CarActivityHostImpl host) {
        return host.contentView;
    }

    /** A context of its own over the host's, so resource overrides never reach the app's. */
    static Context createHostContext(CarActivityHostImpl host) {
        return new ResourcesContextWrapper(host.context);
    }

    static Context createDisplayContext(CarActivityHostImpl host, Display display) {
        return host.context.createDisplayContext(display);
    }

    static void onPresentationCreated(CarActivityHostImpl host) {
        host.showContentView();
    }

    static void onUiAttached(CarActivityHostImpl host) {
        host.showContentView();
    }

    private void showContentView() {
        if (contentView != null) {
            uiHost.setContentView(contentView);
        }
    }
}
