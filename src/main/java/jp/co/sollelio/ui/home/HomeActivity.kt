/*
 * Hosts the five-page home screen: a ViewPager2 fed by HomeViewPagerAdapter and a TabLayout whose
 * titles come from string resources. Selecting or reselecting a tab finds that page's fragment by
 * its adapter tag and calls updateView on a HomeFragment or backSettingScreen on a
 * SettingFragment. Logins run in UserViewModel; its LiveData drives the loading indicator and, on
 * success, has the visible HomeFragment update its cookies.
 */
package jp.co.sollelio.ui.home

import android.util.Base64
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jp.co.sollelio.R
import jp.co.sollelio.common.BaseActivity
import jp.co.sollelio.common.NetworkResult
import jp.co.sollelio.common.NetworkState
import jp.co.sollelio.data.response.BaseResponse
import jp.co.sollelio.databinding.ActivityHomeBinding
import jp.co.sollelio.ui.setting.SettingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseActivity() {
    /**
     * Set in getLayoutView; setupObjects and setupEvents read it, so they must run after it or the
     * lateinit access throws.
     */
    private lateinit var binding: ActivityHomeBinding
    private val viewModel: UserViewModel by viewModel()
    /**
     * One title per page, indexed by tab position in the mediator below; more pages than entries
     * would throw ArrayIndexOutOfBoundsException.
     */
    private val tabTitles = intArrayOf(
        R.string.str_tab_1, R.string.str_tab_2, R.string.str_tab_3, R.string.str_tab_4, R.string.str_tab_5
    )

    /**
     * Decrypts the password that the shop's site keeps in the actval2 cookie: Base64 of
     * AES/CBC/PKCS5Padding under the key and IV below. A value that doesn't decrypt gives null.
     */
    object AESEncyption {
        internal const val KEY = "sollelio-app-k16"
        internal const val IV = "sollelio-app-iv1"

        fun decrypt(value: String): String? = try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
            String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)))
        } catch (e: Exception) {
            null
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * All five pages stay alive, so SettingFragment.backSettingScreen can count them.
     */
    override fun setupObjects() {
        binding.vpHome.adapter = HomeViewPagerAdapter(this)
        binding.vpHome.offscreenPageLimit = 4
        // attach() creates the tabs from the adapter and keeps tabs and pages in step both ways;
        // the lambda sets each tab's text when it is created.
        TabLayoutMediator(binding.tableLayout, binding.vpHome) { tab, position ->
            tab.text = getString(tabTitles[position])
        }.attach()
    }

    override fun setupEvents() {
        binding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = updatePage(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Reselecting the open tab repeats the same update for its page as selecting it.
            override fun onTabReselected(tab: TabLayout.Tab) = updatePage(tab.position)
        })
        viewModel.sendLoginResult.observe(this) { handleLoginResult(it) }
    }

    // FragmentStateAdapter tags each page's fragment "f" + its position.
    private fun page(position: Int) = supportFragmentManager.findFragmentByTag("f$position")

    private fun updatePage(position: Int) {
        // A page not yet created gives null and fragments of other types match neither branch;
        // both cases do nothing.
        when (val page = page(position)) {
            is HomeFragment -> page.updateView(position)
            is SettingFragment -> page.backSettingScreen()
        }
    }

    /**
     * Logs in again through LoginApi, whose host is the login address; the result is handled in
     * handleLoginResult.
     */
    @Suppress("UNUSED_PARAMETER")
    fun callLogin(url: String, email: String, password: String) {
        viewModel.sendLogin(email, password)
    }

    private fun handleLoginResult(result: NetworkResult<BaseResponse<Any>>?) {
        when (result?.state) {
            NetworkState.LOADING -> showLoadingProgress(true)
            NetworkState.SUCCESS -> {
                showLoadingProgress(false)
                // == true treats a missing body or missing flag as failure, which only hides the
                // indicator.
                if (result.data?.success == true) {
                    (page(binding.vpHome.currentItem) as? HomeFragment)?.updateCookie()
                }
            }
            NetworkState.ERROR -> showLoadingProgress(false)
            null -> {}
        }
    }
}
