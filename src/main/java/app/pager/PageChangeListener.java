package app.pager;

/** A pager's page-change listener: the selected page and the scroll state. */
public interface PageChangeListener {
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
