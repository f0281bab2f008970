/*
 * Holds the four required views of the how-to-upgrade level layout, together with their root.
 * inflate builds the layout and passes the result to bind. bind finds the children by id in a
 * fixed order, stops at the first null, and throws a NullPointerException that names that id.
 * getRoot returns the root ConstraintLayout.
 */
package app.ui.level;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.level.R;

public final class HowToUpgradeBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView expIcon;
    public final ImageView iconImage;
    public final AppCompatTextView expDetailText;
    public final AppCompatTextView upgradeTitleText;

    public HowToUpgradeBinding(ConstraintLayout root, ImageView expIcon, ImageView iconImage,
                                AppCompatTextView expDetailText, AppCompatTextView upgradeTitleText) {
        this.root = root;
        this.expIcon = expIcon;
        this.iconImage = iconImage;
        this.expDetailText = expDetailText;
        this.upgradeTitleText = upgradeTitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HowToUpgradeBinding bind(View rootView) {
        // Set before each lookup, so after a null result it still names the view that was missing.
        // For example, if only tv_exp_detail is absent, the thrown message ends in
        // id/tv_exp_detail.
        int id;
        missingId:
        {
            id = R.id.iv_exp;
            ImageView iconExp = rootView.findViewById(id);
            if (iconExp != null) {
                id = R.id.iv_icon;
                ImageView iconImage = rootView.findViewById(id);
                if (iconImage != null) {
                    id = R.id.tv_exp_detail;
                    AppCompatTextView expDetail = rootView.findViewById(id);
                    if (expDetail != null) {
                        id = R.id.tv_upgrade_title;
                        AppCompatTextView upgradeTitle = rootView.findViewById(id);
                        if (upgradeTitle != null) {
                            // The root is cast here, so a layout whose top element is not a
                            // ConstraintLayout fails with a ClassCastException.
                            return new HowToUpgradeBinding((ConstraintLayout) rootView,
                                    iconExp, iconImage, expDetail, upgradeTitle);
                        }
                    }
                }
            }
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static HowToUpgradeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing false lets the inflater take layout params from root without adding the view, so
        // attaching happens at most once, below.
        View rootView = inflater.inflate(R.layout.level_layout_how_to_upgrade_level, root, false);
        // When true, root must be non-null because addView is called on it.
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }
}
