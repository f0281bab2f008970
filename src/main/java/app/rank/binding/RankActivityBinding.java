/*
 * Binds the ranking screen's layout: a background image, a top bar, three tab strips and a
 * ViewPager2, all under a ConstraintLayout root. The inflate overloads turn
 * R.layout.rank_activity_rank into a view tree and hand it to bind. bind resolves each child by ID
 * in a fixed order and either returns a fully populated binding or throws naming the first missing
 * ID. Callers read the public final fields after construction, and nothing is looked up again
 * later.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.rank.R;

public final class RankActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView topBgImage;

    @NonNull
    public final TabLayout timeTabLayout;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final TabLayout topTabLayout;

    @NonNull
    public final TabLayout typeTabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public RankActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topBgImage,
            @NonNull TabLayout timeTabLayout, @NonNull CommonTopBar topBar,
            @NonNull TabLayout topTabLayout, @NonNull TabLayout typeTabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.topBgImage = topBgImage;
        this.timeTabLayout = timeTabLayout;
        this.topBar = topBar;
        this.topTabLayout = topTabLayout;
        this.typeTabLayout = typeTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // built from a parent. Use the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. Passing the parent still lets the inflater build layout
        // parameters that fit it, and attachment happens below only when asked.
        View root = inflater.inflate(R.layout.rank_activity_rank, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // directly here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankActivityBinding bind(@NonNull View rootView) {
        // Holds the ID being searched for. A null result leaves the failing ID here for the error
        // message after the labeled block.
        int id;
        missingId:
        {
            id = R.id.iv_top_bg;
            ImageView topBgImage = rootView.findViewById(id);
            if (topBgImage != null) {
                id = R.id.time_tab_layout;
                TabLayout timeTabLayout = rootView.findViewById(id);
                if (timeTabLayout != null) {
                    id = R.id.top_bar;
                    CommonTopBar topBar = rootView.findViewById(id);
                    if (topBar != null) {
                        id = R.id.top_tab_layout;
                        TabLayout topTabLayout = rootView.findViewById(id);
                        if (topTabLayout != null) {
                            id = R.id.type_tab_layout;
                            TabLayout typeTabLayout = rootView.findViewById(id);
                            if (typeTabLayout != null) {
                                id = R.id.vp_rank;
                                ViewPager2 viewPager = rootView.findViewById(id);
                                if (viewPager != null) {
                                    // Reached only once all six children were found. The root
                                    // itself must be a ConstraintLayout, or the cast throws.
                                    return new RankActivityBinding((ConstraintLayout) rootView, topBgImage,
                                            timeTabLayout, topBar, topTabLayout, typeTabLayout, viewPager);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
