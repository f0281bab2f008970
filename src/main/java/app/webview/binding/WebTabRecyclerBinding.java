/*
 * Binds a ConstraintLayout holding a custom web view, a RecyclerView of tabs, an error view and a
 * linear progress indicator. The caller inflates the layout. bind looks up the four children from
 * the root in the order error_view, progress_indicator, tab_recyclerview, web_view. It returns a
 * holder only when all are found, otherwise throwing a NullPointerException naming the first
 * missing ID.
 */
package app.webview.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.webview.R;
import com.calviren.misu.webview.CalvirenWebView;

/**
 * ViewBinding for a web view with a tab list
 */
public final class WebTabRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView errorView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Found by the ID tab_recyclerview; nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView tabRecyclerView;

    @NonNull
    public final CalvirenWebView webView;

    public WebTabRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView errorView,
            @NonNull LinearProgressIndicator progressIndicator,
            @NonNull RecyclerView tabRecyclerView, @NonNull CalvirenWebView webView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.progressIndicator = progressIndicator;
        this.tabRecyclerView = tabRecyclerView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebTabRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out here with id still set to that lookup's ID, skipping
        // the constructor.
        missingId: {
            id = R.id.error_view;
            CommonEmptyErrorView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            LinearProgressIndicator progressIndicator = rootView.findViewById(id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.tab_recyclerview;
            RecyclerView tabRecyclerView = rootView.findViewById(id);
            if (tabRecyclerView == null) {
                break missingId;
            }

            id = R.id.web_view;
            CalvirenWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // rootView has to be a ConstraintLayout itself; a different root type throws
            // ClassCastException here even though every child was found.
            return new WebTabRecyclerBinding((ConstraintLayout) rootView, errorView,
                    progressIndicator, tabRecyclerView, webView);
        }
        // The full package:type/entry name of the missing ID goes into the message, not its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
