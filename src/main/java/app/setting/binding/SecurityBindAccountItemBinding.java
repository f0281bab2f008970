/*
 * Wraps one inflated security_bind_account_item layout and exposes twenty-three of its child views
 * as public final fields, alongside the root ConstraintLayout. Callers either let inflate create
 * the view tree or hand an existing tree to bind. Both paths end in bind, which resolves every
 * child by its R.id and only then calls the constructor. The instance holds references only, so
 * views read through it are the same objects that sit in the hierarchy. If any child is absent,
 * binding stops with a NullPointerException naming that id, so bind never returns a half-filled
 * instance.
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

public final class SecurityBindAccountItemBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  public final ConstraintLayout rootView;

  public final ImageView arrowIv;

  public final TextView bindAccountTv;

  public final ConstraintLayout facebookCl;

  /**
   * Typed only as View rather than a subclass, so bind does no cast for facebook_div and accepts
   * any view class there; googleDiv and phoneNumberDiv work the same way.
   */
  public final View facebookDiv;

  public final ImageView facebookIv;

  public final TextView facebookNicknameTv;

  public final TextView facebookTv;

  public final ImageView fbArrowIv;

  public final ImageView googleArrowIv;

  public final ConstraintLayout googleCl;

  public final View googleDiv;

  public final ImageView googleIv;

  public final TextView googleNicknameTv;

  public final TextView googleTv;

  public final ImageView phoneIv;

  public final ConstraintLayout phoneNumberCl;

  public final View phoneNumberDiv;

  public final TextView phoneTv;

  public final ImageView unsafeIv;

  public final TextView unsafeTv;

  public final ConstraintLayout warningCl;

  public final ImageView warningIv;

  public final TextView warningTv;

  /**
   * Stores each argument as given and checks none of them; bind is the path that guarantees every
   * field is non-null.
   */
  public SecurityBindAccountItemBinding(ConstraintLayout rootView, ImageView arrowIv,
      TextView bindAccountTv, ConstraintLayout facebookCl,
      View facebookDiv, ImageView facebookIv,
      TextView facebookNicknameTv, TextView facebookTv,
      ImageView fbArrowIv, ImageView googleArrowIv,
      ConstraintLayout googleCl, View googleDiv, ImageView googleIv,
      TextView googleNicknameTv, TextView googleTv, ImageView phoneIv,
      ConstraintLayout phoneNumberCl, View phoneNumberDiv,
      TextView phoneTv, ImageView unsafeIv, TextView unsafeTv,
      ConstraintLayout warningCl, ImageView warningIv,
      TextView warningTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.bindAccountTv = bindAccountTv;
    this.facebookCl = facebookCl;
    this.facebookDiv = facebookDiv;
    this.facebookIv = facebookIv;
    this.facebookNicknameTv = facebookNicknameTv;
    this.facebookTv = facebookTv;
    this.fbArrowIv = fbArrowIv;
    this.googleArrowIv = googleArrowIv;
    this.googleCl = googleCl;
    this.googleDiv = googleDiv;
    this.googleIv = googleIv;
    this.googleNicknameTv = googleNicknameTv;
    this.googleTv = googleTv;
    this.phoneIv = phoneIv;
    this.phoneNumberCl = phoneNumberCl;
    this.phoneNumberDiv = phoneNumberDiv;
    this.phoneTv = phoneTv;
    this.unsafeIv = unsafeIv;
    this.unsafeTv = unsafeTv;
    this.warningCl = warningCl;
    this.warningIv = warningIv;
    this.warningTv = warningTv;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers get
   * the layout type without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater only as the source of layout params, then adds the view itself
   * when attachToParent is true; either way bind resolves the children from the new root.
   */
  public static SecurityBindAccountItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself rather than parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.security_bind_account_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched from rootView with findViewById, which matches rootView itself or any
   * descendant; a view of the wrong class fails its cast with ClassCastException rather than the
   * missing-id message.
   */
  public static SecurityBindAccountItemBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // The labeled block is left by break at the first null lookup; falling out of it is the only
    // way to reach the throw below, and a complete run returns from inside it.
    missingId: {
      // id is updated before each lookup and left as is on break, so it names the view that
      // failed; e.g. if facebook_iv is absent, the four ids checked before it have passed and the
      // break leaves id equal to R.id.facebook_iv.
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.bind_account_tv;
      TextView bindAccountTv = (TextView) rootView.findViewById(id);
      if (bindAccountTv == null) {
        break missingId;
      }

      id = R.id.facebook_cl;
      ConstraintLayout facebookCl = (ConstraintLayout) rootView.findViewById(id);
      if (facebookCl == null) {
        break missingId;
      }

      id = R.id.facebook_div;
      View facebookDiv = rootView.findViewById(id);
      if (facebookDiv == null) {
        break missingId;
      }

      id = R.id.facebook_iv;
      ImageView facebookIv = (ImageView) rootView.findViewById(id);
      if (facebookIv == null) {
        break missingId;
      }

      id = R.id.facebook_nickname_tv;
      TextView facebookNicknameTv = (TextView) rootView.findViewById(id);
      if (facebookNicknameTv == null) {
        break missingId;
      }

      id = R.id.facebook_tv;
      TextView facebookTv = (TextView) rootView.findViewById(id);
      if (facebookTv == null) {
        break missingId;
      }

      id = R.id.fb_arrow_iv;
      ImageView fbArrowIv = (ImageView) rootView.findViewById(id);
      if (fbArrowIv == null) {
        break missingId;
      }

      id = R.id.google_arrow_iv;
      ImageView googleArrowIv = (ImageView) rootView.findViewById(id);
      if (googleArrowIv == null) {
        break missingId;
      }

      id = R.id.google_cl;
      ConstraintLayout googleCl = (ConstraintLayout) rootView.findViewById(id);
      if (googleCl == null) {
        break missingId;
      }

      id = R.id.google_div;
      View googleDiv = rootView.findViewById(id);
      if (googleDiv == null) {
        break missingId;
      }

      id = R.id.google_iv;
      ImageView googleIv = (ImageView) rootView.findViewById(id);
      if (googleIv == null) {
        break missingId;
      }

      id = R.id.google_nickname_tv;
      TextView googleNicknameTv = (TextView) rootView.findViewById(id);
      if (googleNicknameTv == null) {
        break missingId;
      }

      id = R.id.google_tv;
      TextView googleTv = (TextView) rootView.findViewById(id);
      if (googleTv == null) {
        break missingId;
      }

      id = R.id.phone_iv;
      ImageView phoneIv = (ImageView) rootView.findViewById(id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.phone_number_cl;
      ConstraintLayout phoneNumberCl = (ConstraintLayout) rootView.findViewById(id);
      if (phoneNumberCl == null) {
        break missingId;
      }

      id = R.id.phone_number_div;
      View phoneNumberDiv = rootView.findViewById(id);
      if (phoneNumberDiv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = (TextView) rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.unsafe_iv;
      ImageView unsafeIv = (ImageView) rootView.findViewById(id);
      if (unsafeIv == null) {
        break missingId;
      }

      id = R.id.unsafe_tv;
      TextView unsafeTv = (TextView) rootView.findViewById(id);
      if (unsafeTv == null) {
        break missingId;
      }

      id = R.id.warning_cl;
      ConstraintLayout warningCl = (ConstraintLayout) rootView.findViewById(id);
      if (warningCl == null) {
        break missingId;
      }

      id = R.id.warning_iv;
      ImageView warningIv = (ImageView) rootView.findViewById(id);
      if (warningIv == null) {
        break missingId;
      }

      id = R.id.warning_tv;
      TextView warningTv = (TextView) rootView.findViewById(id);
      if (warningTv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the cast of rootView throws
      // ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new SecurityBindAccountItemBinding((ConstraintLayout) rootView, arrowIv, bindAccountTv,
          facebookCl, facebookDiv, facebookIv, facebookNicknameTv, facebookTv, fbArrowIv,
          googleArrowIv, googleCl, googleDiv, googleIv, googleNicknameTv, googleTv, phoneIv,
          phoneNumberCl, phoneNumberDiv, phoneTv, unsafeIv, unsafeTv, warningCl, warningIv,
          warningTv);
    }
    // getResourceName yields the package:id/entry form, so a missing facebook_iv ends the message
    // with id/facebook_iv; an id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that catch by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
