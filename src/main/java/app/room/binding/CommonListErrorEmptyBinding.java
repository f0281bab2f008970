/*
 * Binds the shared list error/empty layout, whose only required child is the empty/error view
 * under a ConstraintLayout root. inflate creates the layout detached, adds it to the parent only
 * on request and delegates to bind. bind looks up empty_error_view and throws a
 * NullPointerException carrying the resource name when it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.room.R;

public final class CommonListErrorEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public CommonListErrorEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonListErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from the parent without adding
        // it; the addView below does the attaching.
        View root = inflater.inflate(R.layout.common_list_error_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListErrorEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_error_view;
            CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) rootView.findViewById(id);
            if (emptyErrorView == null) {
                break missingId;
            }

            // A root of any other type fails this cast with a ClassCastException instead of the
            // missing-id error below.
            return new CommonListErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
