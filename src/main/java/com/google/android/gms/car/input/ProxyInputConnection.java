/*
 * Receives IProxyInputConnection transactions and forwards them to a wrapped InputConnection.
 * onTransactChecked decodes each code's arguments, calls the matching method, and writes a
 * no-exception header followed by any result. The text and number reads and the batch edit calls
 * hand a helper to MainThread.call and return what it gives. The other boolean methods go through
 * forward, which hands a Callable to MainThread.run. The volatile flag active gates every
 * forwarding path: while it is false, each one returns null, 0 or false without reaching
 * MainThread.run or MainThread.call.
 */
package com.google.android.gms.car.input;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.google.android.a.BaseStub;
import com.google.android.a.Parcels;
import com.google.android.gms.car.MainThread;
import com.google.android.gms.car.log.CarLog;

import java.util.concurrent.Callable;

/**
 * Binder stub of IProxyInputConnection that forwards incoming calls to an {@link InputConnection}.
 */
public final class ProxyInputConnection extends BaseStub
        implements IProxyInputConnection {
    /**
     * Target of all forwarded calls; it is set only by the two-argument constructor and is read by
     * other classes through getInputConnection.
     */
    private InputConnection inputConnection;
    // While false, calls are no longer forwarded.
    private volatile boolean active;
    /**
     * Editable that receives the listener installed by setCarEditableListener; it is set only by
     * the two-argument constructor.
     */
    private CarEditable carEditable;

    public ProxyInputConnection() {
        super("com.google.android.gms.car.input.IProxyInputConnection");
    }

    /**
     * Lets other classes in the package read the private connection field.
     */
    static InputConnection getInputConnection(ProxyInputConnection proxyInputConnection) {
        return proxyInputConnection.inputConnection;
    }

    /**
     * Lets other classes in the package change the gate; once it is false, every gated method
     * returns its default without calling MainThread.run or MainThread.call.
     */
    static void setActive(ProxyInputConnection proxyInputConnection, boolean value) {
        proxyInputConnection.active = value;
    }

    /**
     * Always throws. Transaction 20 calls it after reading its arguments, so that transaction
     * never writes a reply and the exception leaves onTransactChecked.
     */
    public static void throwDeprecated() throws RemoteException {
        throw new RemoteException("Deprecated Method");
    }

    @Override
    protected final boolean onTransactChecked(int code, Parcel parcel, Parcel reply) throws RemoteException {
        // Each case reads arguments in the order the caller wrote them, calls
        // Parcels.enforceFullyRead on the request before dispatching, and writes writeNoException
        // ahead of the result, which the reading side expects to come first. Boolean results
        // travel as ints, 1 for true and 0 for false.
        switch (code) {
            case 1: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                CharSequence text = getTextBeforeCursor(first, second);
                reply.writeNoException();
                Parcels.writeCharSequence(reply, text);
                return true;
            }
            case 2: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                CharSequence text = getTextAfterCursor(first, second);
                reply.writeNoException();
                Parcels.writeCharSequence(reply, text);
                return true;
            }
            case 3: {
                int value = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                CharSequence text = getSelectedText(value);
                reply.writeNoException();
                Parcels.writeCharSequence(reply, text);
                return true;
            }
            case 4: {
                int value = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                int result = getCursorCapsMode(value);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 5: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                // Example: if deleteSurroundingText returns true, the reply holds the no-exception header and then the
                // int 1.
                int result = deleteSurroundingText(first, second) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 6: {
                CharSequence text = Parcels.readCharSequence(parcel);
                int value = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                int result = setComposingText(text, value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 7: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                int result = setComposingRegion(first, second) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 8: {
                // Codes 8, 13 and 14 take no arguments, so nothing is read from the request before
                // the call.
                int result = finishComposingText() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 9: {
                CharSequence text = Parcels.readCharSequence(parcel);
                int value = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                int result = commitText(text, value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 10: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                int result = setSelection(first, second) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 11: {
                int value = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                int result = performEditorAction(value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 12: {
                int value = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                int result = performContextMenuAction(value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 13: {
                int result = beginBatchEdit() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 14: {
                int result = endBatchEdit() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 15: {
                // The KeyEvent is rebuilt through its CREATOR before sendKeyEvent runs.
                KeyEvent keyEvent = (KeyEvent) Parcels.readParcelable(parcel, KeyEvent.CREATOR);
                Parcels.enforceFullyRead(parcel);
                int result = sendKeyEvent(keyEvent) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 16: {
                int value = parcel.readInt();
                Parcels.enforceFullyRead(parcel);
                int result = clearMetaKeyStates(value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 17: {
                boolean flag = Parcels.readBoolean(parcel);
                Parcels.enforceFullyRead(parcel);
                int result = reportFullscreenMode(flag) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 18: {
                String readString = parcel.readString();
                // The string is read before the Bundle, matching the order in which the caller
                // wrote them.
                Bundle bundle = (Bundle) Parcels.readParcelable(parcel, Bundle.CREATOR);
                Parcels.enforceFullyRead(parcel);
                int result = performPrivateCommand(readString, bundle) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 19: {
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder yields a null listener, which is passed on as it is.
                ICarEditableListener listener = null;
                if (readStrongBinder != null) {
                    // In the same process the binder returns its local listener, which is used
                    // directly; otherwise RemoteCarEditableListener wraps the remote binder.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.car.input.ICarEditableListener");
                    listener = queryLocalInterface instanceof ICarEditableListener ? (ICarEditableListener) queryLocalInterface : new RemoteCarEditableListener(readStrongBinder);
                }
                Parcels.enforceFullyRead(parcel);
                setCarEditableListener(listener);
                reply.writeNoException();
                return true;
            }
            case 20: {
                Parcels.readBoolean(parcel);
                Parcels.enforceFullyRead(parcel);
                throwDeprecated();
                return true;
            }
            default:
                // Returning false reports the code as not handled here.
                return false;
        }
    }

    /**
     * When the gate is open, this hands the Callable to MainThread.run and returns true whatever
     * the action's own outcome, so a caller sees false only when active is false. Example: after
     * setActive(this, false), setComposingRegion(1, 2) returns false and hands nothing to
     * MainThread.run.
     */
    public final boolean forward(Callable callable) {
        if (!this.active) {
            return false;
        }
        MainThread.run(new GuardedCall(this, callable));
        return true;
    }

    /**
     * This is the only constructor that opens the gate. With the no-argument constructor, active
     * stays false and the connection and editable stay null, so every gated method returns its
     * default.
     */
    public ProxyInputConnection(InputConnection inputConnection, CarEditable carEditable) {
        this();
        this.inputConnection = inputConnection;
        this.active = true;
        this.carEditable = carEditable;
    }

    public final void setCarEditableListener(ICarEditableListener listener) {
        // The remote listener is wrapped in a CarEditableListenerProxy before it is installed.
        // This does not check active, so it still runs after the gate closes.
        CarEditableListenerProxy p = new CarEditableListenerProxy(listener);
        this.carEditable.setCarEditableListener(p);
    }

    public final CharSequence getTextBeforeCursor(int n, int flags) {
        if (!this.active) {
            return null;
        }
        // The second argument to MainThread.call is the same value the method returns when the gate
        // is closed.
        return (CharSequence) MainThread.call(new TwoIntCall(this, n, flags, 0), null);
    }

    public final CharSequence getTextAfterCursor(int n, int flags) {
        if (!this.active) {
            return null;
        }
        return (CharSequence) MainThread.call(new TwoIntCall(this, n, flags, 2), null);
    }

    public final int getCursorCapsMode(int reqModes) {
        if (!this.active) {
            return 0;
        }
        // MainThread.call returns an Object, so the Integer is unboxed here; the value passed
        // alongside it is 0, the same as the closed-gate result.
        return ((Integer) MainThread.call(new OneIntCall(this, reqModes, 4), Integer.valueOf(0))).intValue();
    }

    public final CharSequence getSelectedText(int flags) {
        if (!this.active) {
            return null;
        }
        return (CharSequence) MainThread.call(new OneIntCall(this, flags, 3), null);
    }

    public final boolean beginBatchEdit() {
        if (!this.active) {
            return false;
        }
        // beginBatchEdit and endBatchEdit are answered through MainThread.call like the text reads,
        // while the other boolean methods report only through forward.
        return ((Boolean) MainThread.call(new NoArgCall(this, 1), Boolean.valueOf(false))).booleanValue();
    }

    public final boolean setComposingRegion(int start, int end) {
        return forward(new TwoIntCall(this, start, end, 4));
    }

    public final boolean clearMetaKeyStates(int states) {
        return forward(new OneIntCall(this, states, 2));
    }

    public final boolean sendKeyEvent(KeyEvent keyEvent) {
        return forward(new SendKeyEventCall(this, keyEvent));
    }

    public final boolean commitText(CharSequence text, int newCursorPosition) {
        return forward(new TextCall(this, text, newCursorPosition, 0));
    }

    public final boolean setSelection(int start, int end) {
        return forward(new TwoIntCall(this, start, end, 1));
    }

    public final boolean setComposingText(CharSequence text, int newCursorPosition) {
        return this.forward(new TextCall(this, text, newCursorPosition, 1));
    }

    public final boolean performEditorAction(int editorAction) {
        return forward(new OneIntCall(this, editorAction, 1));
    }

    public final boolean finishComposingText() {
        return forward(new NoArgCall(this, 2));
    }

    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return forward(new TwoIntCall(this, beforeLength, afterLength, 3));
    }

    public final boolean performContextMenuAction(int id) {
        return forward(new OneIntCall(this, id, 0));
    }

    public final boolean performPrivateCommand(String action, Bundle data) {
        return forward(new PrivateCommandCall(this, action, data));
    }

    public final boolean endBatchEdit() {
        if (!this.active) {
            return false;
        }
        // Like beginBatchEdit, this calls MainThread.call directly, so its result is the helper's
        // own Boolean rather than forward's true.
        return ((Boolean) MainThread.call(new NoArgCall(this, 0), Boolean.valueOf(false))).booleanValue();
    }

    public final boolean reportFullscreenMode(boolean enabled) {
        // The flag from transaction 17 is passed on unchanged.
        return forward(new ReportFullscreenModeCall(this, enabled));
    }

    /** Passes an editable's selection changes on to the car side's listener, if there is one. */
    public static final class CarEditableListenerProxy implements CarEditableListener {
        private final ICarEditableListener listener;

        public CarEditableListenerProxy(ICarEditableListener listener) {
            this.listener = listener;
        }

        @Override
        public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart,
                int newSelEnd) {
            if (listener == null) {
                return;
            }
            try {
                listener.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd);
            } catch (RemoteException e) {
                CarLog.error("CAR.INPUT", e, "Failed to send selection update");
            }
        }
    }
}
