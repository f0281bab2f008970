/*
 * Wraps a ConstraintLayout holding one text view found by R.id.tab_title. bind returns the pair,
 * or throws if that text view is absent.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.rank.R;

public final class TabTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tabTitle;

    public TabTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tabTitle) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTitleBinding bind(@NonNull View rootView) {
        // With only one lookup, id can only hold tab_title when the throw below runs.
        int id;
        missingId:
        {
            id = R.id.tab_title;
            AppCompatTextView tabTitle = rootView.findViewById(id);
            if (tabTitle != null) {
                // The root must be a ConstraintLayout; any other view type makes this cast throw
                // ClassCastException.
                return new TabTitleBinding((ConstraintLayout) rootView, tabTitle);
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
