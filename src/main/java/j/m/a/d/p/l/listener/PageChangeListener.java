package j.m.a.d.p.l.listener;

/**
 * Paging callbacks; Indicator extends this, so every indicator must implement all three methods.
 */
public interface PageChangeListener {

    /**
     * 页面被选中时调用
     */
    void onPageSelected(int position);

    /**
     * 此方法在页面滚动时触发
     *
     * @param position               当前滚动到的位置
     * @param positionOffset         位置偏移
     * @param positionOffsetPixels   positionOffset的像素值
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 此方法监听滚动状态
     *
     * @param state 滚动状态
     */
    void onPageScrollStateChanged(int state);
}
