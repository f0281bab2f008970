/*
 * Gives typed access to the feedback screen's 22 child views plus its ConstraintLayout root.
 * inflate expands setting_activity_feedback, optionally adds it to a parent, and passes it to
 * bind. bind resolves every id in a fixed sequence and either builds the binding in one
 * constructor call or throws naming the first absent id. The fields are final and set once, so a
 * caller that later replaces a view in the hierarchy keeps holding the old reference.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButtonNew;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.frame.commonui.widget.RectangleLayout;
import com.calviren.misu.setting.R;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonNew btnComplete;

  @NonNull
  public final ConstraintLayout chooseTypeCl;

  @NonNull
  public final ConstraintLayout completeCl;

  /**
   * contactCl and photoCl are RectangleLayouts while chooseTypeCl and completeCl are
   * ConstraintLayouts, so the Cl suffix says nothing about the type.
   */
  @NonNull
  public final RectangleLayout contactCl;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etProblemDesc;

  @NonNull
  public final ScrollView feedbackSv;

  @NonNull
  public final RectangleLayout photoCl;

  /**
   * Set from the view with id photo_rv.
   */
  @NonNull
  public final RecyclerView photoRecyclerView;

  /**
   * Holds the RectangleLayout under problem_desc; the description text field is etProblemDesc.
   */
  @NonNull
  public final RectangleLayout problemDesc;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAppError;

  @NonNull
  public final AppCompatTextView tvAppeal;

  @NonNull
  public final AppCompatTextView tvChooseTypeTitle;

  @NonNull
  public final AppCompatTextView tvContactOptional;

  @NonNull
  public final AppCompatTextView tvContactTitle;

  @NonNull
  public final AppCompatTextView tvProblemDesTitle;

  @NonNull
  public final AppCompatTextView tvProblemDescNum;

  @NonNull
  public final AppCompatTextView tvRecharge;

  @NonNull
  public final AppCompatTextView tvSuggestion;

  @NonNull
  public final AppCompatTextView tvUploadPhotoOptional;

  @NonNull
  public final AppCompatTextView tvUploadPhotoTitle;

  /**
   * Arguments are positional and eleven of them share the AppCompatTextView type, so swapping two
   * still compiles but binds the wrong views. The order here must match the call at the end of
   * bind.
   */
  public FeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonNew btnComplete, @NonNull ConstraintLayout chooseTypeCl,
      @NonNull ConstraintLayout completeCl, @NonNull RectangleLayout contactCl,
      @NonNull EditText etContact, @NonNull EditText etProblemDesc, @NonNull ScrollView feedbackSv,
      @NonNull RectangleLayout photoCl, @NonNull RecyclerView photoRecyclerView,
      @NonNull RectangleLayout problemDesc, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvAppError, @NonNull AppCompatTextView tvAppeal,
      @NonNull AppCompatTextView tvChooseTypeTitle, @NonNull AppCompatTextView tvContactOptional,
      @NonNull AppCompatTextView tvContactTitle, @NonNull AppCompatTextView tvProblemDesTitle,
      @NonNull AppCompatTextView tvProblemDescNum, @NonNull AppCompatTextView tvRecharge,
      @NonNull AppCompatTextView tvSuggestion, @NonNull AppCompatTextView tvUploadPhotoOptional,
      @NonNull AppCompatTextView tvUploadPhotoTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.chooseTypeCl = chooseTypeCl;
    this.completeCl = completeCl;
    this.contactCl = contactCl;
    this.etContact = etContact;
    this.etProblemDesc = etProblemDesc;
    this.feedbackSv = feedbackSv;
    this.photoCl = photoCl;
    this.photoRecyclerView = photoRecyclerView;
    this.problemDesc = problemDesc;
    this.topBar = topBar;
    this.tvAppError = tvAppError;
    this.tvAppeal = tvAppeal;
    this.tvChooseTypeTitle = tvChooseTypeTitle;
    this.tvContactOptional = tvContactOptional;
    this.tvContactTitle = tvContactTitle;
    this.tvProblemDesTitle = tvProblemDesTitle;
    this.tvProblemDescNum = tvProblemDescNum;
    this.tvRecharge = tvRecharge;
    this.tvSuggestion = tvSuggestion;
    this.tvUploadPhotoOptional = tvUploadPhotoOptional;
    this.tvUploadPhotoTitle = tvUploadPhotoTitle;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout and returns the same root given to the
   * constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the inflater has no parent to derive the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens in the step below. That way bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.setting_activity_feedback, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Any break leaves the block and skips the constructor call, so no partial binding is ever
    // created.
    missingId: {
      // btn_complete is checked first; when several ids are absent, only the earliest in this
      // sequence is reported.
      id = R.id.btn_complete;
      CommonButtonNew btnComplete = (CommonButtonNew) rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.choose_type_cl;
      ConstraintLayout chooseTypeCl = (ConstraintLayout) rootView.findViewById(id);
      if (chooseTypeCl == null) {
        break missingId;
      }

      id = R.id.complete_cl;
      ConstraintLayout completeCl = (ConstraintLayout) rootView.findViewById(id);
      if (completeCl == null) {
        break missingId;
      }

      id = R.id.contact_cl;
      RectangleLayout contactCl = (RectangleLayout) rootView.findViewById(id);
      if (contactCl == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = (EditText) rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_problem_desc;
      EditText etProblemDesc = (EditText) rootView.findViewById(id);
      if (etProblemDesc == null) {
        break missingId;
      }

      // findViewById returns the first match it finds in the subtree, so if an id appears twice in
      // the layout, that first one is bound.
      id = R.id.feedback_sv;
      ScrollView feedbackSv = (ScrollView) rootView.findViewById(id);
      if (feedbackSv == null) {
        break missingId;
      }

      id = R.id.photo_cl;
      RectangleLayout photoCl = (RectangleLayout) rootView.findViewById(id);
      if (photoCl == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoRv = (RecyclerView) rootView.findViewById(id);
      if (photoRv == null) {
        break missingId;
      }

      id = R.id.problem_desc;
      RectangleLayout problemDesc = (RectangleLayout) rootView.findViewById(id);
      if (problemDesc == null) {
        break missingId;
      }

      // top_bar is also looked up by other bindings in this package; the id constant is shared
      // across layouts, so each lookup is scoped to this root.
      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_app_error;
      AppCompatTextView tvAppError = (AppCompatTextView) rootView.findViewById(id);
      if (tvAppError == null) {
        break missingId;
      }

      id = R.id.tv_appeal;
      AppCompatTextView tvAppeal = (AppCompatTextView) rootView.findViewById(id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tv_choose_type_title;
      AppCompatTextView tvChooseTypeTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvChooseTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_optional;
      AppCompatTextView tvContactOptional = (AppCompatTextView) rootView.findViewById(id);
      if (tvContactOptional == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      AppCompatTextView tvContactTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_problem_des_title;
      AppCompatTextView tvProblemDesTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvProblemDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_problem_desc_num;
      AppCompatTextView tvProblemDescNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvProblemDescNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      AppCompatTextView tvRecharge = (AppCompatTextView) rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      AppCompatTextView tvSuggestion = (AppCompatTextView) rootView.findViewById(id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo_optional;
      AppCompatTextView tvUploadPhotoOptional = (AppCompatTextView) rootView.findViewById(id);
      if (tvUploadPhotoOptional == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo_title;
      AppCompatTextView tvUploadPhotoTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvUploadPhotoTitle == null) {
        break missingId;
      }

      // Each argument is a local that passed its null check above, so every field of the result is
      // non-null as annotated. The root cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new FeedbackActivityBinding((ConstraintLayout) rootView, btnComplete, chooseTypeCl,
          completeCl, contactCl, etContact, etProblemDesc, feedbackSv, photoCl, photoRv,
          problemDesc, topBar, tvAppError, tvAppeal, tvChooseTypeTitle, tvContactOptional,
          tvContactTitle, tvProblemDesTitle, tvProblemDescNum, tvRecharge, tvSuggestion,
          tvUploadPhotoOptional, tvUploadPhotoTitle);
    }
    // id still holds the failed lookup. getResourceName turns it into a package:type/entry name
    // for the message, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a null field; the message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
