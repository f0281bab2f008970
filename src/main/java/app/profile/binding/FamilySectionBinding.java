/*
 * Binds the family section layout. inflate builds the tree from its layout resource and hands the
 * root to bind, which collects eleven child views into final fields. Unlike EditProfileBinding
 * there is no single-argument inflate, so callers must name a parent and say whether to attach. If
 * a view is absent, bind stops at that id and throws a NullPointerException naming it. A root that
 * is not a ConstraintLayout throws ClassCastException, but only after every lookup has passed.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.dot.DotView;
import com.calviren.misu.profile.R;

public final class FamilySectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up from family_dot_view. This is the first check in bind, so if it is absent it is
   * reported before any other id.
   */
  @NonNull
  public final DotView familyDotView;

  /**
   * Uses the same id name, iv_avatar, as EditProfileBinding. findViewById searches only the tree
   * under the given root, so the two bindings do not clash.
   */
  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivForward;

  @NonNull
  public final AppCompatImageView ivPeople;

  @NonNull
  public final AppCompatImageView ivTaillight;

  @NonNull
  public final TextView tvFamilyId;

  @NonNull
  public final TextView tvFamilyMembers;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinHint;

  @NonNull
  public final TextView tvTaillight;

  /**
   * Arguments are positional and six of them are TextView. Reordering the parameters without
   * reordering the call in bind would silently swap views.
   */
  public FamilySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotView familyDotView, @NonNull NetworkImageView ivAvatar,
      @NonNull AppCompatImageView ivForward, @NonNull AppCompatImageView ivPeople,
      @NonNull AppCompatImageView ivTaillight, @NonNull TextView tvFamilyId,
      @NonNull TextView tvFamilyMembers, @NonNull TextView tvFamilyName, @NonNull TextView tvJoin,
      @NonNull TextView tvJoinHint, @NonNull TextView tvTaillight) {
    this.rootView = rootView;
    this.familyDotView = familyDotView;
    this.ivAvatar = ivAvatar;
    this.ivForward = ivForward;
    this.ivPeople = ivPeople;
    this.ivTaillight = ivTaillight;
    this.tvFamilyId = tvFamilyId;
    this.tvFamilyMembers = tvFamilyMembers;
    this.tvFamilyName = tvFamilyName;
    this.tvJoin = tvJoin;
    this.tvJoinHint = tvJoinHint;
    this.tvTaillight = tvTaillight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, then adds the root by hand so that bind gets the layout root
   * rather than the parent. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FamilySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_family_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order listed. For instance, if tv_join and tv_taillight are both
   * absent, the lookups through tv_family_name pass, id stops at tv_join, and only that name
   * appears in the message.
   */
  @NonNull
  public static FamilySectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.family_dot_view;
      DotView familyDotView = rootView.findViewById(id);
      if (familyDotView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      AppCompatImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_people;
      AppCompatImageView ivPeople = rootView.findViewById(id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.iv_taillight;
      AppCompatImageView ivTaillight = rootView.findViewById(id);
      if (ivTaillight == null) {
        break missingId;
      }

      id = R.id.tv_family_id;
      TextView tvFamilyId = rootView.findViewById(id);
      if (tvFamilyId == null) {
        break missingId;
      }

      id = R.id.tv_family_members;
      TextView tvFamilyMembers = rootView.findViewById(id);
      if (tvFamilyMembers == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = rootView.findViewById(id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_join_hint;
      TextView tvJoinHint = rootView.findViewById(id);
      if (tvJoinHint == null) {
        break missingId;
      }

      id = R.id.tv_taillight;
      TextView tvTaillight = rootView.findViewById(id);
      if (tvTaillight == null) {
        break missingId;
      }

      return new FamilySectionBinding((ConstraintLayout) rootView, familyDotView, ivAvatar, ivForward,
          ivPeople, ivTaillight, tvFamilyId, tvFamilyMembers, tvFamilyName, tvJoin, tvJoinHint,
          tvTaillight);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
