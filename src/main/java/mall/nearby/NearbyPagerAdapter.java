/*
 * Two-page fragment adapter: position 0 builds PeopleNearbyFragment and position 1
 * MallSpiritNearbyFragment, and each call creates a new instance.
 */
package mall.nearby;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;

public final class NearbyPagerAdapter extends FragmentStateAdapter {
    public NearbyPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0: {
                return new PeopleNearbyFragment();
            }
            case 1: {
                return new MallSpiritNearbyFragment();
            }
        }
        // Any position other than 0 or 1 falls back to a new people page instead of returning
        // null.
        return new PeopleNearbyFragment();
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
