package j.g.d.s

/** Gson's @JsonAdapter under its shrunk name. */
typealias c = com.google.gson.annotations.JsonAdapter
