/*
 * Binds a result-item layout made of two ConstraintLayout sections, a loading indicator, four
 * image views and a member-info view, so callers reach all of them through one object. inflate
 * creates the layout and delegates to bind, which resolves the eight children by ID in order and
 * stops at the first absent one. The binding keeps no state beyond these final references, each
 * set once in the constructor.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.calviren.misu.room.R;
import com.calviren.misu.room.chat.view.ChatMemberInfoView;

public final class EmotionResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emotionResultLayout;

  @NonNull
  public final ConstraintLayout slotMachineLayout;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final ImageView normalEmotionIcon;

  @NonNull
  public final ImageView resultIcon1;

  @NonNull
  public final ImageView resultIcon2;

  @NonNull
  public final ImageView resultIcon3;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  public EmotionResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emotionResultLayout,
      @NonNull ConstraintLayout slotMachineLayout, @NonNull QMUILoadingView loadingView,
      @NonNull ImageView normalEmotionIcon, @NonNull ImageView resultIcon1,
      @NonNull ImageView resultIcon2, @NonNull ImageView resultIcon3,
      @NonNull ChatMemberInfoView memberInfoView) {
    this.rootView = rootView;
    this.emotionResultLayout = emotionResultLayout;
    this.slotMachineLayout = slotMachineLayout;
    this.loadingView = loadingView;
    this.normalEmotionIcon = normalEmotionIcon;
    this.resultIcon1 = resultIcon1;
    this.resultIcon2 = resultIcon2;
    this.resultIcon3 = resultIcon3;
    this.memberInfoView = memberInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false so the parent only supplies layout parameters,
   * then adds the root itself when requested; passing true therefore needs a non-null parent,
   * since addView is called on it.
   */
  @NonNull
  public static EmotionResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_emotion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out of the labeled block so
    // the code after it reports that ID; if, say, iv_result_2 is missing, the five lookups before
    // it succeed and the exception names iv_result_2.
    missingId: {
      id = R.id.cl_emotion_result;
      ConstraintLayout emotionResultLayout = rootView.findViewById(id);
      if (emotionResultLayout == null) {
        break missingId;
      }

      id = R.id.cl_slot_machine_result;
      ConstraintLayout slotMachineLayout = rootView.findViewById(id);
      if (slotMachineLayout == null) {
        break missingId;
      }

      id = R.id.emotion_loading_view;
      QMUILoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iv_normal_emotion_result;
      ImageView normalEmotionIcon = rootView.findViewById(id);
      if (normalEmotionIcon == null) {
        break missingId;
      }

      id = R.id.iv_result_1;
      ImageView resultIcon1 = rootView.findViewById(id);
      if (resultIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_result_2;
      ImageView resultIcon2 = rootView.findViewById(id);
      if (resultIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_result_3;
      ImageView resultIcon3 = rootView.findViewById(id);
      if (resultIcon3 == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = rootView.findViewById(id);
      if (memberInfoView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast assumes the root is itself a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new EmotionResultItemBinding((ConstraintLayout) rootView, emotionResultLayout,
          slotMachineLayout, loadingView, normalEmotionIcon, resultIcon1, resultIcon2, resultIcon3,
          memberInfoView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
