// Stand-in for dkzwm's SmoothRefreshLayout (not served): a FrameLayout around its content that keeps its
// header, footer and settings; with no touch drag here, a refresh or load-more starts only through
// autoRefresh/autoLoadMore, which call the listener, and refreshComplete ends it.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import me.dkzwm.widget.srl.extra.IRefreshView;

public class SmoothRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    private IRefreshView<?> headerView;
    private IRefreshView<?> footerView;
    private boolean disableLoadMore;
    private boolean pinContentView;
    private boolean refreshing;
    private OnRefreshListener listener;

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(IRefreshView<?> header) {
        headerView = header;
    }

    public void setFooterView(IRefreshView<?> footer) {
        footerView = footer;
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    public void setEnablePinContentView(boolean enable) {
        pinContentView = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean autoRefresh() {
        if (refreshing || listener == null) return false;
        refreshing = true;
        listener.onRefreshing();
        return true;
    }

    public boolean autoLoadMore() {
        if (refreshing || disableLoadMore || listener == null) return false;
        refreshing = true;
        listener.onLoadingMore();
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
    }
}
