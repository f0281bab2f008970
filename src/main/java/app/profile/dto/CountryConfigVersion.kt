/*
 * Gson-serialized pair of a resource id and its version, with value equality so identical pairs
 * compare equal.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

class CountryConfigVersion (
		@SerializedName("resourceId") private val resourceId: Int,
		@SerializedName("version") private val version: Int
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CountryConfigVersion) return false

		if (resourceId.compareTo(other.resourceId) != 0) return false
		if (version.compareTo(other.version) != 0) return false

		return true
	}

	/**
	 * Folds both fields, consistent with equals. For example, id 2 and version 5 give 2*31+5 = 67.
	 */
	override fun hashCode(): Int = resourceId * 31 + version
	
	override fun toString(): String = "CountryConfigVersion(id=$resourceId, version=$version)"
}
