/*
 * Binds a room ranking panel: a background view, a tab strip and a ViewPager2 under a
 * ConstraintLayout. bind is the only factory. It resolves the three children in order and throws
 * naming the first missing ID, so callers must inflate the layout themselves.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calviren.misu.rank.R;

public final class RoomRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed only as View, so the layout can use any view class for this background without any
     * change to bind.
     */
    @NonNull
    public final View roomRankBg;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public RoomRankBinding(@NonNull ConstraintLayout rootView, @NonNull View roomRankBg,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.roomRankBg = roomRankBg;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomRankBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Because the result is stored as a plain View, this step fails only when the ID is
            // absent, never because of the view's class.
            id = R.id.room_rank_bg;
            View roomRankBg = rootView.findViewById(id);
            if (roomRankBg != null) {
                id = R.id.tl_tab;
                TabLayout tabLayout = rootView.findViewById(id);
                if (tabLayout != null) {
                    id = R.id.vp_content;
                    ViewPager2 viewPager = rootView.findViewById(id);
                    if (viewPager != null) {
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return new RoomRankBinding((ConstraintLayout) rootView, roomRankBg, tabLayout,
                                viewPager);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
