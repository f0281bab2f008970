/*
 * Binds a share panel with a close image and three container-and-image pairs named cp, share and
 * widget. Only bind is provided, so the root must come from a tree the caller has already
 * inflated. bind looks up seven children in declaration order. It either builds the binding with
 * all of them or throws for the first one missing.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class SharePanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIv;

    /**
     * Each container field is paired with the image field after it. Both are looked up from the
     * root as separate ids, not one inside the other.
     */
    @NonNull
    public final ConstraintLayout cpCl;

    @NonNull
    public final ImageView cpIv;

    @NonNull
    public final ConstraintLayout shareCl;

    @NonNull
    public final ImageView shareIv;

    @NonNull
    public final ConstraintLayout widgetCl;

    @NonNull
    public final ImageView widgetIv;

    public SharePanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
            @NonNull ConstraintLayout cpCl, @NonNull ImageView cpIv,
            @NonNull ConstraintLayout shareCl, @NonNull ImageView shareIv,
            @NonNull ConstraintLayout widgetCl, @NonNull ImageView widgetIv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.cpCl = cpCl;
        this.cpIv = cpIv;
        this.shareCl = shareCl;
        this.shareIv = shareIv;
        this.widgetCl = widgetCl;
        this.widgetIv = widgetIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharePanelBinding bind(@NonNull View rootView) {
        // Worked case: if widget_cl is missing, the first five lookups succeed, id stays at
        // R.id.widget_cl, and widget_iv is never tried.
        int id;
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.cp_cl;
            ConstraintLayout cpCl = rootView.findViewById(id);
            if (cpCl == null) {
                break missingId;
            }

            id = R.id.cp_iv;
            ImageView cpIv = rootView.findViewById(id);
            if (cpIv == null) {
                break missingId;
            }

            id = R.id.share_cl;
            ConstraintLayout shareCl = rootView.findViewById(id);
            if (shareCl == null) {
                break missingId;
            }

            id = R.id.share_iv;
            ImageView shareIv = rootView.findViewById(id);
            if (shareIv == null) {
                break missingId;
            }

            id = R.id.widget_cl;
            ConstraintLayout widgetCl = rootView.findViewById(id);
            if (widgetCl == null) {
                break missingId;
            }

            id = R.id.widget_iv;
            ImageView widgetIv = rootView.findViewById(id);
            if (widgetIv == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root cast to ConstraintLayout
            // throws a ClassCastException for any other root type.
            return new SharePanelBinding((ConstraintLayout) rootView, closeIv, cpCl, cpIv, shareCl,
                    shareIv, widgetCl, widgetIv);
        }
        // The numeric id is turned into its resource name so the NullPointerException message
        // shows which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
