/*
 * View binding for the activity_image_select screen: it inflates that layout and collects eight
 * required child views, among them the top bar, the folder panel with its list, and the image
 * list, into final fields for the caller.
 */
package j.m.a.m.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.imageselect.R;

public final class ImageSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View expandDirClickArea;

  @NonNull
  public final ImageView expandDirIv;

  @NonNull
  public final AppCompatTextView imageDirNameTv;

  @NonNull
  public final ConstraintLayout imageFolderCl;

  @NonNull
  public final RecyclerView imageFolderRv;

  @NonNull
  public final RecyclerView imageListRv;

  @NonNull
  public final ConstraintLayout topBarCl;

  public ImageSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull View expandDirClickArea, @NonNull ImageView expandDirIv,
      @NonNull AppCompatTextView imageDirNameTv, @NonNull ConstraintLayout imageFolderCl,
      @NonNull RecyclerView imageFolderRv, @NonNull RecyclerView imageListRv,
      @NonNull ConstraintLayout topBarCl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.expandDirClickArea = expandDirClickArea;
    this.expandDirIv = expandDirIv;
    this.imageDirNameTv = imageDirNameTv;
    this.imageFolderCl = imageFolderCl;
    this.imageFolderRv = imageFolderRv;
    this.imageListRv = imageListRv;
    this.topBarCl = topBarCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller must add the returned root
    // to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout parameters for it while attachment is left
    // to the check below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a view is missing the break leaves id
    // naming that view; lookups stop at the first gap.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.expand_dir_click_area;
      // Only a plain View is required here, so any view type carrying this ID satisfies the
      // lookup.
      View expandDirClickArea = rootView.findViewById(id);
      if (expandDirClickArea == null) {
        break missingId;
      }

      id = R.id.expand_dir_iv;
      ImageView expandDirIv = rootView.findViewById(id);
      if (expandDirIv == null) {
        break missingId;
      }

      id = R.id.image_dir_name_tv;
      AppCompatTextView imageDirNameTv = rootView.findViewById(id);
      if (imageDirNameTv == null) {
        break missingId;
      }

      id = R.id.image_folder_cl;
      ConstraintLayout imageFolderCl = rootView.findViewById(id);
      if (imageFolderCl == null) {
        break missingId;
      }

      id = R.id.image_folder_rv;
      RecyclerView imageFolderRv = rootView.findViewById(id);
      if (imageFolderRv == null) {
        break missingId;
      }

      id = R.id.image_list_rv;
      RecyclerView imageListRv = rootView.findViewById(id);
      if (imageListRv == null) {
        break missingId;
      }

      id = R.id.top_bar_cl;
      ConstraintLayout topBarCl = rootView.findViewById(id);
      if (topBarCl == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root itself must be a ConstraintLayout
      // or the cast throws.
      return new ImageSelectBinding((ConstraintLayout) rootView, backIv, expandDirClickArea,
          expandDirIv, imageDirNameTv, imageFolderCl, imageFolderRv, imageListRv, topBarCl);
    }
    // The numeric ID is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
