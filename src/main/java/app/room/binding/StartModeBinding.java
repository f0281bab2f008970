/*
 * Binds a ConstraintLayout root containing four TextViews found by limit_mode_tv, mode_tv,
 * normal_mode_tv and start_tv. There is no inflate method, so callers pass an already inflated
 * root to bind. bind either returns a binding with all four views or throws, naming the first one
 * that is absent.
 */
package app.room.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class StartModeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView limitMode;

    @NonNull
    public final TextView mode;

    @NonNull
    public final TextView normalMode;

    @NonNull
    public final TextView start;

    public StartModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView limitMode,
            @NonNull TextView mode, @NonNull TextView normalMode, @NonNull TextView start) {
        this.rootView = rootView;
        this.limitMode = limitMode;
        this.mode = mode;
        this.normalMode = normalMode;
        this.start = start;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartModeBinding bind(@NonNull View rootView) {
        // The four lookups run in the order listed and id keeps the one being tried, so if both
        // mode_tv and start_tv are missing, the message names mode_tv.
        int id;
        missingId: {
            id = R.id.limit_mode_tv;
            TextView limitMode = rootView.findViewById(id);
            if (limitMode == null) {
                break missingId;
            }

            id = R.id.mode_tv;
            TextView mode = rootView.findViewById(id);
            if (mode == null) {
                break missingId;
            }

            id = R.id.normal_mode_tv;
            TextView normalMode = rootView.findViewById(id);
            if (normalMode == null) {
                break missingId;
            }

            id = R.id.start_tv;
            TextView start = rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            // Each field is a plain TextView reference; the root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new StartModeBinding((ConstraintLayout) rootView, limitMode, mode, normalMode,
                    start);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
