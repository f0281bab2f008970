/*
 * Binds one gift-wall item layout, a ConstraintLayout holding an image, a name and a gift-count
 * text, to typed fields. inflate builds the view from profile_honor_gift_wall_item and hands it to
 * bind, which resolves the three children by ID. Callers that already have an inflated view can
 * call bind directly.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class HonorGiftWallItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final AppCompatTextView giftCountText;

    public HonorGiftWallItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView icon, @NonNull TextView name,
            @NonNull AppCompatTextView giftCountText) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.giftCountText = giftCountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorGiftWallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent's layout
        // parameters for the root without adding it, and makes inflate return the item root rather
        // than the parent. Attaching, when requested, is done separately just below, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.profile_honor_gift_wall_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HonorGiftWallItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The view with ID image is stored in the icon field. Each failed lookup breaks out
            // with id set to the ID just tried, so the exception names that view.
            id = R.id.image;
            NetworkImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_gift_count;
            AppCompatTextView giftCountText = rootView.findViewById(id);
            if (giftCountText == null) {
                break missingId;
            }

            return new HonorGiftWallItemBinding((ConstraintLayout) rootView, icon, name, giftCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
