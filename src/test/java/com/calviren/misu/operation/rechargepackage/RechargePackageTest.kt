/*
 * Covers the recharge packages reached from the wallet and the first-charge check in the recharge
 * view model. Both tests share the same fields, which are set up in declaration order. The server
 * starts and the app is pointed at it, then the application is created, and only then is a user
 * signed in. The first test navigates through the router and rebuilds the started activity from
 * the recorded intent. The second test repeats the view model's check before and after a recharge
 * record appears on the server.
 */
package com.calviren.misu.operation.rechargepackage

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.operation.OperationModuleImpl
import app.result.Result2
import app.route.Router
import app.url.UrlConstants
import com.calviren.misu.await
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.operation.R
import com.calviren.misu.signIn
import com.calviren.misu.wallet.WalletActivity
import com.calviren.misu.wallet.coin.CoinFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** Recharge packages: the wallet's entrance opens the operator's packages (RechargePackageFragment), whose claim opens the first charge's pay page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RechargePackageTest {
    /**
     * This must come before app, so the App starts already pointed at this server.
     */
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    /**
     * Runs after app, because signing in needs the started application.
     */
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun theWalletsEntranceOpensThePackagesAndTheirPayPage() {
        // There is one type 1 entry with an entrance, plus two type 0 entries; the two type 0
        // entries match the 2 rows the package list waits for below.
        server.store.globalConfig[GlobalConfigType.GLOBAL_RECHARGE_PACKAGE.value] = listOf(
            """{"type":1,"entrance":0,"icon":"https://img.example/entrance.png"}""",
            """{"type":0,"icon":"https://img.example/coins.png"}""", """{"type":0,"icon":"https://img.example/frame.png"}""")
        // The intent starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        Router.buildRequest(app, "/wallet").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is used to build WalletActivity here.
        val screen = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val wallet = screen.get()
        // single() asserts that the wallet holds exactly one CoinFragment.
        val coins = wallet.supportFragmentManager.fragments.filterIsInstance<CoinFragment>().single()
        val entrance = coins.requireView().findViewById<View>(com.calviren.misu.wallet.R.id.recharge_package_entrance)
        // The entrance becomes visible only after the recharge-package config has loaded.
        idleUntil { entrance.visibility == View.VISIBLE }

        entrance.performClick()
        // This is a lambda, so every poll looks up the fragment again rather than holding an early
        // null.
        val packages = { coins.childFragmentManager.fragments.filterIsInstance<RechargePackageFragment>().singleOrNull()?.view }
        // itemCount 2 is reached once both type 0 packages from the config are listed.
        idleUntil { packages()?.findViewById<RecyclerView>(R.id.rv_package)?.adapter?.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(packages()!!))
        packages()!!.findViewById<View>(R.id.claim_btn).performClick()
        // The claim tap starts the pay page at once, and its extra_url must be the first top-up
        // URL.
        assertEquals(UrlConstants.firstTopupUrl, shadowOf(app).nextStartedActivity.getStringExtra("extra_url"))
        screen.destroy() // its view models leave the process-wide config manager
    }

    @Test
    fun theFirstChargeOfferLastsUntilTheUserRecharges() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The view model is obtained for a bare FragmentActivity, and the !! fails the test if
        // none comes back.
        val viewModel = OperationModuleImpl.getRechargeViewModel(host.get())!!
        viewModel.checkIsFirstCharge()
        // With no recharge record yet, the first element of the result pair is true.
        assertEquals(true, (await(viewModel.getRechargeResultState()) as Result2.Success).data.first)

        // A single record worth 100 gold coins for this user is enough to end the offer.
        server.store.rechargeRecords[uid] = arrayListOf(mapOf("goldCoins" to 100))
        viewModel.checkIsFirstCharge()
        // The state still holds the earlier true result, so this polls until a fresh result turns
        // it false.
        idleUntil { (viewModel.getRechargeResultState().value as? Result2.Success)?.data?.first == false }
        host.destroy()
    }
}
