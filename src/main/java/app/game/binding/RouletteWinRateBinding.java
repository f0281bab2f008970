/*
 * Binds an already inflated view holding a text view, an AvatarView and a
 * RouletteWinRateProgressBar, found by ID. Only bind is offered, so the caller supplies a root
 * whose tree already contains all three.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.game.R;
import com.calviren.misu.game.roulette.view.RouletteWinRateProgressBar;

public final class RouletteWinRateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvWinRate;

    @NonNull
    public final AvatarView winRateAvatar;

    @NonNull
    public final RouletteWinRateProgressBar winRateProgress;

    public RouletteWinRateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvWinRate,
                                   @NonNull AvatarView winRateAvatar, @NonNull RouletteWinRateProgressBar winRateProgress) {
        this.rootView = rootView;
        this.tvWinRate = tvWinRate;
        this.winRateAvatar = winRateAvatar;
        this.winRateProgress = winRateProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouletteWinRateBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup exits with id on that ID. For example, if tv_win_rate exists but
        // win_rate_avatar does not, id is R.id.win_rate_avatar, and win_rate_progress is never
        // searched.
        missingId: {
            id = R.id.tv_win_rate;
            AppCompatTextView tvWinRate = rootView.findViewById(id);
            if (tvWinRate == null) {
                break missingId;
            }

            id = R.id.win_rate_avatar;
            AvatarView winRateAvatar = rootView.findViewById(id);
            if (winRateAvatar == null) {
                break missingId;
            }

            id = R.id.win_rate_progress;
            // The generic lookup casts to RouletteWinRateProgressBar here, so a view with this ID
            // of another class throws ClassCastException.
            RouletteWinRateProgressBar winRateProgress = rootView.findViewById(id);
            if (winRateProgress == null) {
                break missingId;
            }

            // The root cast follows the three child checks, so a wrong root class fails only when
            // all children are present.
            return new RouletteWinRateBinding((ConstraintLayout) rootView, tvWinRate, winRateAvatar, winRateProgress);
        }
        // getResourceName turns the int ID into the full resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
