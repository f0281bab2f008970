package com.calviren.misu.message

import app.route.RouteBinder

class SendMessageListFragment_IBinder : RouteBinder {

    // Reads the list type from the arguments, accepting an int or a numeric string
    override fun bind(target: Any) {
        // Throws if the binder is used with any other target.
        val t = target as SendMessageListFragment
        
        // The int value wins; a numeric string is the fallback, and a non-numeric string throws.
        t.type = if (t.arguments != null) {
            t.arguments?.getInt(
                "extra_list_type",
                (t.arguments?.getString(
                    "extra_list_type"
                ))?.toInt() ?: t.type
            ) ?: t.type
        } else {
            t.type
        }
    }
}
