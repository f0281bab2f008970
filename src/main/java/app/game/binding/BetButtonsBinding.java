/*
 * Binds an already inflated view that holds four bet text views, finding each by ID and failing
 * fast if any is absent. Only bind is offered, so the caller inflates the layout and passes its
 * root in.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.game.R;

public final class BetButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnBet1;

    @NonNull
    public final AppCompatTextView btnBet2;

    @NonNull
    public final AppCompatTextView btnBet3;

    @NonNull
    public final AppCompatTextView btnBet4;

    public BetButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnBet1,
                              @NonNull AppCompatTextView btnBet2, @NonNull AppCompatTextView btnBet3,
                              @NonNull AppCompatTextView btnBet4) {
        this.rootView = rootView;
        this.btnBet1 = btnBet1;
        this.btnBet2 = btnBet2;
        this.btnBet3 = btnBet3;
        this.btnBet4 = btnBet4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps to the single error path below with id still set to the ID that
        // was not found. For example, if btn_bet_1 exists but btn_bet_2 does not, the block exits
        // with id = R.id.btn_bet_2, and btn_bet_3 and btn_bet_4 are never searched.
        missingId: {
            id = R.id.btn_bet_1;
            AppCompatTextView btnBet1 = rootView.findViewById(id);
            if (btnBet1 == null) {
                break missingId;
            }

            id = R.id.btn_bet_2;
            AppCompatTextView btnBet2 = rootView.findViewById(id);
            if (btnBet2 == null) {
                break missingId;
            }

            id = R.id.btn_bet_3;
            AppCompatTextView btnBet3 = rootView.findViewById(id);
            if (btnBet3 == null) {
                break missingId;
            }

            id = R.id.btn_bet_4;
            AppCompatTextView btnBet4 = rootView.findViewById(id);
            if (btnBet4 == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root of another type
            // raises ClassCastException rather than the missing-ID error.
            return new BetButtonsBinding((ConstraintLayout) rootView, btnBet1, btnBet2, btnBet3, btnBet4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
