/*
 * Binds the nobel selection layout, a ConstraintLayout holding a title, an image loaded as a
 * NetworkImageView and two further text views. inflate builds
 * R.layout.profile_layout_nobel_selection without attaching and passes the root to bind. bind
 * resolves the four children in order and either builds the binding or throws for the first
 * missing id.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class NobelSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * activeText is bound from active_tv and nobelText from nobel_tv.
     */
    @NonNull
    public final TextView activeText;

    @NonNull
    public final NetworkImageView nobelIv;

    @NonNull
    public final TextView nobelText;

    @NonNull
    public final TextView titleTv;

    public NobelSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activeText,
            @NonNull NetworkImageView nobelIv, @NonNull TextView nobelText,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.activeText = activeText;
        this.nobelIv = nobelIv;
        this.nobelText = nobelText;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NobelSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only supplies layout params. A true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.profile_layout_nobel_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobelSelectionBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if nobel_tv is missing, active_tv and
        // nobel_iv pass, the break leaves id at R.id.nobel_tv, and title_tv is not tried.
        int id;
        missingId: {
            id = R.id.active_tv;
            TextView activeTv = rootView.findViewById(id);
            if (activeTv == null) {
                break missingId;
            }

            id = R.id.nobel_iv;
            NetworkImageView nobelIv = rootView.findViewById(id);
            if (nobelIv == null) {
                break missingId;
            }

            id = R.id.nobel_tv;
            TextView nobelTv = rootView.findViewById(id);
            if (nobelTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so another root type throws a
            // ClassCastException.
            return new NobelSelectionBinding((ConstraintLayout) rootView, activeTv, nobelIv,
                    nobelTv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
