/*
 * Supplies a ViewPager2 with five pages: positions 0 to 3 each build a HomeFragment from the same
 * string arguments, and position 4 builds a SettingFragment.
 */
package jp.co.sollelio.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.sollelio.ui.setting.SettingFragment

class HomeViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> HomeFragment.newInstance("https://app.example/", "")
            1 -> HomeFragment.newInstance("https://app.example/", "")
            2 -> HomeFragment.newInstance("https://app.example/", "")
            3 -> HomeFragment.newInstance("https://app.example/", "")
            4 -> SettingFragment.newInstance("","")
            else -> SettingFragment.newInstance("","")
        }
    }

    /**
     * Fixed at 5 to match the when branches; raising it without adding a branch makes every extra
     * page a SettingFragment.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
