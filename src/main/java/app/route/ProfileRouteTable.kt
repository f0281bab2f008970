/*
 * Gathers the profile-area routes for the own-profile page, other users' details, photos, badges,
 * reporting, family creation, profile and tag editing, country selection and the photo and video
 * menus into one path-to-class map. The map is built once during construction and getRoutes
 * exposes it directly. Dialogs, fragments and activities share the map, so the caller decides how
 * each class is shown.
 */
package app.route

import com.calviren.misu.profile.badge.BadgeActivity
import com.calviren.misu.profile.country.CountrySelectActivity
import com.calviren.misu.profile.family.CreateFamilyActivity
import com.calviren.misu.profile.me.MeFragment
import com.calviren.misu.profile.photo.PhotoActivity
import com.calviren.misu.profile.photo.dialog.PhotoMenuDialog
import com.calviren.misu.profile.photo.dialog.UploadMenuDialog
import com.calviren.misu.profile.photo.dialog.VideoGuideDialog
import com.calviren.misu.profile.report.ReportActivity
import com.calviren.misu.profile.report.SelectReportChatFragment
import com.calviren.misu.profile.report.SelectReportReasonFragment
import com.calviren.misu.profile.tags.UserTagsEditFragment
import com.calviren.misu.profile.user.UserDetailActivity
import com.calviren.misu.profile.user.UserDetailFragment
import com.calviren.misu.profile.userprofile.EditProfileActivity

class ProfileRouteTable : RouteTable {
	/**
	 * "/userDetail" resolves to UserDetailFragment while "/userProfile" resolves to
	 * UserDetailActivity, so these two keys open different classes.
	 */
	private val routes: Map<String, Class<*>>

	init {
		// Keys mix camelCase ("/createFamily") and snake_case ("/edit_tags"), and HashMap lookup
		// uses exact String equality, so a caller has to use each key's own spelling.
		routes = hashMapOf<String, Class<*>>(
				"/me" to MeFragment::class.java

				, "/userDetail" to UserDetailFragment::class.java
				, "/userProfile" to UserDetailActivity::class.java

				, "/photos" to PhotoActivity::class.java
				, "/badge" to BadgeActivity::class.java

				//举报
				, "/report" to ReportActivity::class.java
				, "/im_report" to SelectReportChatFragment::class.java
				, "/common_report" to SelectReportReasonFragment::class.java

				, "/createFamily" to CreateFamilyActivity::class.java

				//用户标签
				, "/editProfile" to EditProfileActivity::class.java
				, "/edit_tags" to UserTagsEditFragment::class.java
				, "/countrySelect" to CountrySelectActivity::class.java

				, "/video_guide" to VideoGuideDialog::class.java
				, "/photos_menu" to PhotoMenuDialog::class.java
				, "/upload_menu" to UploadMenuDialog::class.java
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
