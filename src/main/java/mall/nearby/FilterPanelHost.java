/*
 * Two callbacks: close an inline filter panel, scroll content list to top.
 */
package mall.nearby;

/**
 * 筛选面板宿主接口
 */
public interface FilterPanelHost {
    void dismissInlineFilterPanel();
    void scrollContentListToTop();
}
