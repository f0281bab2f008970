/*
 * Binds a small live indicator made of a static icon and a network image view inside a
 * ConstraintLayout. inflate builds R.layout.rank_layout_rank_live_mark and hands the result to
 * bind. bind looks up the icon first and then the wave, and throws with the name of whichever is
 * missing first.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.rank.R;

public final class RankLiveMarkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView liveMarkIcon;

    @NonNull
    public final NetworkImageView liveWave;

    public RankLiveMarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView liveMarkIcon,
            @NonNull NetworkImageView liveWave) {
        this.rootView = rootView;
        this.liveMarkIcon = liveMarkIcon;
        this.liveWave = liveWave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankLiveMarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens below through addView rather than through the inflater, and the
        // inflated root is then bound. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.rank_layout_rank_live_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankLiveMarkBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order decides which ID the error reports. If both views are absent, only
            // iv_live_mark is named.
            id = R.id.iv_live_mark;
            ImageView liveMarkIcon = rootView.findViewById(id);
            if (liveMarkIcon != null) {
                id = R.id.iv_live_wave;
                NetworkImageView liveWave = rootView.findViewById(id);
                if (liveWave != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new RankLiveMarkBinding((ConstraintLayout) rootView, liveMarkIcon,
                            liveWave);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
