package com.calviren.frame.locale.location.constant

import app.result.ApiError

/**
 * 缺少初始化相关的数据
 */
class LocationNoInitError :ApiError()
