/*
 * Holds one FamilyInfo in memory; the property setter and storeFamilyInfo write the same field,
 * and null clears it.
 */
package family.data

/**
 * 本地保存家族信息
 */
internal class FamilyInfoHolder : FamilyInfoProvider {
    private var storedInfo: FamilyInfo? = null

    fun storeFamilyInfo(value: FamilyInfo?) {
        storedInfo = value
    }

    override var familyInfo: FamilyInfo?
        get() = storedInfo
        set(value) {
            storeFamilyInfo(value)
        }
}
