package feed.discover.spirit;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages; the page at a position is the list entry at that
 * index, so the list order fixes the pager positions.
 */
public final class SpiritTabPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public SpiritTabPagerAdapter(Fragment host, List<Fragment> fragments) {
        super(host);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
