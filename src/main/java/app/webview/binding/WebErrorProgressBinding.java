/*
 * Binds a ConstraintLayout that holds a custom web view together with an error view and a linear
 * progress indicator. Only bind is provided: the caller supplies an inflated root, and bind
 * resolves error_view, progress_indicator and web_view in that order, throwing a
 * NullPointerException that names the first one it cannot find.
 */
package app.webview.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.webview.R;
import com.calviren.misu.webview.CalvirenWebView;

/**
 * ViewBinding for a web view with an error view and a progress indicator
 */
public final class WebErrorProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView errorView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final CalvirenWebView webView;

    public WebErrorProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView errorView,
            @NonNull LinearProgressIndicator progressIndicator, @NonNull CalvirenWebView webView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.progressIndicator = progressIndicator;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebErrorProgressBinding bind(@NonNull View rootView) {
        int id;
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

            id = R.id.web_view;
            // Needs the custom web view class at this ID; another view type throws
            // ClassCastException at the assignment instead of reaching the missing-ID path.
            CalvirenWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // All three children are non-null here; the root itself must be a ConstraintLayout for
            // the cast to succeed.
            return new WebErrorProgressBinding((ConstraintLayout) rootView, errorView,
                    progressIndicator, webView);
        }
        // id still names the failed lookup, so a missing progress indicator is reported by its
        // full id/progress_indicator resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
