// Stand-in for zhpan's IndicatorView (com.github.zhpan236:indicator, not served): a plain view; the app
// only places it in layouts.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
