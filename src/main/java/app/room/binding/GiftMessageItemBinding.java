/*
 * Gives typed access to the five children of the room_item_gift_message layout: the gift count,
 * the send-gift and send-to texts, the gift icon and a ChatMemberInfoView. inflate creates the
 * view tree and passes it to bind. bind resolves each ID in a fixed order and throws on the first
 * one that is absent, so a returned binding has every field set.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;
import com.calviren.misu.room.chat.view.ChatMemberInfoView;

public final class GiftMessageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView giftCount;

    @NonNull
    public final NetworkImageView giftIcon;

    @NonNull
    public final ChatMemberInfoView memberInfo;

    @NonNull
    public final AppCompatTextView sendGiftTo;

    @NonNull
    public final AppCompatTextView sendGift;

    public GiftMessageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView giftCount, @NonNull NetworkImageView giftIcon,
            @NonNull ChatMemberInfoView memberInfo, @NonNull AppCompatTextView sendGiftTo,
            @NonNull AppCompatTextView sendGift) {
        this.rootView = rootView;
        this.giftCount = giftCount;
        this.giftIcon = giftIcon;
        this.memberInfo = memberInfo;
        this.sendGiftTo = sendGiftTo;
        this.sendGift = sendGift;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply; attachToParent then decides
        // whether the new root is added to it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.room_item_gift_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftMessageItemBinding bind(@NonNull View rootView) {
        // Each step stores its ID in id before searching, so breaking out of missingId leaves id
        // pointing at the lookup that failed. For example, if send_gift_to_tv is missing, the
        // first three lookups succeed and the message names send_gift_to_tv.
        int id;
        missingId: {
            id = R.id.gift_count_tv;
            AppCompatTextView giftCount = rootView.findViewById(id);
            if (giftCount == null) {
                break missingId;
            }

            id = R.id.gift_iv;
            NetworkImageView giftIcon = rootView.findViewById(id);
            if (giftIcon == null) {
                break missingId;
            }

            // member_info_view must be a ChatMemberInfoView; the assignment casts findViewById's
            // generic result, so a view of a different class there fails with ClassCastException.
            id = R.id.member_info_view;
            ChatMemberInfoView memberInfo = rootView.findViewById(id);
            if (memberInfo == null) {
                break missingId;
            }

            id = R.id.send_gift_to_tv;
            AppCompatTextView sendGiftTo = rootView.findViewById(id);
            if (sendGiftTo == null) {
                break missingId;
            }

            id = R.id.send_gift_tv;
            AppCompatTextView sendGift = rootView.findViewById(id);
            if (sendGift == null) {
                break missingId;
            }

            // Only reached when all five views exist; the root itself must be a ConstraintLayout
            // for the cast to succeed.
            return new GiftMessageItemBinding((ConstraintLayout) rootView, giftCount, giftIcon,
                    memberInfo, sendGiftTo, sendGift);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
