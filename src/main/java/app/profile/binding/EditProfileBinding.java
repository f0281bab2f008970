/*
 * Wraps the profile-editing layout. inflate builds the tree from one fixed layout resource, and
 * bind walks it to collect twenty child views into final typed fields alongside the root. Callers
 * either inflate, which ends in bind, or call bind on a tree they already hold. Both routes fail
 * fast with a NullPointerException that names the first absent id, so a returned binding never
 * holds a null field. Several fields have names that differ from their ids, so the constructor's
 * argument order, not the names, ties each view to its field.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.profile.R;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addBioTitle;

  @NonNull
  public final AppCompatTextView birthdayTitle;

  /**
   * Filled from the view with id cl_avatar_cover; the field name and the id differ.
   */
  @NonNull
  public final ConstraintLayout avatarCoverLayout;

  @NonNull
  public final ConstraintLayout clBirthDay;

  /**
   * Filled from id cl_name.
   */
  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final EditText etAddBio;

  @NonNull
  public final EditText etName;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivBirthRightArrow;

  /**
   * Filled from id iv_edit_name.
   */
  @NonNull
  public final ImageView editNameIcon;

  @NonNull
  public final AppCompatTextView nickNameTitle;

  /**
   * Filled from id photo_rv.
   */
  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final AppCompatTextView photoTitle;

  @NonNull
  public final ConstraintLayout profileEdit;

  @NonNull
  public final ConstraintLayout profileEditInfo;

  @NonNull
  public final ConstraintLayout profileEditNameBirth;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAddBioNum;

  @NonNull
  public final AppCompatTextView tvBirthday;

  /**
   * Filled from id tv_edit_name_num, which is the last lookup in bind.
   */
  @NonNull
  public final AppCompatTextView editNameCount;

  /**
   * Takes the views by position, and bind passes them in its own lookup order. Many parameters
   * share a type, such as eight AppCompatTextView and six ConstraintLayout counting the root.
   * Adding or moving a view therefore needs the field, the parameter and the argument to move
   * together. Otherwise two views of the same type can be swapped with no compile error.
   */
  public EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView addBioTitle,
      @NonNull AppCompatTextView birthdayTitle, @NonNull ConstraintLayout avatarCoverLayout,
      @NonNull ConstraintLayout clBirthDay, @NonNull ConstraintLayout nameLayout,
      @NonNull EditText etAddBio, @NonNull EditText etName, @NonNull NetworkImageView ivAvatar,
      @NonNull ImageView ivBirthRightArrow, @NonNull ImageView editNameIcon,
      @NonNull AppCompatTextView nickNameTitle, @NonNull RecyclerView photoRecycler,
      @NonNull AppCompatTextView photoTitle, @NonNull ConstraintLayout profileEdit,
      @NonNull ConstraintLayout profileEditInfo, @NonNull ConstraintLayout profileEditNameBirth,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAddBioNum,
      @NonNull AppCompatTextView tvBirthday, @NonNull AppCompatTextView editNameCount) {
    this.rootView = rootView;
    this.addBioTitle = addBioTitle;
    this.birthdayTitle = birthdayTitle;
    this.avatarCoverLayout = avatarCoverLayout;
    this.clBirthDay = clBirthDay;
    this.nameLayout = nameLayout;
    this.etAddBio = etAddBio;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivBirthRightArrow = ivBirthRightArrow;
    this.editNameIcon = editNameIcon;
    this.nickNameTitle = nickNameTitle;
    this.photoRecycler = photoRecycler;
    this.photoTitle = photoTitle;
    this.profileEdit = profileEdit;
    this.profileEditInfo = profileEditInfo;
    this.profileEditNameBirth = profileEditNameBirth;
    this.topBar = topBar;
    this.tvAddBioNum = tvAddBioNum;
    this.tvBirthday = tvBirthday;
    this.editNameCount = editNameCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the three-argument form never reaches addView. With no
   * parent during inflation, the layout_ attributes on the root tag are not turned into layout
   * parameters, and whoever adds the root later must supply them.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand. This way bind receives
   * the layout's own root and not the parent that the inflater would return when attaching. A
   * non-null parent still lets the inflater build matching layout parameters. If attachToParent is
   * true with a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order, and when several are absent only the first is reported.
   * For example, with iv_avatar and top_bar both absent, the checks pass through et_name, stop at
   * iv_avatar, and the message names that resource. Once all twenty are found, the root is cast to
   * ConstraintLayout.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_bio_title;
      AppCompatTextView addBioTitle = rootView.findViewById(id);
      if (addBioTitle == null) {
        break missingId;
      }

      id = R.id.birthday_title;
      AppCompatTextView birthdayTitle = rootView.findViewById(id);
      if (birthdayTitle == null) {
        break missingId;
      }

      id = R.id.cl_avatar_cover;
      ConstraintLayout clAvatarCover = rootView.findViewById(id);
      if (clAvatarCover == null) {
        break missingId;
      }

      id = R.id.cl_birthDay;
      ConstraintLayout clBirthDay = rootView.findViewById(id);
      if (clBirthDay == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.et_add_bio;
      EditText etAddBio = rootView.findViewById(id);
      if (etAddBio == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_birth_right_arrow;
      ImageView ivBirthRightArrow = rootView.findViewById(id);
      if (ivBirthRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = rootView.findViewById(id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.nick_name_title;
      AppCompatTextView nickNameTitle = rootView.findViewById(id);
      if (nickNameTitle == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoRv = rootView.findViewById(id);
      if (photoRv == null) {
        break missingId;
      }

      id = R.id.photo_title;
      AppCompatTextView photoTitle = rootView.findViewById(id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      ConstraintLayout profileEdit = rootView.findViewById(id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_edit_info;
      ConstraintLayout profileEditInfo = rootView.findViewById(id);
      if (profileEditInfo == null) {
        break missingId;
      }

      id = R.id.profile_edit_name_birth;
      ConstraintLayout profileEditNameBirth = rootView.findViewById(id);
      if (profileEditNameBirth == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_add_bio_num;
      AppCompatTextView tvAddBioNum = rootView.findViewById(id);
      if (tvAddBioNum == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_edit_name_num;
      AppCompatTextView tvEditNameNum = rootView.findViewById(id);
      if (tvEditNameNum == null) {
        break missingId;
      }

      // Argument order follows the constructor parameters. For example, clName lands in
      // nameLayout, photoRv in photoRecycler and tvEditNameNum in editNameCount.
      return new EditProfileBinding((ConstraintLayout) rootView, addBioTitle, birthdayTitle,
          clAvatarCover, clBirthDay, clName, etAddBio, etName, ivAvatar, ivBirthRightArrow,
          ivEditName, nickNameTitle, photoRv, photoTitle, profileEdit, profileEditInfo,
          profileEditNameBirth, topBar, tvAddBioNum, tvBirthday, tvEditNameNum);
    }
    // getResourceName returns the package:type/entry form, so the message shows exactly which
    // layout id could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
