/*
 * Drives ProxyInputConnection through raw Binder transactions against a reflective InputConnection
 * that records each call. The tests cover forwarded calls and their replies, the default answers
 * with no connection or after a failing call, installing and clearing the car-side selection
 * listener, and refused transaction codes.
 */
package com.google.android.gms.car.input

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.view.inputmethod.InputConnection
import com.google.android.a.Parcels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ProxyInputConnectionTest {
    private val calls = mutableListOf<String>()
    private var failing: String? = null
    /**
     * Throws when the method name equals failing. Otherwise it records the name plus the
     * arguments, e.g. commitText("hi", 1) as "commitText[hi, 1]", and answers true, 5, "abc" or
     * null according to the return type.
     */
    private val connection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InputConnection::class.java)) { _, method, args ->
        if (method.name == failing) throw IllegalStateException("editor gone")
        calls += method.name + (args?.toList() ?: emptyList<Any?>())
        when (method.returnType) {
            Boolean::class.javaPrimitiveType -> true
            Int::class.javaPrimitiveType -> 5
            CharSequence::class.java -> "abc"
            else -> null
        }
    } as InputConnection
    private var editableListener: CarEditableListener? = null
    /**
     * Captures the listener the proxy installs, so the test can call onUpdateSelection itself.
     */
    private val proxy = ProxyInputConnection(connection, object : CarEditable {
        override fun setCarEditableListener(listener: CarEditableListener) {
            editableListener = listener
        }
    })

    /**
     * Writes the interface token before the arguments and requires transact to return true. It
     * then rewinds the reply and rethrows any exception written into it.
     */
    private fun call(target: ProxyInputConnection, code: Int, args: Parcel.() -> Unit = {}): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.car.input.IProxyInputConnection")
        data.args()
        val reply = Parcel.obtain()
        assertTrue(target.transact(code, data, reply, 0))
        reply.setDataPosition(0)
        reply.readException()
        return reply
    }

    @Test
    fun transactionsReachTheInputConnection() {
        // Boolean answers come back as int 1. The recorded list shows that code 1 reached
        // getTextBeforeCursor(3, 0), code 4 getCursorCapsMode, code 9 commitText and code 13
        // beginBatchEdit.
        assertEquals("abc", Parcels.readCharSequence(call(proxy, 1) { writeInt(3); writeInt(0) }).toString())
        assertEquals(5, call(proxy, 4) { writeInt(0) }.readInt())
        assertEquals(1, call(proxy, 9) { Parcels.writeCharSequence(this, "hi"); writeInt(1) }.readInt())
        assertEquals(1, call(proxy, 13).readInt())
        assertEquals(listOf("getTextBeforeCursor[3, 0]", "getCursorCapsMode[0]", "commitText[hi, 1]", "beginBatchEdit[]"), calls)
    }

    @Test
    fun closedGateAnswersDefaultsAndAFailingCallClosesIt() {
        // Built without a connection, so reads answer null and 0.
        val unopened = ProxyInputConnection()
        assertNull(Parcels.readCharSequence(call(unopened, 2) { writeInt(1); writeInt(0) }))
        assertEquals(0, call(unopened, 14).readInt())

        // After code 10 is sent while setSelection throws, codes 8 and 1 get default answers and
        // calls stays empty, so nothing reached the connection.
        failing = "setSelection"
        assertEquals(1, call(proxy, 10) { writeInt(1); writeInt(2) }.readInt())
        assertEquals(0, call(proxy, 8).readInt())
        assertNull(Parcels.readCharSequence(call(proxy, 1) { writeInt(3); writeInt(0) }))
        assertTrue(calls.isEmpty())
    }

    @Test
    fun installedListenerForwardsSelectionToTheCarSide() {
        val received = mutableListOf<Int>()
        val carSide = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.car.input.ICarEditableListener")
                repeat(4) { received += data.readInt() }
                reply?.writeNoException()
                return code == 1
            }
        }
        // Code 19 with a binder installs it as the car-side listener. With null, later selection
        // updates go nowhere and received stays at four values.
        call(proxy, 19) { writeStrongBinder(carSide) }
        editableListener!!.onUpdateSelection(1, 2, 3, 4)
        assertEquals(listOf(1, 2, 3, 4), received)

        call(proxy, 19) { writeStrongBinder(null as IBinder?) }
        editableListener!!.onUpdateSelection(5, 6, 7, 8)
        assertEquals(4, received.size)
    }

    @Test
    fun deprecatedUnreadAndUnknownCallsAreRefused() {
        // Code 20 fails with "Deprecated Method" and code 3 with a RuntimeException, while the
        // unknown code 99 makes transact return false; none of them touches the connection.
        val error = assertThrows(RemoteException::class.java) { call(proxy, 20) { writeInt(1) } }
        assertEquals("Deprecated Method", error.message)
        assertThrows(RuntimeException::class.java) { call(proxy, 3) { writeInt(0); writeInt(9) } }
        val data = Parcel.obtain().apply { writeInterfaceToken("com.google.android.gms.car.input.IProxyInputConnection") }
        assertFalse(proxy.transact(99, data, Parcel.obtain(), 0))
        assertTrue(calls.isEmpty())
    }
}
