package app.broadcast.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@j.g.d.s.c(ExtReflectiveTypeAdapterFactory::class)
data class BroadcastDataStyle(
    @j.g.d.s.e("dataType") var dataType: Int,
    @j.g.d.s.e("dataValue") var dataValue: String,
    @j.g.d.s.b @j.g.d.s.e("dataValueZh") var dataValueZh: String?,
    @j.g.d.s.b @j.g.d.s.e("dataValueAr") var dataValueAr: String?,
    @j.g.d.s.e("color") var color: String,
    @j.g.d.s.e("bold") var bold: Int
)
