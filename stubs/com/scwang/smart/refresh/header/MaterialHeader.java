// Stand-in for SmartRefreshLayout's MaterialHeader (io.github.scwang90:refresh-header-material): the served 2.x
// AAR is built on the old support library, and the androidx 3.0.0-alpha line has no header-material. A refresh
// header that shows a spinning progress bar while the layout refreshes.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(progress, params);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        progress.setVisibility(newState.isHeader && newState != RefreshState.None ? View.VISIBLE : View.GONE);
    }
}
