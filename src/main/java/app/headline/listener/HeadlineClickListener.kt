package app.headline.listener

import android.os.Bundle
import com.calviren.misu.headline.data.HeadlineType

interface HeadlineClickListener {

    /**
     * The extras carry click details that depend on headlineType.
     */
    fun onHeadlineClick(headlineType: HeadlineType, extras: Bundle?)
}
