/*
 * Binds the couple selection section: a ConstraintLayout root with a title, a rule icon, an arrow
 * image, a RelativeLayout, a RecyclerView and a text view under empty_tv. inflate creates the tree
 * and passes it to bind. bind resolves the six child ids one by one and constructs the binding
 * only after all are found; otherwise it throws naming the first missing id.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class CoupleSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout arrowRl;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageView profileArrow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final AppCompatTextView tvTitle;

  public CoupleSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout arrowRl, @NonNull TextView emptyTv, @NonNull ImageView profileArrow,
      @NonNull RecyclerView recyclerView, @NonNull ImageView ruleIv,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.arrowRl = arrowRl;
    this.emptyTv = emptyTv;
    this.profileArrow = profileArrow;
    this.recyclerView = recyclerView;
    this.ruleIv = ruleIv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when asked. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_layout_couple_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.arrow_rl;
      // arrow_rl and profile_arrow are each looked up from the root independently. bind does not
      // check whether the arrow image sits inside the RelativeLayout.
      RelativeLayout arrowRl = rootView.findViewById(id);
      if (arrowRl == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.profile_arrow;
      ImageView profileArrow = rootView.findViewById(id);
      if (profileArrow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // ProfileBadgeBinding looks up the same recycler_view id. findViewById searches only under
      // this rootView, so a view with that id in another tree is never returned here.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      ImageView ruleIv = rootView.findViewById(id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails this cast with a
      // ClassCastException after all lookups succeed.
      return new CoupleSelectionBinding((ConstraintLayout) rootView, arrowRl, emptyTv, profileArrow,
          recyclerView, ruleIv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
