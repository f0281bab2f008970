/*
 * Groups the views of the image preview layout into one object with a final field for each view,
 * so callers do not have to look them up again. inflate builds the view tree from the layout and
 * hands its root to bind. bind looks up six required children by id and stores them with the root.
 * If a child is missing, bind throws a NullPointerException that names the first id it could not
 * find, in lookup order. getRoot returns that root ConstraintLayout.
 */
package app.ui.imagepreview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.misu.image.R;

public final class ImagePreviewBinding implements ViewBinding {
    /**
     * Top view of the tree. bind casts the view it is given to ConstraintLayout, so the layout's
     * outer element must be one, or a ClassCastException is thrown before any field is set.
     */
    public final ConstraintLayout root;

    public final ImageView backButton;
    public final AppCompatTextView deleteText;
    public final AppCompatTextView reportText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout topLayout;
    public final ViewPager2 imagePager;

    public ImagePreviewBinding(ConstraintLayout root, ImageView backButton, AppCompatTextView deleteText,
                                AppCompatTextView reportText, AppCompatTextView titleText, ConstraintLayout topLayout, ViewPager2 imagePager) {
        this.root = root;
        this.backButton = backButton;
        this.deleteText = deleteText;
        this.reportText = reportText;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.imagePager = imagePager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
     * parent.
     */
    public static ImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the inflater uses parent only to build layout
        // params and returns the layout root itself. The optional attach happens on the next line,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.image_activity_image_preview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ImagePreviewBinding bind(View rootView) {
        // Always holds the id of the latest lookup, so when any lookup returns null, the code
        // after the block reports exactly that id. For example, if back and delete_tv are found
        // but report_tv is not, id is still R.id.report_tv when the message is built.
        int id;
        missingId:
        {
            id = R.id.back;
            ImageView backButton = rootView.findViewById(id);
            if (backButton != null) {
                id = R.id.delete_tv;
                AppCompatTextView deleteText = rootView.findViewById(id);
                if (deleteText != null) {
                    id = R.id.report_tv;
                    AppCompatTextView reportText = rootView.findViewById(id);
                    if (reportText != null) {
                        id = R.id.title;
                        AppCompatTextView titleText = rootView.findViewById(id);
                        if (titleText != null) {
                            id = R.id.top_cl;
                            ConstraintLayout topLayout = rootView.findViewById(id);
                            if (topLayout != null) {
                                id = R.id.vp_images;
                                ViewPager2 imagePager = rootView.findViewById(id);
                                if (imagePager != null) {
                                    return new ImagePreviewBinding((ConstraintLayout) rootView, backButton, deleteText, reportText, titleText, topLayout, imagePager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name in package:type/entry form, ending in id/report_tv
        // for the example above. It throws Resources.NotFoundException if the id has no name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
