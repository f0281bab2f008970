// Stand-in for zhpan's IndicatorView (com.github.zhpan236:indicator, not served): a plain view; the app
// places it in layouts and sets its slider colours, widths, mode and style, then ties it to a pager.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        return this;
    }

    public IndicatorView setSliderWidth(float normalWidth, float checkedWidth) {
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        return this;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        return this;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
    }
}
