/*
 * Binds a FrameLayout whose two children are bound by other binding classes: drawn_layout through
 * CombatBinding and winner_layout through RankDialogBinding. Each nested binding is built as soon
 * as its child is found, so that binding's own missing-view errors surface before the next outer
 * lookup.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class DrawnResultBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public final CombatBinding drawnLayout;

    public final RankDialogBinding winnerLayout;

    public DrawnResultBinding(@NonNull FrameLayout rootView, CombatBinding drawnLayout,
        RankDialogBinding winnerLayout) {
        this.root = rootView;
        this.drawnLayout = drawnLayout;
        this.winnerLayout = winnerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DrawnResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.drawn_layout;
            // Typed as a plain View because the nested binding's bind, not this class, checks what
            // the child contains.
            View drawnLayout = rootView.findViewById(id);
            if (drawnLayout != null) {
                // If CombatBinding.bind throws, that exception propagates and winner_layout is
                // never checked.
                CombatBinding bindingDrawnLayout = CombatBinding.bind(drawnLayout);
                id = R.id.winner_layout;
                View winnerLayout = rootView.findViewById(id);
                if (winnerLayout != null) {
                    RankDialogBinding bindingWinnerLayout = RankDialogBinding.bind(winnerLayout);
                    // The root cast throws ClassCastException unless the layout root is a
                    // FrameLayout.
                    return new DrawnResultBinding((FrameLayout) rootView, bindingDrawnLayout,
                        bindingWinnerLayout);
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
