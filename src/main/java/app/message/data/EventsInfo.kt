package app.message.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * {
 *          "activityInfoList": [
 *              {
 *                  "addr": "设备a",
 *                  "endTime": 0,
 *                  "id": 1144619410251776,
 *                  "name": "name1",
 *                  "startTime": 0,
 *                  "status": 0,
 *                  "url": "http://......"
 *              }
 *          ],
 *          "activityInfoListCount": 1,
 *          "isEnd": true
 * }
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EventsInfo(
    @SerializedName("isEnd")
    var isEnd: Boolean = false,
    @SerializedName("activityInfoList")
    var activityInfoList: List<OfficialEventsInfo>,
)
