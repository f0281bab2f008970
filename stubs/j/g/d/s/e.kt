package j.g.d.s

/** Gson's @SerializedName under its shrunk name. */
typealias e = com.google.gson.annotations.SerializedName
