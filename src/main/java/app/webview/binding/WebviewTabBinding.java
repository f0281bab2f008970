/*
 * Binds one web tab item: a ConstraintLayout root with a tab name text and a FrameLayout divider.
 * inflate creates it from webview_tab_layout, attaching it to the parent only on request. bind
 * finds div, then tab_name_tv, and throws a NullPointerException naming the first one absent.
 */
package app.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.webview.R;

/**
 * Webview Tab ViewBinding
 */
public final class WebviewTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout divider;

    @NonNull
    public final TextView tabNameText;

    public WebviewTabBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout divider,
            @NonNull TextView tabNameText) {
        this.rootView = rootView;
        this.divider = divider;
        this.tabNameText = tabNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params even when not attaching; with attachToParent true
        // it must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.webview_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If div is missing, the tab name is never searched for, so the error names div even
            // when both are absent.
            id = R.id.div;
            FrameLayout divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tab_name_tv;
            TextView tabNameText = rootView.findViewById(id);
            if (tabNameText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a different type throws ClassCastException.
            return new WebviewTabBinding((ConstraintLayout) rootView, divider, tabNameText);
        }
        // The message carries the full resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
