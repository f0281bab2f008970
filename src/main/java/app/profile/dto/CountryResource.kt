/*
 * Gson model for one country resource, holding icon URL, name, id, version, status and hot. It has
 * hand-written value equality over all six fields.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

class CountryResource(

	@SerializedName("iconUrl")
	var iconUrl: String,

	@SerializedName("name")
	var name: String,

	@SerializedName("resourceId")
	var resourceId: Int,

	@SerializedName("version")
	var version: Int,

	@SerializedName("status")
	var status: Int,

	@SerializedName("hot")
	var hot: Int
) {

	/**
	 * All fields are vars, so an instance used as a HashSet element or map key can no longer be
	 * found once any field changes.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CountryResource) return false

		if (!iconUrl.equals(other.iconUrl)) return false
		if (!name.equals(other.name)) return false
		if (resourceId.compareTo(other.resourceId) != 0) return false
		if (version.compareTo(other.version) != 0) return false
		if (status.compareTo(other.status) != 0) return false
		if (hot.compareTo(other.hot) != 0) return false

		return true
	}

	/**
	 * Standard 31-multiplier fold in field order, covering the same fields equals compares.
	 */
	override fun hashCode(): Int {
		var result = iconUrl.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + resourceId
		result = 31 * result + version
		result = 31 * result + status
		result = 31 * result + hot
		return result
	}

	/**
	 * The name field is printed under the label code.
	 */
	override fun toString(): String =
		"CountryResource(iconUrl=$iconUrl, code=$name, resourceId=$resourceId, " +
			"version=$version, status=$status, hot=$hot)"
}
