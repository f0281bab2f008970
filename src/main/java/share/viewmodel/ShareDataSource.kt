/*
 * Supplies share text for an id and data type as observable LiveData.
 */
package share.viewmodel

import androidx.lifecycle.LiveData
import app.result.Result2

interface ShareDataSource {

    fun fetchShareText(id: String, dataType: String): LiveData<Result2<String>>
}
