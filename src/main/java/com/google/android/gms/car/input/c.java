/*
 * Receives IProxyInputConnection transactions and forwards them to a wrapped InputConnection. a
 * decodes each code's arguments, calls the matching method, and writes a no-exception header
 * followed by any result. The text and number reads (e, d, c, b) and the boolean queries g and k
 * hand a helper to s.g and return what it gives. The other boolean methods go through q, which
 * hands a Callable to s.f. The volatile flag c_3 gates every forwarding path: while it is false,
 * each one returns null, 0 or false without reaching s.f or s.g.
 */
package com.google.android.gms.car.input;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.car.s;

import java.util.concurrent.Callable;

/**
 * Binder stub of IProxyInputConnection that forwards incoming calls to an {@link InputConnection}.
 */
public final class c extends com.google.android.a.b_2 implements d {
    /**
     * Target of all forwarded calls; it is set only by the two-argument constructor and is read by
     * other classes through v.
     */
    private InputConnection a;
    // While false, calls are no longer forwarded.
    private volatile boolean c_3;
    /**
     * Editable that receives the listener installed by f; it is set only by the two-argument
     * constructor.
     */
    private CarEditable b;

    public c() {
        super("com.google.android.gms.car.input.IProxyInputConnection");
    }

    /**
     * Lets other classes in the package read the private connection field.
     */
    static InputConnection v(c proxyInputConnection) {
        return proxyInputConnection.a;
    }

    /**
     * Lets other classes in the package change the gate; once it is false, every gated method
     * returns its default without calling s.f or s.g.
     */
    static void w(c proxyInputConnection, boolean value) {
        proxyInputConnection.c_3 = value;
    }

    /**
     * Always throws. Transaction 20 calls it after reading its arguments, so that transaction
     * never writes a reply and the exception leaves a.
     */
    public static void x() throws RemoteException {
        throw new RemoteException("Deprecated Method");
    }

