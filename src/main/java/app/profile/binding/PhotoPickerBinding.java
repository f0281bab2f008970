/*
 * Binds an album choice and a camera choice, each a ConstraintLayout plus an ImageView, found
 * under a ConstraintLayout root. There is no inflate method, so the caller must inflate the view
 * tree and pass its root to bind.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class PhotoPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout albumCl;

    @NonNull
    public final ImageView albumIv;

    @NonNull
    public final ConstraintLayout cameraCl;

    @NonNull
    public final ImageView cameraIv;

    public PhotoPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout albumCl, @NonNull ImageView albumIv,
            @NonNull ConstraintLayout cameraCl, @NonNull ImageView cameraIv) {
        this.rootView = rootView;
        this.albumCl = albumCl;
        this.albumIv = albumIv;
        this.cameraCl = cameraCl;
        this.cameraIv = cameraIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPickerBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the four lookups so the error path can report the first
        // one that returned null. album_cl is tried first and camera_iv last.
        int id;
        missingId: {
            id = R.id.album_cl;
            ConstraintLayout albumCl = rootView.findViewById(id);
            if (albumCl == null) {
                break missingId;
            }

            id = R.id.album_iv;
            ImageView albumIv = rootView.findViewById(id);
            if (albumIv == null) {
                break missingId;
            }

            id = R.id.camera_cl;
            ConstraintLayout cameraCl = rootView.findViewById(id);
            if (cameraCl == null) {
                break missingId;
            }

            id = R.id.camera_iv;
            ImageView cameraIv = rootView.findViewById(id);
            if (cameraIv == null) {
                break missingId;
            }

            // Reached only if all four views exist. The root must be a ConstraintLayout, or the
            // cast throws a ClassCastException.
            return new PhotoPickerBinding((ConstraintLayout) rootView, albumCl, albumIv, cameraCl,
                    cameraIv);
        }
        // getResourceName turns the int id into its package:type/entry name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
