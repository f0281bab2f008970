/*
 * Converts a ThirdType into the matching AccountLoginStatEvent.Type; the when has no else, so
 * adding a ThirdType constant stops this compiling until it is mapped here.
 */
package account.stat

import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.stat.AccountLoginStatEvent

fun ThirdType.toStatType(): AccountLoginStatEvent.Type = when (this) {
    ThirdType.FB -> AccountLoginStatEvent.Type.FACEBOOK
    ThirdType.GOOGLE -> AccountLoginStatEvent.Type.GOOGLE
    ThirdType.HUAWEI -> AccountLoginStatEvent.Type.HUAWEI
    ThirdType.PHONE -> AccountLoginStatEvent.Type.PHONE
}
