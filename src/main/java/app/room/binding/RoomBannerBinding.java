/*
 * Binds a banner sub-layout whose root view also serves as its container, exposing the Banner
 * widget and its RoundLinesIndicator. RoomActivityBinding calls bind with the view it found under
 * room_activity. bind either returns the filled binding or throws, naming the first missing id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.banner.Banner;
import com.calviren.frame.commonui.widget.banner.indicator.RoundLinesIndicator;
import com.calviren.misu.room.R;

public final class RoomBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Refers to the same ConstraintLayout as rootView, because bind passes the cast root for both
     * arguments.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RoundLinesIndicator indicator;

    public RoomBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull Banner banner, @NonNull RoundLinesIndicator indicator) {
        this.rootView = rootView;
        this.layout = layout;
        this.banner = banner;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // No lookup is done for layout; the root itself is cast, so a root that is not a
            // ConstraintLayout fails here before banner or indicator are checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            Banner banner = rootView.findViewById(R.id.banner);
            if (banner == null) {
                id = R.id.banner;
                break missingId;
            }
            // Checked only after banner is found, so with both absent the message names banner.
            RoundLinesIndicator indicator = rootView.findViewById(R.id.indicator);
            if (indicator == null) {
                id = R.id.indicator;
                break missingId;
            }
            return new RoomBannerBinding((ConstraintLayout) rootView, layout, banner, indicator);
        }
        // The resource name of the stored id becomes the message suffix, for example id/indicator
        // when only the indicator is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
