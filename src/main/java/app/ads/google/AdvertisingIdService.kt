/*
 * Wraps a raw binder for the advertising-id service and makes two hand-built IPC calls on it. Each
 * call writes the interface token into a data parcel, runs a synchronous transact, rethrows any
 * remote exception through readException and then reads the reply. Both parcels are recycled in
 * finally, even when a step throws.
 */
package app.ads.google

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

class AdvertisingIdService(private val binder: IBinder) : IInterface {
    override fun asBinder(): IBinder = binder

    val advertisingId: String?
        get() {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                binder.transact(1, data, reply, 0)
                reply.readException()
                return reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

    fun isAdTrackingEnabled(defaultDNT: Boolean): Boolean? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.writeInt(if (defaultDNT) 1 else 0)
            binder.transact(2, data, reply, 0)
            reply.readException()
            // A reply of 0 maps to true and any other int maps to false.
            reply.readInt() == 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
