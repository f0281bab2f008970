/*
 * Binds a header bar made of a back icon, two labels for invite and mode, and a RecyclerView under
 * a ConstraintLayout root. bind checks back_iv, invite_tv, mode_tv and recycler in that order and
 * throws naming the first one absent. No inflate is provided, so it works on a view inflated
 * elsewhere.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ImageView backIcon;

    public final TextView inviteView;

    public final TextView modeView;

    public final RecyclerView recyclerView;

    public RoomHeaderBinding(@NonNull ConstraintLayout rootView, ImageView backIcon,
        TextView inviteView, TextView modeView, RecyclerView recyclerView) {
        this.root = rootView;
        this.backIcon = backIcon;
        this.inviteView = inviteView;
        this.modeView = modeView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RoomHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With back_iv and invite_tv present but mode_tv absent, id is left at R.id.mode_tv
            // and that name is reported even if recycler is missing too.
            id = R.id.back_iv;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon != null) {
                id = R.id.invite_tv;
                TextView inviteView = rootView.findViewById(id);
                if (inviteView != null) {
                    id = R.id.mode_tv;
                    TextView modeView = rootView.findViewById(id);
                    if (modeView != null) {
                        id = R.id.recycler;
                        RecyclerView recyclerView = rootView.findViewById(id);
                        if (recyclerView != null) {
                            // Fails with ClassCastException unless the root is a ConstraintLayout.
                            return new RoomHeaderBinding((ConstraintLayout) rootView, backIcon,
                                inviteView, modeView, recyclerView);
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
