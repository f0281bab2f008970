package com.calviren.frame.aab.constant

/**
 * Install error code.
 */
enum class ErrorCode constructor(val code: Int) {

    /**
     * No SplitInstallException occurs.
     */
    NO_ERROR(code = 0),

    /**
     * There're too many install sessions various app versions are trying to install at once.
     */
    ACTIVE_SESSIONS_LIMIT_EXCEEDED(code = -1),

    /**
     * The specified module(s) cannot be downloaded to this device. It could be that the module(s)
     * are for another device configuration as defined by device features,
     * such as screen densities and ABIs.
     */
    MODULE_UNAVAILABLE(code = -2),

    /**
     * The specified module(s) could not be found in the app. This might occur if there was a typo.
     */
    INVALID_REQUEST(code = -3),

    /**
     * The session ID provided to SplitInstallManager.getSessionState(int) could not be found.
     */
    SESSION_NOT_FOUND(code = -4),

    /**
     * The split installer has not been initialized properly.
     */
    API_NOT_AVAILABLE(code = -5),

    /**
     * Unable to download a module because of a network error.
     */
    NETWORK_ERROR(code = -6),

    /**
     * The user was presented with a confirmation dialog, but clicked cancel.
     */
    ACCESS_DENIED(code = -7),

    /**
     * Multiple install requests are attempting to load modules that must be installed together.
     */
    INCOMPATIBLE_WITH_EXISTING_SESSION(code = -8),

    /**
     * Play Store has died.
     */
    SERVICE_DIED(code = -9),

    /**
     * Not enough space on the device.
     */
    INSUFFICIENT_STORAGE(code = -10),

    /**
     * The digital signature on the split APK(s) is invalid.
     * This might happen if a user has attempted to side-load an invalid split.
     */
    SPLITCOMPAT_VERIFICATION_ERROR(code = -11),

    /**
     * Could not emulate split.
     */
    PLITCOMPAT_EMULATION_ERROR(code = -12),

    /**
     * Could not copy split APK(s).
     */
    SPLITCOMPAT_COPY_ERROR(code = -13),

    /**
     * Unknown error, might be a scenario we might not support yet.
     */
    INTERNAL_ERROR(-100),

    /**
     * When app is not foreground, we cannot install the module
     */
    NOT_FOREGROUND(1000),

    /**
     * When network is not available, we cannot download the module
     */
    NOT_NETWORK_AVAILABLE(1001),

    /**
     * When there is no google services, we cannot download the module
     */
    NOT_GOOGLE_SERVICE_AVAILABLE(1002),

    /**
     * The install failure is not a {@link com.google.android.play.core.splitinstall.SplitInstallException}
     */
    NOT_SPLIT_INSTALL_EXCEPTION(1003),

    /**
     * The downloading operation is canceled by a user manually.
     */
    CANCEL(1004)
}
