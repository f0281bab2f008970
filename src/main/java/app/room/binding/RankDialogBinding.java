/*
 * Binds a scrollable ranking dialog. It has a header with avatar, crown, background, close icon,
 * title, name and score, plus three row containers and nine user slots. bind walks twenty lookups
 * in a fixed order from the NestedScrollView root, builds a UserSlotBinding for each slot view as
 * soon as it is found, and returns only after all succeed. The first missing view stops the walk
 * and the method throws with that ID, while a failure inside a slot throws from
 * UserSlotBinding.bind instead. root and scrollView end up referring to the same view.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RankDialogBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    public final NetworkImageView avatar;

    public final ImageView closeIcon;

    public final ImageView crownIcon;

    public final ImageView topBgIcon;

    /**
     * The three row containers are looked up by ID only; which slots sit in which row is set by
     * the layout and is not checked here.
     */
    public final LinearLayoutCompat userRow1;

    public final LinearLayoutCompat userRow2;

    public final LinearLayoutCompat userRow3;

    public final TextView nameView;

    public final TextView scoreView;

    public final TextView titleView;

    /**
     * Each slot binding wraps its own subtree, so its avatar, rank, name and score views come from
     * within that slot only.
     */
    public final UserSlotBinding user1;

    public final UserSlotBinding user2;

    public final UserSlotBinding user3;

    public final UserSlotBinding user4;

    public final UserSlotBinding user5;

    public final UserSlotBinding user6;

    public final UserSlotBinding user7;

    public final UserSlotBinding user8;

    public final UserSlotBinding user9;

    /**
     * Not a separate child: bind passes the root again, so scrollView and root are the same
     * NestedScrollView.
     */
    public final NestedScrollView scrollView;

    /**
     * Parameters follow the field order; bind supplies the slot bindings in order user1 through
     * user9 and passes the root twice, as rootView and scrollView.
     */
    public RankDialogBinding(@NonNull NestedScrollView rootView, NetworkImageView avatar,
        ImageView closeIcon, ImageView crownIcon, ImageView topBgIcon,
        LinearLayoutCompat userRow1, LinearLayoutCompat userRow2, LinearLayoutCompat userRow3,
        TextView nameView, TextView scoreView, TextView titleView, UserSlotBinding user1,
        UserSlotBinding user2, UserSlotBinding user3, UserSlotBinding user4,
        UserSlotBinding user5, UserSlotBinding user6, UserSlotBinding user7,
        UserSlotBinding user8, UserSlotBinding user9, NestedScrollView scrollView) {
        this.root = rootView;
        this.avatar = avatar;
        this.closeIcon = closeIcon;
        this.crownIcon = crownIcon;
        this.topBgIcon = topBgIcon;
        this.userRow1 = userRow1;
        this.userRow2 = userRow2;
        this.userRow3 = userRow3;
        this.nameView = nameView;
        this.scoreView = scoreView;
        this.titleView = titleView;
        this.user1 = user1;
        this.user2 = user2;
        this.user3 = user3;
        this.user4 = user4;
        this.user5 = user5;
        this.user6 = user6;
        this.user7 = user7;
        this.user8 = user8;
        this.user9 = user9;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.root;
    }

    @NonNull
    public static RankDialogBinding bind(@NonNull View rootView) {
        // Updated before each of the twenty lookups so that, when the walk stops, it names the
        // view that was not found.
        int id;
        missingId:
        {
            // iv_avatar, tv_name and tv_score are also the IDs UserSlotBinding looks for inside
            // each slot. Here the search covers the whole dialog tree, while each slot's search is
            // confined to that slot's view.
            id = R.id.iv_avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar != null) {
                id = R.id.iv_close;
                ImageView closeIcon = rootView.findViewById(id);
                if (closeIcon != null) {
                    id = R.id.iv_crown;
                    ImageView crownIcon = rootView.findViewById(id);
                    if (crownIcon != null) {
                        id = R.id.iv_top_bg;
                        ImageView topBgIcon = rootView.findViewById(id);
                        if (topBgIcon != null) {
                            // The three rows are required even though no binding is built from
                            // them.
                            id = R.id.ll_user_row1;
                            LinearLayoutCompat userRow1 = rootView.findViewById(id);
                            if (userRow1 != null) {
                                id = R.id.ll_user_row2;
                                LinearLayoutCompat userRow2 = rootView.findViewById(id);
                                if (userRow2 != null) {
                                    id = R.id.ll_user_row3;
                                    LinearLayoutCompat userRow3 = rootView.findViewById(id);
                                    if (userRow3 != null) {
                                        id = R.id.tv_name;
                                        TextView nameView = rootView.findViewById(id);
                                        if (nameView != null) {
                                            id = R.id.tv_score;
                                            TextView scoreView = rootView.findViewById(id);
                                            if (scoreView != null) {
                                                id = R.id.tv_title;
                                                TextView titleView = rootView.findViewById(id);
                                                if (titleView != null) {
                                                    // From here each slot is found by its own ID and
                                                    // bound at once, so UserSlotBinding checks that
                                                    // slot's children before the next slot is looked up.
                                                    id = R.id.user1;
                                                    View user1 = rootView.findViewById(id);
                                                    if (user1 != null) {
                                                        // If this slot lacks one of its children,
                                                        // UserSlotBinding.bind throws with that child's ID,
                                                        // and the outer id, R.id.user1, is never reported.
                                                        UserSlotBinding bindingUser1 = UserSlotBinding.bind(user1);
                                                        id = R.id.user2;
                                                        View user2 = rootView.findViewById(id);
                                                        if (user2 != null) {
                                                            UserSlotBinding bindingUser2 = UserSlotBinding.bind(user2);
                                                            id = R.id.user3;
                                                            View user3 = rootView.findViewById(id);
                                                            if (user3 != null) {
                                                                UserSlotBinding bindingUser3 = UserSlotBinding.bind(user3);
                                                                id = R.id.user4;
                                                                View user4 = rootView.findViewById(id);
                                                                if (user4 != null) {
                                                                    UserSlotBinding bindingUser4 = UserSlotBinding.bind(user4);
                                                                    id = R.id.user5;
                                                                    // For example, if user1 to user4 bind but user5 is
                                                                    // absent, id holds R.id.user5 at the throw and the
                                                                    // four slot bindings already built are discarded.
                                                                    View user5 = rootView.findViewById(id);
                                                                    if (user5 != null) {
                                                                        UserSlotBinding bindingUser5 = UserSlotBinding.bind(user5);
                                                                        id = R.id.user6;
                                                                        View user6 = rootView.findViewById(id);
                                                                        if (user6 != null) {
                                                                            UserSlotBinding bindingUser6 = UserSlotBinding.bind(user6);
                                                                            id = R.id.user7;
                                                                            View user7 = rootView.findViewById(id);
                                                                            if (user7 != null) {
                                                                                UserSlotBinding bindingUser7 = UserSlotBinding.bind(user7);
                                                                                id = R.id.user8;
                                                                                View user8 = rootView.findViewById(id);
                                                                                if (user8 != null) {
                                                                                    UserSlotBinding bindingUser8 = UserSlotBinding.bind(user8);
                                                                                    id = R.id.user9;
                                                                                    View user9 = rootView.findViewById(id);
                                                                                    if (user9 != null) {
                                                                                        UserSlotBinding bindingUser9 = UserSlotBinding.bind(user9);
                                                                                        // No lookup is needed for the scroll view; the root
                                                                                        // is cast and reused.
                                                                                        NestedScrollView scrollView = (NestedScrollView) rootView;

                                                                                        // Casting the root to NestedScrollView throws
                                                                                        // ClassCastException for any other root type.
                                                                                        return new RankDialogBinding((NestedScrollView) rootView, avatar, closeIcon, crownIcon, topBgIcon, userRow1, userRow2, userRow3, nameView, scoreView, titleView, bindingUser1, bindingUser2, bindingUser3, bindingUser4, bindingUser5, bindingUser6, bindingUser7, bindingUser8, bindingUser9, scrollView);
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
            } else {
                // Only the first check jumps out explicitly; every other failed check falls
                // through to the end of the labelled block, which reaches the same throw.
                break missingId;
            }
        }
        // The message uses the full resource name of whichever ID was assigned last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
