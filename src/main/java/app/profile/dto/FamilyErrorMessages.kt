/*
 * Maps server error code strings to localized messages fetched through ResourceUtils.
 */
package app.profile.dto

import app.resource.ResourceUtils
import com.calviren.misu.profile.R

/**
 * Each message is resolved once, when this top-level property is first initialized, so a later
 * locale change is not reflected. get returns null for a code that is not listed. The map is a
 * mutable HashMap, so any caller can add or overwrite entries, and those changes are seen
 * everywhere.
 */
val errorMessages: HashMap<String, String> = hashMapOf(
    "UID_HAD_FAMILY" to ResourceUtils.getString(R.string.profile_family_user_already_join),
    "NAME_LONG_ERR" to ResourceUtils.getString(R.string.profile_family_name_not_match_rules),
    "NAME_BAN_WORD" to ResourceUtils.getString(R.string.profile_faimily_name_not_match_guideline),
    "NAME_HAD_CREATED" to ResourceUtils.getString(R.string.profile_family_name_already_in_use),
    "TAG_LONG_ERR" to ResourceUtils.getString(R.string.profile_family_taillight_not_match_rules),
    "TAG_BAN_WORD" to ResourceUtils.getString(R.string.profile_faimily_taillight_not_match_guideline),
    "TAG_HAD_CREATED" to ResourceUtils.getString(R.string.profile_family_taillight_already_in_use),
    "NOTICE_BAN_WORD" to ResourceUtils.getString(R.string.profile_faimily_announcement_not_match_guideline),
    "NOTICE_LONG_ERR" to ResourceUtils.getString(R.string.profile_family_announcement_not_match_rules),
    "NO_CHANGE_NAME_POWER" to ResourceUtils.getString(R.string.profile_family_no_permission_change_family_name),
    "NO_CHANGE_INFO_POWER" to ResourceUtils.getString(R.string.profile_family_no_permission_change_family_info),
    "NO_ENOUGH_COIN" to ResourceUtils.getString(R.string.profile_family_no_enough_coins),
    "AVATAR_URL_ERR" to ResourceUtils.getString(R.string.profile_family_illegal_family_avatar)
)
