/*
 * Read-write access to the current family info, which is null when none is stored.
 */
package family.data

interface FamilyInfoProvider {

    var familyInfo: FamilyInfo?
}
