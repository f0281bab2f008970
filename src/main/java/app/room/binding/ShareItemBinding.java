/*
 * Binds the room_share_item layout: an avatar, a choose icon, a name TextView and a TailLightView
 * under a ConstraintLayout root. inflate creates the tree and bind resolves the four children in
 * order, starting with avatar_iv. bind throws on the first missing ID, so a returned binding never
 * holds a null view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.room.R;

public final class ShareItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final ImageView chooseIcon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TailLightView tailLight;

    public ShareItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
            @NonNull ImageView chooseIcon, @NonNull TextView name,
            @NonNull TailLightView tailLight) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.chooseIcon = chooseIcon;
        this.name = name;
        this.tailLight = tailLight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params; when attachToParent is true the root
        // is added to it, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.room_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so breaking out of missingId reports the view that failed. If
        // choose_iv is missing, avatar_iv is found, the second lookup fails, and the message names
        // choose_iv.
        int id;
        missingId: {
            id = R.id.avatar_iv;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.choose_iv;
            ImageView chooseIcon = rootView.findViewById(id);
            if (chooseIcon == null) {
                break missingId;
            }

            // name_tv is read as a plain TextView, so any TextView subclass in the layout
            // satisfies this lookup.
            id = R.id.name_tv;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tail_light;
            TailLightView tailLight = rootView.findViewById(id);
            if (tailLight == null) {
                break missingId;
            }

            // Only reached when all four views exist; the root must be a ConstraintLayout for this
            // cast.
            return new ShareItemBinding((ConstraintLayout) rootView, avatar, chooseIcon, name,
                    tailLight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
