/*
 * Holds typed references to the root ConstraintLayout and five child views of an agreement dialog
 * layout. The only way shown to fill it is bind, which looks up each child under an existing root
 * view, throws if any is absent, and otherwise passes all of them to the constructor. Callers then
 * reach the views through the final fields and getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.R;

/**
 * Has no inflate method, so the caller must inflate the layout itself and pass its root to bind.
 */
public final class AgreementDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final TextView rejectTv;

    @NonNull
    public final TextView userAgreementTv;

    public AgreementDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmTv,
            @NonNull ImageView iconIv, @NonNull ImageView ivTopBg, @NonNull TextView rejectTv,
            @NonNull TextView userAgreementTv) {
        this.rootView = rootView;
        this.confirmTv = confirmTv;
        this.iconIv = iconIv;
        this.ivTopBg = ivTopBg;
        this.rejectTv = rejectTv;
        this.userAgreementTv = userAgreementTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreementDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id to id before searching, so a break leaves id naming the first
        // missing view; e.g. if confirm_tv is found but icon_iv is not, the message names icon_iv
        // and the last three ids are never searched.
        missingId: {
            id = R.id.confirm_tv;
            TextView confirmTv = rootView.findViewById(id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            ImageView ivTopBg = rootView.findViewById(id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.reject_tv;
            TextView rejectTv = rootView.findViewById(id);
            if (rejectTv == null) {
                break missingId;
            }

            id = R.id.userAgreementTv;
            TextView userAgreementTv = rootView.findViewById(id);
            if (userAgreementTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all five children were found.
            return new AgreementDialogBinding((ConstraintLayout) rootView, confirmTv, iconIv,
                    ivTopBg, rejectTv, userAgreementTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