    @Override
    protected final boolean a(int code, Parcel parcel, Parcel reply) throws RemoteException {
        // Each case reads arguments in the order the caller wrote them, calls
        // com.google.android.a.c.c on the request before dispatching, and writes writeNoException
        // ahead of the result, which the reading side expects to come first. Boolean results
        // travel as ints, 1 for true and 0 for false.
        switch (code) {
            case 1: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                com.google.android.a.c.c(parcel);
                CharSequence text = e(first, second);
                reply.writeNoException();
                com.google.android.a.c.d(reply, text);
                return true;
            }
            case 2: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                com.google.android.a.c.c(parcel);
                CharSequence text = d(first, second);
                reply.writeNoException();
                com.google.android.a.c.d(reply, text);
                return true;
            }
            case 3: {
                int value = parcel.readInt();
                com.google.android.a.c.c(parcel);
                CharSequence text = c(value);
                reply.writeNoException();
                com.google.android.a.c.d(reply, text);
                return true;
            }
            case 4: {
                int value = parcel.readInt();
                com.google.android.a.c.c(parcel);
                int result = b(value);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 5: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                com.google.android.a.c.c(parcel);
                // Example: if j returns true, the reply holds the no-exception header and then the
                // int 1.
                int result = j(first, second) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 6: {
                CharSequence text = com.google.android.a.c.b(parcel);
                int value = parcel.readInt();
                com.google.android.a.c.c(parcel);
                int result = t(text, value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 7: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                com.google.android.a.c.c(parcel);
                int result = s(first, second) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 8: {
                // Codes 8, 13 and 14 take no arguments, so nothing is read from the request before
                // the call.
                int result = l() ? 1 : 0;
                reply.writeNoException();
                int ignored = com.google.android.a.c.a;
                reply.writeInt(result);
                return true;
            }
            case 9: {
                CharSequence text = com.google.android.a.c.b(parcel);
                int value = parcel.readInt();
                com.google.android.a.c.c(parcel);
                int result = i(text, value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 10: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                com.google.android.a.c.c(parcel);
                int result = u(first, second) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 11: {
                int value = parcel.readInt();
                com.google.android.a.c.c(parcel);
                int result = n(value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 12: {
                int value = parcel.readInt();
                com.google.android.a.c.c(parcel);
                int result = m(value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 13: {
                int result = g() ? 1 : 0;
                reply.writeNoException();
                int ignored = com.google.android.a.c.a;
                reply.writeInt(result);
                return true;
            }
            case 14: {
                int result = k() ? 1 : 0;
                reply.writeNoException();
                int ignored = com.google.android.a.c.a;
                reply.writeInt(result);
                return true;
            }
            case 15: {
                // The KeyEvent is rebuilt through its CREATOR before r runs.
                KeyEvent keyEvent = (KeyEvent) com.google.android.a.c.a(parcel, KeyEvent.CREATOR);
                com.google.android.a.c.c(parcel);
                int result = r(keyEvent) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 16: {
                int value = parcel.readInt();
                com.google.android.a.c.c(parcel);
                int result = h(value) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 17: {
                boolean flag = com.google.android.a.c.g(parcel);
                com.google.android.a.c.c(parcel);
                int result = p(flag) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 18: {
                String readString = parcel.readString();
                // The string is read before the Bundle, matching the order in which the caller
                // wrote them.
                Bundle bundle = (Bundle) com.google.android.a.c.a(parcel, Bundle.CREATOR);
                com.google.android.a.c.c(parcel);
                int result = o(readString, bundle) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 19: {
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder yields a null listener, which is passed to f as it is.
                b_2 listener = null;
                if (readStrongBinder != null) {
                    // In the same process the binder returns its local b_2 object, which is used
                    // directly; otherwise a_2 wraps the remote binder.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.car.input.ICarEditableListener");
                    listener = queryLocalInterface instanceof b_2 ? (b_2) queryLocalInterface : new a_2(readStrongBinder);
                }
                com.google.android.a.c.c(parcel);
                f(listener);
                reply.writeNoException();
                return true;
            }
            case 20: {
                com.google.android.a.c.g(parcel);
                com.google.android.a.c.c(parcel);
                x();
                return true;
            }
            default:
                // Returning false reports the code as not handled here.
                return false;
        }
    }

    /**
     * When the gate is open, this hands the Callable to s.f and returns true whatever the action's
     * own outcome, so a caller sees false only when c_3 is false. Example: after w(this, false),
     * s(1, 2) returns false and hands nothing to s.f.
     */
    public final boolean q(Callable callable) {
        if (!this.c_3) {
            return false;
        }
        s.f(new j(this, callable));
        return true;
    }

    /**
     * This is the only constructor that opens the gate. With the no-argument constructor, c_3
     * stays false and a and b stay null, so every gated method returns its default.
     */
    public c(InputConnection inputConnection, CarEditable carEditable) {
        this();
        this.a = inputConnection;
        this.c_3 = true;
        this.b = carEditable;
    }

    public final void f(b_2 listener) {
        // The remote listener is wrapped in ProxyInputConnection$CarEditableListenerProxy before
        // it is installed. f does not check c_3, so it still runs after the gate closes.
        ProxyInputConnection$CarEditableListenerProxy p = new ProxyInputConnection$CarEditableListenerProxy(listener);
        this.b.setCarEditableListener(p);
    }

    public final CharSequence e(int first, int second) {
        if (!this.c_3) {
            return null;
        }
        // The second argument to s.g is the same value the method returns when the gate is closed.
        return (CharSequence) s.g(new k(this, first, second, 0), null);
    }

    public final CharSequence d(int first, int second) {
        if (!this.c_3) {
            return null;
        }
        // The cast null argument only picks a constructor overload of k; e and f are built the
        // same way below.
        return (CharSequence) s.g(new k(this, first, second, 2, (char[]) null), null);
    }

    public final int b(int value) {
        if (!this.c_3) {
            return 0;
        }
        // s.g returns an Object, so the Integer is unboxed here; the value passed alongside it is
        // 0, the same as the closed-gate result.
        return ((Integer) s.g(new e(this, value, 4, (int[]) null), Integer.valueOf(0))).intValue();
    }

    public final CharSequence c(int value) {
        if (!this.c_3) {
            return null;
        }
        return (CharSequence) s.g(new e(this, value, 3, (short[]) null), null);
    }

    public final boolean g() {
        if (!this.c_3) {
            return false;
        }
        // g and k are answered through s.g like the text reads, while the other boolean methods
        // report only through q.
        return ((Boolean) s.g(new f(this, 1, (byte[]) null), Boolean.valueOf(false))).booleanValue();
    }

    public final boolean s(int first, int second) {
        return q(new k(this, first, second, 4, (int[]) null));
    }

    public final boolean h(int value) {
        return q(new e(this, value, 2, (char[]) null));
    }

    public final boolean r(KeyEvent keyEvent) {
        return q(new g(this, keyEvent));
    }

    public final boolean i(CharSequence charSequence, int value) {
        return q(new l(this, charSequence, value, 0));
    }

    public final boolean u(int first, int second) {
        return q(new k(this, first, second, 1, (byte[]) null));
    }

    public final boolean t(CharSequence text, int newCursorPosition) {
        return this.q(new l(this, text, newCursorPosition, 1, null));
    }

    public final boolean n(int value) {
        return q(new e(this, value, 1, (byte[]) null));
    }

    public final boolean l() {
        return q(new f(this, 2, (char[]) null));
    }

    public final boolean j(int first, int second) {
        return q(new k(this, first, second, 3, (short[]) null));
    }

    public final boolean m(int value) {
        return q(new e(this, value, 0));
    }

    public final boolean o(String str, Bundle bundle) {
        return q(new i(this, str, bundle));
    }

    public final boolean k() {
        if (!this.c_3) {
            return false;
        }
        // Like g, k calls s.g directly, so its result is the helper's own Boolean rather than q's
        // true.
        return ((Boolean) s.g(new f(this, 0), Boolean.valueOf(false))).booleanValue();
    }

    public final boolean p(boolean flag) {
        // The flag from transaction 17 is passed into h unchanged.
        return q(new h(this, flag));
    }
}
