/*
 * Collects the views of the level-up congratulations dialog layout. bind takes a root that is
 * already inflated, finds seven required children by id in a fixed order, and stores them in final
 * fields. No inflate method is declared here, so the caller must inflate the layout and pass the
 * root to bind. A missing child makes bind throw a NullPointerException that names the missing id.
 */
package app.ui.level;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.level.R;

public final class CongratsDialogBinding implements ViewBinding {
    /**
     * bind sets this by casting the passed view, so the layout's top element must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;

    public final CommonButton confirmButton;
    /**
     * Project widget types are returned by findViewById through generic assignment. A view with
     * the right id but the wrong class therefore fails with a ClassCastException, not with the
     * missing-view error.
     */
    public final AvatarView avatarView;
    public final ImageView bannerImage;
    public final ImageView topBackgroundImage;
    public final AppCompatTextView congratulationText;
    public final AppCompatTextView levelText;
    public final AppCompatTextView upgradeDescText;

    public CongratsDialogBinding(ConstraintLayout root, CommonButton confirmButton, AvatarView avatarView,
                                  ImageView bannerImage, ImageView topBackgroundImage, AppCompatTextView congratulationText,
                                  AppCompatTextView levelText, AppCompatTextView upgradeDescText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.avatarView = avatarView;
        this.bannerImage = bannerImage;
        this.topBackgroundImage = topBackgroundImage;
        this.congratulationText = congratulationText;
        this.levelText = levelText;
        this.upgradeDescText = upgradeDescText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CongratsDialogBinding bind(View rootView) {
        // Tracks the id being looked up, so the message after the block names the first lookup
        // that returned null. If btn_ok and iv_avatar are found but iv_banner is not, the message
        // ends in id/iv_banner.
        int id;
        missingId:
        {
            id = R.id.btn_ok;
            CommonButton confirmButton = rootView.findViewById(id);
            if (confirmButton != null) {
                id = R.id.iv_avatar;
                AvatarView avatarView = rootView.findViewById(id);
                if (avatarView != null) {
                    id = R.id.iv_banner;
                    ImageView bannerImage = rootView.findViewById(id);
                    if (bannerImage != null) {
                        id = R.id.top_bg;
                        ImageView topBg = rootView.findViewById(id);
                        if (topBg != null) {
                            id = R.id.tv_congratulation;
                            AppCompatTextView congratsText = rootView.findViewById(id);
                            if (congratsText != null) {
                                id = R.id.tv_level;
                                AppCompatTextView levelText = rootView.findViewById(id);
                                if (levelText != null) {
                                    id = R.id.tv_upgrade_desc;
                                    AppCompatTextView upgradeDescText = rootView.findViewById(id);
                                    if (upgradeDescText != null) {
                                        // Reached only when all seven lookups returned non-null.
                                        // The constructor checks nothing itself, so code that
                                        // calls it directly must supply every view.
                                        return new CongratsDialogBinding((ConstraintLayout) rootView,
                                                confirmButton, avatarView, bannerImage, topBg, congratsText, levelText, upgradeDescText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when the nested checks fall through. getResourceName turns the int id into its
        // package:type/entry name and throws Resources.NotFoundException if the id has no name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
