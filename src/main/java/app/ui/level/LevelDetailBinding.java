/*
 * Holds the views of the level detail screen: 26 required children plus the root ConstraintLayout.
 * inflate builds the layout and hands the root to bind. bind looks up each child by id in one
 * fixed order, stops at the first lookup that returns null, and throws a NullPointerException that
 * names that id. When all lookups succeed, it passes the views to the constructor in the same
 * order it found them, and the constructor stores each one in the field of the matching position.
 */
package app.ui.level;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.level.R;
import com.calviren.misu.level.view.UserLevelView;

public final class LevelDetailBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts it to ConstraintLayout, so the layout's top element must be
     * that class.
     */
    public final ConstraintLayout root;

    /**
     * Bound from the view with id cl_cur_exp, which is typed here as LinearLayoutCompat. The field
     * type must match the class the layout declares for that id, or the assignment in bind throws
     * a ClassCastException.
     */
    public final LinearLayoutCompat curExpLayout;
    public final ConstraintLayout levelRuleLayout;
    public final ConstraintLayout topLayout;
    /**
     * Project widget type. It is found by the id iv_avatar in this layout, which is separate from
     * the view with the same id name in other layouts.
     */
    public final AvatarView avatarView;
    public final ImageView getAttentionIcon;
    public final ImageView rewardAdvancedSignsIcon;
    public final ImageView rewardAnnounceIcon;
    public final ImageView rewardUnlockMoreIcon;
    public final AppCompatTextView levelDescText;
    /**
     * Project widget found by the id level_view. Like every child here, it is required, so a
     * layout without it makes bind throw.
     */
    public final UserLevelView levelView;
    public final LinearLayoutCompat getAttentionLayout;
    /**
     * Holds the ll_how_to_upgrade container, while howToUpgradeText below holds tv_how_to_upgrade.
     * The two ids are distinct views even though their names share a stem.
     */
    public final LinearLayoutCompat howToUpgrade;
    public final LinearLayoutCompat rewardAdvancedSignsLayout;
    public final LinearLayoutCompat rewardAnnounceLayout;
    public final LinearLayoutCompat rewardUnlockMoreLayout;
    /**
     * Progress bar type from the QMUI library, bound from the id progress_bar.
     */
    public final QMUIProgressBar progressBar;
    public final AppCompatTextView rewardTitleText;
    /**
     * Project top bar widget, bound from the id top_bar and looked up after reward_title.
     */
    public final CommonTopBar topBar;
    /**
     * The nine text views from here down are looked up last, in the order listed. A layout missing
     * several of them is reported by the first of these that is absent.
     */
    public final AppCompatTextView curExpText;
    public final AppCompatTextView curLevelText;
    public final AppCompatTextView getAttentionText;
    public final AppCompatTextView howToUpgradeText;
    public final AppCompatTextView nextLevelText;
    public final AppCompatTextView rewardAdvancedSignsText;
    public final AppCompatTextView rewardAnnounceText;
    public final AppCompatTextView rewardUnlockMoreText;

    /**
     * Takes the root and then the 26 children in the exact order bind finds them. Swapping two
     * arguments of the same type would compile but put views in the wrong fields.
     */
    public LevelDetailBinding(ConstraintLayout root, LinearLayoutCompat curExpLayout, ConstraintLayout levelRuleLayout,
                               ConstraintLayout topLayout, AvatarView avatarView, ImageView getAttentionIcon,
                               ImageView rewardAdvancedSignsIcon, ImageView rewardAnnounceIcon, ImageView rewardUnlockMoreIcon,
                               AppCompatTextView levelDescText, UserLevelView levelView, LinearLayoutCompat getAttentionLayout,
                               LinearLayoutCompat howToUpgrade, LinearLayoutCompat rewardAdvancedSignsLayout,
                               LinearLayoutCompat rewardAnnounceLayout, LinearLayoutCompat rewardUnlockMoreLayout,
                               QMUIProgressBar progressBar, AppCompatTextView rewardTitleText, CommonTopBar topBar,
                               AppCompatTextView curExpText, AppCompatTextView curLevelText, AppCompatTextView getAttentionText,
                               AppCompatTextView howToUpgradeText, AppCompatTextView nextLevelText,
                               AppCompatTextView rewardAdvancedSignsText, AppCompatTextView rewardAnnounceText,
                               AppCompatTextView rewardUnlockMoreText) {
        // Plain assignments with no null checks; bind is the path that guarantees every view is
        // non-null.
        this.root = root;
        this.curExpLayout = curExpLayout;
        this.levelRuleLayout = levelRuleLayout;
        this.topLayout = topLayout;
        this.avatarView = avatarView;
        this.getAttentionIcon = getAttentionIcon;
        this.rewardAdvancedSignsIcon = rewardAdvancedSignsIcon;
        this.rewardAnnounceIcon = rewardAnnounceIcon;
        this.rewardUnlockMoreIcon = rewardUnlockMoreIcon;
        this.levelDescText = levelDescText;
        this.levelView = levelView;
        this.getAttentionLayout = getAttentionLayout;
        this.howToUpgrade = howToUpgrade;
        this.rewardAdvancedSignsLayout = rewardAdvancedSignsLayout;
        this.rewardAnnounceLayout = rewardAnnounceLayout;
        this.rewardUnlockMoreLayout = rewardUnlockMoreLayout;
        this.progressBar = progressBar;
        this.rewardTitleText = rewardTitleText;
        this.topBar = topBar;
        this.curExpText = curExpText;
        this.curLevelText = curLevelText;
        this.getAttentionText = getAttentionText;
        this.howToUpgradeText = howToUpgradeText;
        this.nextLevelText = nextLevelText;
        this.rewardAdvancedSignsText = rewardAdvancedSignsText;
        this.rewardAnnounceText = rewardAnnounceText;
        this.rewardUnlockMoreText = rewardUnlockMoreText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static LevelDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; parent, when given, only supplies layout params
        // to the root.
        View root = inflater.inflate(R.layout.level_activity_level_detail, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Requires a view already inflated from the level detail layout or one with the same ids. Each
     * lookup searches the whole subtree under rootView and returns null when no view there has
     * that id.
     */
    public static LevelDetailBinding bind(View rootView) {
        // Always holds the id of the latest lookup. If a lookup returns null, control leaves the
        // nested ifs with id still set to that missing view's id, and the code after the block
        // reports it.
        int id;
        missingId:
        {
            // Lookups run from the outermost container ids through image, layout and progress
            // views, and then the text views. This order decides which missing id gets reported
            // when several are absent.
            id = R.id.cl_cur_exp;
            LinearLayoutCompat curExpLayout = rootView.findViewById(id);
            if (curExpLayout != null) {
                id = R.id.cl_level_rule;
                ConstraintLayout levelRuleLayout = rootView.findViewById(id);
                if (levelRuleLayout != null) {
                    id = R.id.cl_top;
                    ConstraintLayout topLayout = rootView.findViewById(id);
                    if (topLayout != null) {
                        // If this lookup returns null, id is R.id.iv_avatar, and the message ends
                        // in id/iv_avatar even if later views are also missing.
                        id = R.id.iv_avatar;
                        AvatarView avatarView = rootView.findViewById(id);
                        if (avatarView != null) {
                            id = R.id.iv_get_attention;
                            ImageView getAttentionIcon = rootView.findViewById(id);
                            if (getAttentionIcon != null) {
                                id = R.id.iv_reward_advanced_signs;
                                ImageView rewardAdvancedSignsIcon = rootView.findViewById(id);
                                if (rewardAdvancedSignsIcon != null) {
                                    id = R.id.iv_reward_announce;
                                    ImageView rewardAnnounceIcon = rootView.findViewById(id);
                                    if (rewardAnnounceIcon != null) {
                                        id = R.id.iv_reward_unlock_more;
                                        ImageView rewardUnlockMoreIcon = rootView.findViewById(id);
                                        if (rewardUnlockMoreIcon != null) {
                                            id = R.id.level_desc;
                                            AppCompatTextView levelDescText = rootView.findViewById(id);
                                            if (levelDescText != null) {
                                                // A view with this id that is not a UserLevelView
                                                // makes the assignment throw a ClassCastException
                                                // here, not the missing-view error.
                                                id = R.id.level_view;
                                                UserLevelView levelView = rootView.findViewById(id);
                                                if (levelView != null) {
                                                    id = R.id.ll_get_attention;
                                                    LinearLayoutCompat getAttentionLayout = rootView.findViewById(id);
                                                    if (getAttentionLayout != null) {
                                                        // The local name howToUpgradeLayout is passed into
                                                        // the constructor slot for the howToUpgrade field.
                                                        id = R.id.ll_how_to_upgrade;
                                                        LinearLayoutCompat howToUpgradeLayout = rootView.findViewById(id);
                                                        if (howToUpgradeLayout != null) {
                                                            id = R.id.ll_reward_advanced_signs;
                                                            LinearLayoutCompat rewardAdvancedSignsLayout = rootView.findViewById(id);
                                                            if (rewardAdvancedSignsLayout != null) {
                                                                id = R.id.ll_reward_announce;
                                                                LinearLayoutCompat rewardAnnounceLayout = rootView.findViewById(id);
                                                                if (rewardAnnounceLayout != null) {
                                                                    id = R.id.ll_reward_unlock_more;
                                                                    LinearLayoutCompat rewardUnlockMoreLayout = rootView.findViewById(id);
                                                                    if (rewardUnlockMoreLayout != null) {
                                                                        // For example, if all twelve earlier lookups succeed
                                                                        // but progress_bar is missing, the exception message
                                                                        // ends in id/progress_bar.
                                                                        id = R.id.progress_bar;
                                                                        QMUIProgressBar progressBar = rootView.findViewById(id);
                                                                        if (progressBar != null) {
                                                                            id = R.id.reward_title;
                                                                            AppCompatTextView rewardTitleText = rootView.findViewById(id);
                                                                            if (rewardTitleText != null) {
                                                                                // Top bar lookup, the fifteenth of 26. If it fails,
                                                                                // every text view after it goes unchecked.
                                                                                id = R.id.top_bar;
                                                                                CommonTopBar topBar = rootView.findViewById(id);
                                                                                if (topBar != null) {
                                                                                    // Nine text view lookups follow, ending with
                                                                                    // tv_reward_unlock_more. Only when all nine are
                                                                                    // found does control reach the constructor.
                                                                                    id = R.id.tv_cur_exp;
                                                                                    AppCompatTextView curExpText = rootView.findViewById(id);
                                                                                    if (curExpText != null) {
                                                                                        id = R.id.tv_cur_level;
                                                                                        AppCompatTextView curLevelText = rootView.findViewById(id);
                                                                                        if (curLevelText != null) {
                                                                                            id = R.id.tv_get_attention;
                                                                                            AppCompatTextView getAttentionText = rootView.findViewById(id);
                                                                                            if (getAttentionText != null) {
                                                                                                id = R.id.tv_how_to_upgrade;
                                                                                                AppCompatTextView howToUpgradeText = rootView.findViewById(id);
                                                                                                if (howToUpgradeText != null) {
                                                                                                    // If this is missing, id is R.id.tv_next_level, and
                                                                                                    // the three reward text lookups after it never run.
                                                                                                    id = R.id.tv_next_level;
                                                                                                    AppCompatTextView nextLevelText = rootView.findViewById(id);
                                                                                                    if (nextLevelText != null) {
                                                                                                        id = R.id.tv_reward_advanced_signs;
                                                                                                        AppCompatTextView rewardAdvancedSignsText = rootView.findViewById(id);
                                                                                                        if (rewardAdvancedSignsText != null) {
                                                                                                            id = R.id.tv_reward_announce;
                                                                                                            AppCompatTextView rewardAnnounceText = rootView.findViewById(id);
                                                                                                            if (rewardAnnounceText != null) {
                                                                                                                // Last lookup. Its success is the only path that
                                                                                                                // leads to a return instead of the throw below.
                                                                                                                id = R.id.tv_reward_unlock_more;
                                                                                                                AppCompatTextView rewardUnlockMoreText = rootView.findViewById(id);
                                                                                                                if (rewardUnlockMoreText != null) {
                                                                                                                    // Reached only when all 26 children are non-null.
                                                                                                                    // rootView is cast to ConstraintLayout here, so a
                                                                                                                    // root of another class throws a ClassCastException.
                                                                                                                    return new LevelDetailBinding((ConstraintLayout) rootView, curExpLayout, levelRuleLayout, topLayout, avatarView, getAttentionIcon, rewardAdvancedSignsIcon, rewardAnnounceIcon, rewardUnlockMoreIcon, levelDescText, levelView, getAttentionLayout, howToUpgradeLayout, rewardAdvancedSignsLayout, rewardAnnounceLayout, rewardUnlockMoreLayout, progressBar, rewardTitleText, topBar, curExpText, curLevelText, getAttentionText, howToUpgradeText, nextLevelText, rewardAdvancedSignsText, rewardAnnounceText, rewardUnlockMoreText);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs for every failed lookup. It turns the int id into the package:type/entry resource
        // name, and it throws Resources.NotFoundException if the id has no name.
        String missingId2 = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown with the name of the first missing view in lookup
        // order, so callers get no partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
