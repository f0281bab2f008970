/*
 * Wraps a photo-wall item whose layout is a single NetworkImageView, so the root is the only
 * reference held. inflate builds it from profile_layout_profile_photo_wall_item, and bind just
 * checks the view and casts it.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class ProfilePhotoWallItemBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView rootView;

    public ProfilePhotoWallItemBinding(@NonNull NetworkImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NetworkImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfilePhotoWallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_layout_profile_photo_wall_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilePhotoWallItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
        // NullPointerException naming the parameter. A non-null view of another type fails instead
        // with ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ProfilePhotoWallItemBinding((NetworkImageView) rootView);
    }
}
