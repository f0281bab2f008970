/*
 * Binds a web page screen with a top bar, a linear progress indicator, an error view and a
 * PayWebView. The one-argument inflate delegates to the three-argument form with no parent, which
 * inflates pay_webview_activity and passes the root to bind. bind finds the four children by ID in
 * a fixed order and throws a NullPointerException naming the first one absent.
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
import com.calviren.misu.webview.PayWebView;
import com.calviren.misu.webview.R;

/**
 * PayWebviewActivity ViewBinding
 */
public final class PayWebviewActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView errorView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final PayWebView webView;

    public PayWebviewActivityBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull CommonEmptyErrorView errorView,
                                      @NonNull LinearProgressIndicator progressIndicator, @NonNull CommonTopBar topBar,
                                      @NonNull PayWebView webView) {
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

    @NonNull
    public static PayWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment the root comes back unattached, and the inflater
        // has no parent from which to build layout params for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.pay_webview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayWebviewActivityBinding bind(@NonNull View rootView) {
        int id;
        // Order is error_view, progress_indicator, top_bar, web_view; a break from any check
        // leaves id on that lookup's ID.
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

            id = R.id.top_bar;
            CommonTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.web_view;
            // The view with ID web_view must be a PayWebView; another class there throws
            // ClassCastException at this assignment.
            PayWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new PayWebviewActivityBinding((ConstraintLayout) rootView, errorView,
                    progressIndicator, topBar, webView);
        }
        // The message holds the full package:type/entry name of the ID, ending in id/top_bar when
        // the top bar was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
