/*
 * An ApiError whose message is the localized aab_module_not_init string resource.
 */
package com.calviren.frame.aab.constant

import app.result.ApiError
import com.calviren.frame.aab.R
import app.resource.ResourceUtils

class AABModuleNotInitError()
    : ApiError(ResourceUtils.getString(R.string.aab_module_not_init))
