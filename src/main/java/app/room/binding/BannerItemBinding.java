/*
 * Binds the room list banner item, whose only required child is the cover image. inflate builds
 * the view and passes it to bind, which returns a binding or throws a NullPointerException naming
 * the missing iv_banner_cover ID.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class BannerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final NetworkImageView coverView;

    public BannerItemBinding(@NonNull ConstraintLayout rootView, NetworkImageView coverView) {
        this.root = rootView;
        this.coverView = coverView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the item root that bind expects, while a
        // non-null parent still supplies layout params; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.room_item_room_list_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With one lookup, id can only hold R.id.iv_banner_cover when the exception message is
            // built.
            id = R.id.iv_banner_cover;
            NetworkImageView coverView = rootView.findViewById(id);
            if (coverView != null) {
                return new BannerItemBinding((ConstraintLayout) rootView, coverView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
