/*
 * Binds a tabbed room ranking container that holds a CommonTabLayout, an icon view and a
 * ViewPager2 under a ConstraintLayout root. bind resolves them in that order and either returns
 * the binding or throws naming the first absent ID. There is no inflate, so the view tree must
 * already exist.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.misu.rank.R;

public final class RoomRankTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the project's CommonTabLayout, not the Material TabLayout that RoomRankBinding uses.
     */
    @NonNull
    public final CommonTabLayout commonTabLayout;

    @NonNull
    public final AppCompatImageView faqIcon;

    @NonNull
    public final ViewPager2 viewPager;

    public RoomRankTabsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTabLayout commonTabLayout, @NonNull AppCompatImageView faqIcon,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.commonTabLayout = commonTabLayout;
        this.faqIcon = faqIcon;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomRankTabsBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being searched. If common_tab_layout and iv_faq are found but
        // vp_room_rank is not, the error reports vp_room_rank.
        int id;
        missingId:
        {
            id = R.id.common_tab_layout;
            CommonTabLayout commonTabLayout = rootView.findViewById(id);
            if (commonTabLayout != null) {
                id = R.id.iv_faq;
                AppCompatImageView faqIcon = rootView.findViewById(id);
                if (faqIcon != null) {
                    id = R.id.vp_room_rank;
                    ViewPager2 viewPager = rootView.findViewById(id);
                    if (viewPager != null) {
                        // The cast requires a ConstraintLayout root. Any other type throws
                        // ClassCastException after all the lookups have passed.
                        return new RoomRankTabsBinding((ConstraintLayout) rootView, commonTabLayout,
                                faqIcon, viewPager);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
