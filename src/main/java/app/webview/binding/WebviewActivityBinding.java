/*
 * Binds a web page screen whose ConstraintLayout root holds a top bar, a linear progress
 * indicator, an error view and a custom web view. The one-argument inflate forwards to the
 * three-argument one with no parent. That form inflates webview_activity_webview, attaches only on
 * request and hands the root to bind. bind resolves the four children in a fixed order and either
 * returns a holder with all references set or throws a NullPointerException naming the first
 * missing ID.
 */
package app.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.webview.R;
import com.calviren.misu.webview.CalvirenWebView;

/**
 *  WebviewActivity ViewBinding
 */
public final class WebviewActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView errorView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final CalvirenWebView webView;

    public WebviewActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView errorView,
            @NonNull LinearProgressIndicator progressIndicator, @NonNull CommonTopBar topBar,
            @NonNull CalvirenWebView webView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.progressIndicator = progressIndicator;
        this.topBar = topBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns an unattached root; with no parent, the inflater cannot build layout params from
     * one.
     */
    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params while
        // leaving attachment to the step below; a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.webview_activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is error_view, progress_indicator, top_bar, web_view; the first ID in
            // this order that finds nothing is the one reported.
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

            id = R.id.top_bar;
            CommonTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.web_view;
            CalvirenWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new WebviewActivityBinding((ConstraintLayout) rootView, errorView,
                    progressIndicator, topBar, webView);
        }
        // getResourceName expands id to its full package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
