/*
 * Binds the security_item layout, keeping its root ConstraintLayout and ten child views in public
 * final fields. inflate builds the tree and passes its root to bind. bind looks up every child by
 * id, constructs the instance only once all ten are found, and otherwise throws. Nothing is
 * recomputed after construction, so each binding belongs to the one view tree it was built from.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.setting.R;

public final class SecurityItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView changePasswordArrowIv;

  public final ConstraintLayout changePasswordCl;

  /**
   * Declared as plain View, so bind casts nothing for change_password_div and accepts any view
   * class there.
   */
  public final View changePasswordDiv;

  public final ImageView changePasswordIv;

  public final TextView changePasswordTv;

  public final ImageView deleteAccountArrowIv;

  public final ConstraintLayout deleteAccountCl;

  public final ImageView deleteAccountIv;

  public final TextView deleteAccountTv;

  public final TextView securityTv;

  /**
   * Takes arguments in the order bind passes them, which is alphabetical by id name; swapping two
   * same-typed parameters, such as the two ConstraintLayout rows, would still compile but bind the
   * wrong views.
   */
  public SecurityItemBinding(ConstraintLayout rootView,
      ImageView changePasswordArrowIv, ConstraintLayout changePasswordCl,
      View changePasswordDiv, ImageView changePasswordIv,
      TextView changePasswordTv, ImageView deleteAccountArrowIv,
      ConstraintLayout deleteAccountCl, ImageView deleteAccountIv,
      TextView deleteAccountTv, TextView securityTv) {
    this.rootView = rootView;
    this.changePasswordArrowIv = changePasswordArrowIv;
    this.changePasswordCl = changePasswordCl;
    this.changePasswordDiv = changePasswordDiv;
    this.changePasswordIv = changePasswordIv;
    this.changePasswordTv = changePasswordTv;
    this.deleteAccountArrowIv = deleteAccountArrowIv;
    this.deleteAccountCl = deleteAccountCl;
    this.deleteAccountIv = deleteAccountIv;
    this.deleteAccountTv = deleteAccountTv;
    this.securityTv = securityTv;
  }

  /**
   * Returns the root passed to the constructor, typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers always supply parent and attachToParent;
   * attachToParent true with a null parent fails at addView.
   */
  public static SecurityItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.security_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child of the wrong type throws ClassCastException at its cast, not the missing-id exception.
   */
  public static SecurityItemBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress; e.g. when delete_account_cl is absent,
      // the five change_password ids and delete_account_arrow_iv have passed, and the break leaves
      // id at R.id.delete_account_cl.
      id = R.id.change_password_arrow_iv;
      ImageView changePasswordArrowIv = (ImageView) rootView.findViewById(id);
      if (changePasswordArrowIv == null) {
        break missingId;
      }

      id = R.id.change_password_cl;
      ConstraintLayout changePasswordCl = (ConstraintLayout) rootView.findViewById(id);
      if (changePasswordCl == null) {
        break missingId;
      }

      id = R.id.change_password_div;
      View changePasswordDiv = rootView.findViewById(id);
      if (changePasswordDiv == null) {
        break missingId;
      }

      id = R.id.change_password_iv;
      ImageView changePasswordIv = (ImageView) rootView.findViewById(id);
      if (changePasswordIv == null) {
        break missingId;
      }

      id = R.id.change_password_tv;
      TextView changePasswordTv = (TextView) rootView.findViewById(id);
      if (changePasswordTv == null) {
        break missingId;
      }

      id = R.id.delete_account_arrow_iv;
      ImageView deleteAccountArrowIv = (ImageView) rootView.findViewById(id);
      if (deleteAccountArrowIv == null) {
        break missingId;
      }

      id = R.id.delete_account_cl;
      ConstraintLayout deleteAccountCl = (ConstraintLayout) rootView.findViewById(id);
      if (deleteAccountCl == null) {
        break missingId;
      }

      id = R.id.delete_account_iv;
      ImageView deleteAccountIv = (ImageView) rootView.findViewById(id);
      if (deleteAccountIv == null) {
        break missingId;
      }

      id = R.id.delete_account_tv;
      TextView deleteAccountTv = (TextView) rootView.findViewById(id);
      if (deleteAccountTv == null) {
        break missingId;
      }

      id = R.id.security_tv;
      TextView securityTv = (TextView) rootView.findViewById(id);
      if (securityTv == null) {
        break missingId;
      }

      return new SecurityItemBinding((ConstraintLayout) rootView, changePasswordArrowIv,
          changePasswordCl, changePasswordDiv, changePasswordIv, changePasswordTv,
          deleteAccountArrowIv, deleteAccountCl, deleteAccountIv, deleteAccountTv, securityTv);
    }
    // Runs only after a break; getResourceName turns the int id back into its package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
