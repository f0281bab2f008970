/*
 * Binds the user profile screen: a CoordinatorLayout root with an AppBarLayout, a
 * CollapsingToolbarLayout, a CommonTopBar, header images, a RecyclerView, and chat, follow and
 * gift controls. inflate builds R.layout.profile_activity_user_profile, and bind resolves fourteen
 * children by id in a fixed order. The header is handled differently. It is found as a plain View
 * and wrapped by UserProfileBinding2.bind, so headerLayout holds a nested binding rather than a
 * view. Any missing child stops binding with a NullPointerException naming its id.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.profile.R;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout bottomOpLayout;

    @NonNull
    public final ConstraintLayout chatCl;

    @NonNull
    public final ImageView chatIcon;

    @NonNull
    public final AppCompatTextView chatTv;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolBarLayout;

    @NonNull
    public final CommonTopBar commonTopBar;

    @NonNull
    public final ConstraintLayout followCl;

    @NonNull
    public final AppCompatTextView followTv;

    @NonNull
    public final ImageView giftIv;

    @NonNull
    public final NetworkImageView headerBg;

    /**
     * Typed as plain View, so bind takes whatever view class has id headerBgView without needing a
     * more specific type.
     */
    @NonNull
    public final View headerBgView;

    /**
     * A nested binding, not a view; its root is the view with id header_layout.
     */
    @NonNull
    public final UserProfileBinding2 headerLayout;

    @NonNull
    public final RecyclerView profileRv;

    public UserProfileBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottomOpLayout,
            @NonNull ConstraintLayout chatCl, @NonNull ImageView chatIcon,
            @NonNull AppCompatTextView chatTv,
            @NonNull CollapsingToolbarLayout collapsingToolBarLayout,
            @NonNull CommonTopBar commonTopBar, @NonNull ConstraintLayout followCl,
            @NonNull AppCompatTextView followTv, @NonNull ImageView giftIv,
            @NonNull NetworkImageView headerBg, @NonNull View headerBgView,
            @NonNull UserProfileBinding2 headerLayout, @NonNull RecyclerView profileRv) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottomOpLayout = bottomOpLayout;
        this.chatCl = chatCl;
        this.chatIcon = chatIcon;
        this.chatTv = chatTv;
        this.collapsingToolBarLayout = collapsingToolBarLayout;
        this.commonTopBar = commonTopBar;
        this.followCl = followCl;
        this.followTv = followTv;
        this.giftIv = giftIv;
        this.headerBg = headerBg;
        this.headerBgView = headerBgView;
        this.headerLayout = headerLayout;
        this.profileRv = profileRv;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Short form with no parent and no attach. Without a parent, the inflater generates no layout
     * params for the root, and the root stays detached.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and is done by addView instead. That path requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.profile_activity_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on a break it names the first missing view. This holds
        // for all fourteen lookups, including header_layout.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bottom_op_layout;
            ConstraintLayout bottomOpLayout = rootView.findViewById(id);
            if (bottomOpLayout == null) {
                break missingId;
            }

            id = R.id.chat_cl;
            ConstraintLayout chatCl = rootView.findViewById(id);
            if (chatCl == null) {
                break missingId;
            }

            id = R.id.chat_icon;
            ImageView chatIcon = rootView.findViewById(id);
            if (chatIcon == null) {
                break missingId;
            }

            id = R.id.chatTv;
            AppCompatTextView chatTv = rootView.findViewById(id);
            if (chatTv == null) {
                break missingId;
            }

            id = R.id.collapsingToolBarLayout;
            CollapsingToolbarLayout collapsingToolBarLayout = rootView.findViewById(id);
            if (collapsingToolBarLayout == null) {
                break missingId;
            }

            id = R.id.commonTopBar;
            CommonTopBar commonTopBar = rootView.findViewById(id);
            if (commonTopBar == null) {
                break missingId;
            }

            id = R.id.followCl;
            ConstraintLayout followCl = rootView.findViewById(id);
            if (followCl == null) {
                break missingId;
            }

            id = R.id.followTv;
            AppCompatTextView followTv = rootView.findViewById(id);
            if (followTv == null) {
                break missingId;
            }

            id = R.id.gift_iv;
            ImageView giftIv = rootView.findViewById(id);
            if (giftIv == null) {
                break missingId;
            }

            id = R.id.headerBg;
            NetworkImageView headerBg = rootView.findViewById(id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.headerBgView;
            View headerBgView = rootView.findViewById(id);
            if (headerBgView == null) {
                break missingId;
            }

            id = R.id.header_layout;
            // Found as a plain View because it is only handed to UserProfileBinding2.bind below.
            View header_layout = rootView.findViewById(id);
            if (header_layout == null) {
                break missingId;
            }
            // Anything UserProfileBinding2.bind throws is not caught here. It escapes before
            // profileRv is looked up and bypasses the missingId message below.
            UserProfileBinding2 headerLayout = UserProfileBinding2.bind(header_layout);

            id = R.id.profileRv;
            RecyclerView profileRv = rootView.findViewById(id);
            if (profileRv == null) {
                break missingId;
            }

            // Reached only after every lookup and the nested bind succeed. The root is cast to
            // CoordinatorLayout, which throws a ClassCastException for any other root type.
            return new UserProfileBinding((CoordinatorLayout) rootView, appBarLayout,
                    bottomOpLayout, chatCl, chatIcon, chatTv, collapsingToolBarLayout, commonTopBar,
                    followCl, followTv, giftIv, headerBg, headerBgView, headerLayout, profileRv);
        }
        // For example, with commonTopBar absent, the first six lookups pass and id is left at
        // R.id.commonTopBar. The message names that resource, and followCl and the later ids go
        // unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
