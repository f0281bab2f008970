/*
 * Binds a language selection screen: a top bar, a title container with its text, a RecyclerView
 * and a finish control, under a ConstraintLayout root. Only bind is provided, so the caller
 * inflates the layout and passes the root in. bind checks the five ids in a fixed order and either
 * returns all views together or throws with the first missing id's resource name.
 */
package account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.account.R;

public final class LanguageSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView finishButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * titleLayout is a second ConstraintLayout found inside root by title_cl. It is separate from
   * root unless the root itself carries that id, since findViewById also checks the view it is
   * called on.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommonTopBar topBar;

  public LanguageSelectBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView finishButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleText,
      @NonNull CommonTopBar topBar) {
    this.root = root;
    this.finishButton = finishButton;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LanguageSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      AppCompatTextView finishButton;
      id = R.id.finish_btn;
      finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      RecyclerView recyclerView;
      id = R.id.recycler_view;
      recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      ConstraintLayout titleLayout;
      id = R.id.title_cl;
      titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      TextView titleText;
      id = R.id.title_tv;
      titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // topBar is looked up last, so a missing top_bar is reported only when the other four ids
      // are all present.
      CommonTopBar topBar;
      id = R.id.top_bar;
      topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new LanguageSelectBinding((ConstraintLayout) rootView, finishButton, recyclerView,
          titleLayout, titleText, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
