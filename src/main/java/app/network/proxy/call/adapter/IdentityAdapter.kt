/*
 * Adapter that hands back the given CallAdapter itself, with no wrapping.
 */
package app.network.proxy.call.adapter

import app.network.proxy.call.CallAdapter

class IdentityAdapter<ResponseT> : Adapter<ResponseT, CallAdapter<ResponseT>> {
    override fun adapt(call: CallAdapter<ResponseT>): CallAdapter<ResponseT> {
        return call
    }
}
