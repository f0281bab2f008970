/*
 * Binds a treasure widget under a ConstraintLayout root: an entry frame, a network-loaded icon, a
 * progress bar, and countdown and progress labels. bind looks the five children up in order and
 * throws naming the first one missing. The content layout is not looked up; it is the root itself,
 * so contentLayout and root are the same view.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class TreasureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found under R.id.fl_treasure; bind calls it treasureLayout locally.
     */
    public final FrameLayout treasureEntry;

    public final NetworkImageView treasureIcon;

    public final ProgressBar progressBar;

    /**
     * Same object as root, set from the cast root rather than from a child lookup.
     */
    public final ConstraintLayout contentLayout;

    public final TextView countdownView;

    public final TextView progressView;

    public TreasureBinding(@NonNull ConstraintLayout rootView, FrameLayout treasureEntry,
        NetworkImageView treasureIcon, ProgressBar progressBar, ConstraintLayout contentLayout,
        TextView countdownView, TextView progressView) {
        this.root = rootView;
        this.treasureEntry = treasureEntry;
        this.treasureIcon = treasureIcon;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.countdownView = countdownView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TreasureBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fl_treasure;
            FrameLayout treasureLayout = rootView.findViewById(id);
            if (treasureLayout != null) {
                id = R.id.iv_treasure;
                NetworkImageView treasureIcon = rootView.findViewById(id);
                if (treasureIcon != null) {
                    id = R.id.pb_treasure;
                    ProgressBar progressBar = rootView.findViewById(id);
                    if (progressBar != null) {
                        // Taking the root needs no ID check, so id still holds R.id.pb_treasure
                        // until the countdown lookup replaces it.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                        // With fl_treasure, iv_treasure and pb_treasure found but tv_countdown
                        // missing, id is R.id.tv_countdown and that name goes into the message.
                        id = R.id.tv_countdown;
                        TextView countdownView = rootView.findViewById(id);
                        if (countdownView != null) {
                            id = R.id.tv_progress;
                            TextView progressView = rootView.findViewById(id);
                            if (progressView != null) {
                                // Passes the root twice, as rootView and as contentLayout.
                                return new TreasureBinding((ConstraintLayout) rootView, treasureLayout,
                                    treasureIcon, progressBar, contentLayout, countdownView,
                                    progressView);
                            }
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
