/*
 * Binds a description item layout: a body text view, a title text view and a divider view, all
 * under one ConstraintLayout root. inflate builds the tree from party_item_party_desc and passes
 * the new root to bind. bind looks up each child by id and throws with the resource name of the
 * first one that is absent.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.party.R;

public final class PartyDescItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPartyDesc;

  @NonNull
  public final AppCompatTextView tvPartyDescTitle;

  @NonNull
  public final View viewDivider;

  public PartyDescItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPartyDesc, @NonNull AppCompatTextView tvPartyDescTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvPartyDesc = tvPartyDesc;
    this.tvPartyDescTitle = tvPartyDescTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. The root is attached afterwards, and only
    // on request, so the view returned to bind is always the inflated root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.party_item_party_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDescItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The lookup order is tv_party_desc, tv_party_desc_title, view_divider. If the title and the
    // divider were both missing, the message would name only tv_party_desc_title, because the
    // block exits there.
    missingId: {
      id = R.id.tv_party_desc;
      AppCompatTextView tvPartyDesc = rootView.findViewById(id);
      if (tvPartyDesc == null) {
        break missingId;
      }

      id = R.id.tv_party_desc_title;
      AppCompatTextView tvPartyDescTitle = rootView.findViewById(id);
      if (tvPartyDescTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The divider is typed as a plain View, so any view with this id is accepted. The two text
      // views are cast to AppCompatTextView on assignment and throw ClassCastException on a type
      // mismatch.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException at this cast.
      return new PartyDescItemBinding((ConstraintLayout) rootView, tvPartyDesc, tvPartyDescTitle,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
