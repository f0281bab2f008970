/*
 * Binds a ConstraintLayout root holding a FragmentContainerView and an AutoRollGiftIntroSwitcher,
 * finding both by ID in bind. There is no inflate method here, so callers inflate the layout
 * themselves and pass its root to bind, which returns a binding with both views or throws.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.gift.view.AutoRollGiftIntroSwitcher;

public final class GiftInstructionRollBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContent;

    @NonNull
    public final AutoRollGiftIntroSwitcher instructionSwitcher;

    public GiftInstructionRollBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContent,
            @NonNull AutoRollGiftIntroSwitcher instructionSwitcher) {
        this.rootView = rootView;
        this.fragmentContent = fragmentContent;
        this.instructionSwitcher = instructionSwitcher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftInstructionRollBinding bind(@NonNull View rootView) {
        // Lookups run in order, fcv_content first; if it is absent, the switcher is never searched
        // and the error names fcv_content.
        int id;
        missingId: {
            id = R.id.fcv_content;
            FragmentContainerView fragmentContent = rootView.findViewById(id);
            if (fragmentContent == null) {
                break missingId;
            }

            id = R.id.gift_instruction_roll_vs;
            AutoRollGiftIntroSwitcher instructionSwitcher = rootView.findViewById(id);
            if (instructionSwitcher == null) {
                break missingId;
            }

            // Reached only when both lookups found views; the cast requires the root to be a
            // ConstraintLayout.
            return new GiftInstructionRollBinding((ConstraintLayout) rootView, fragmentContent,
                    instructionSwitcher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
