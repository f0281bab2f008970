/*
 * Binds the empty/error item layout, which holds a single CommonEmptyErrorView inside a
 * ConstraintLayout root. inflate builds the layout and calls bind. bind returns the binding when
 * empty_error_view is found and otherwise throws a NullPointerException carrying that ID's
 * resource name.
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

public final class EmptyErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final CommonEmptyErrorView emptyErrorView;

    public EmptyErrorBinding(@NonNull ConstraintLayout rootView,
        CommonEmptyErrorView emptyErrorView) {
        this.root = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is attached by hand rather than through attachToRoot, so the method
        // keeps the item root to bind; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.room_game_error_empty_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.empty_error_view;
            CommonEmptyErrorView emptyErrorView = rootView.findViewById(id);
            if (emptyErrorView != null) {
                // The root cast fails with ClassCastException unless the layout's root is a
                // ConstraintLayout.
                return new EmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
