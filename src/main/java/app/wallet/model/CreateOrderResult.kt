/*
 * Gson model of an order-creation reply. id is publicly readable but set only inside the class,
 * and status stays private, read only by equals, hashCode and toString.
 */
package app.wallet.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class CreateOrderResult {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("status")
    private var status = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrderResult) return false

        if (id != other.id) return false
        return if (status != other.status) false else true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, so the result reduces to status. For example, a missing id with
        // status 2 gives 31*0+2 = 2.
        var result = id.hashCode()
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "CreateOrderResult(id=$id, status=$status)"
    }
}
