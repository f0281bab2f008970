/*
 * An ApiError whose message is the illegal-picture resource string.
 */
package com.calviren.misu.error

import app.resource.ResourceUtils
import app.result.ApiError
import com.calviren.misu.R

class CommonIllegalPictureError : ApiError(ResourceUtils.getString(R.string.common_illegal_picture))
