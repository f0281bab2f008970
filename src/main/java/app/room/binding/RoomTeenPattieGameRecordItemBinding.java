/*
 * Binds the row layout room_teen_pattie_game_record_item, a ConstraintLayout root with date and
 * time texts, buy, get and win texts with their number texts, a fee text, coin and win icons, buy,
 * win and detail LinearLayoutCompat containers and a divider. inflate creates the layout and
 * passes it to bind. bind looks up all fourteen children and builds the holder only when every one
 * is found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomTeenPattieGameRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buyLinearLayout;

  @NonNull
  public final AppCompatImageView coinImage;

  @NonNull
  public final AppCompatImageView winImage;

  @NonNull
  public final LinearLayoutCompat detailLinearLayout;

  @NonNull
  public final AppCompatTextView buyNumText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * The only field named with a tv prefix; bind fills it from the view found under tv_fee, which
   * is held in the local feeText.
   */
  @NonNull
  public final AppCompatTextView tvFee;

  @NonNull
  public final AppCompatTextView getText;

  @NonNull
  public final AppCompatTextView getNumText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView winText;

  @NonNull
  public final AppCompatTextView winNumText;

  /**
   * Typed as a plain View, so any view class placed under v_divider satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayoutCompat winLinearLayout;

  /**
   * Takes the root plus fourteen children, eight of them AppCompatTextView. Same-typed arguments
   * can be swapped without a compile error, so the order here must match both the field order and
   * bind's call.
   */
  public RoomTeenPattieGameRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buyLinearLayout, @NonNull AppCompatImageView coinImage,
      @NonNull AppCompatImageView winImage, @NonNull LinearLayoutCompat detailLinearLayout,
      @NonNull AppCompatTextView buyNumText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView tvFee, @NonNull AppCompatTextView getText,
      @NonNull AppCompatTextView getNumText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView winText, @NonNull AppCompatTextView winNumText,
      @NonNull View dividerView, @NonNull LinearLayoutCompat winLinearLayout) {
    this.rootView = rootView;
    this.buyLinearLayout = buyLinearLayout;
    this.coinImage = coinImage;
    this.winImage = winImage;
    this.detailLinearLayout = detailLinearLayout;
    this.buyNumText = buyNumText;
    this.dateText = dateText;
    this.tvFee = tvFee;
    this.getText = getText;
    this.getNumText = getNumText;
    this.timeText = timeText;
    this.winText = winText;
    this.winNumText = winNumText;
    this.dividerView = dividerView;
    this.winLinearLayout = winLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout parameters.
   * attachToParent true needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static RoomTeenPattieGameRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_teen_pattie_game_record_item, parent, false);
    // Adding the row after inflation keeps root as the row itself; letting the inflater attach
    // would make it return the parent, and bind would search the wrong root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the IDs in alphabetical order from buy_ll to win_ll and stops at the first null.
   * Example: a row lacking both iv_win and tv_date reports only iv_win, because iv_win is checked
   * third and the search ends there.
   */
  @NonNull
  public static RoomTeenPattieGameRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_ll;
      LinearLayoutCompat buyLinearLayout = rootView.findViewById(id);
      if (buyLinearLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.iv_win;
      AppCompatImageView winImage = rootView.findViewById(id);
      if (winImage == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayoutCompat detailLinearLayout = rootView.findViewById(id);
      if (detailLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_buy_num;
      AppCompatTextView buyNumText = rootView.findViewById(id);
      if (buyNumText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      AppCompatTextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.tv_get;
      AppCompatTextView getText = rootView.findViewById(id);
      if (getText == null) {
        break missingId;
      }

      id = R.id.tv_get_num;
      AppCompatTextView getNumText = rootView.findViewById(id);
      if (getNumText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_win;
      AppCompatTextView winText = rootView.findViewById(id);
      if (winText == null) {
        break missingId;
      }

      id = R.id.tv_win_num;
      AppCompatTextView winNumText = rootView.findViewById(id);
      if (winNumText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Presence is the only check here, because the lookup target is a plain View.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.win_ll;
      LinearLayoutCompat winLinearLayout = rootView.findViewById(id);
      if (winLinearLayout == null) {
        break missingId;
      }

      // feeText fills the seventh child parameter, which is tvFee. The cast requires the root
      // itself to be a ConstraintLayout, or it throws a ClassCastException.
      return new RoomTeenPattieGameRecordItemBinding((ConstraintLayout) rootView, buyLinearLayout,
          coinImage, winImage, detailLinearLayout, buyNumText, dateText, feeText, getText,
          getNumText, timeText, winText, winNumText, dividerView, winLinearLayout);
    }
    // Reached only through a break, with id at the first missing child; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
