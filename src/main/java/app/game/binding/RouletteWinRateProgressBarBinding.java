/*
 * Gives typed access to a constraint layout root holding a nested constraint layout, a ProgressBar
 * and an SVGAImageView. inflate builds the tree from its layout resource and passes it to bind,
 * which finds the three children by ID and throws on the first one missing.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.misu.game.R;

/**
 * 展示胜率进度
 *
 */
public final class RouletteWinRateProgressBarBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout clProgress;

    public final ProgressBar progressBar;

    public final SVGAImageView svgaProgressFire;

    /**
     * References are stored unchecked; bind is the route that ensures all three are non-null.
     */
    public RouletteWinRateProgressBarBinding(ConstraintLayout rootView, ConstraintLayout clProgress,
                                              ProgressBar progressBar, SVGAImageView svgaProgressFire) {
        this.rootView = rootView;
        this.clProgress = clProgress;
        this.progressBar = progressBar;
        this.svgaProgressFire = svgaProgressFire;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RouletteWinRateProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent gives the root its layout params; attaching is done by hand below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.game_layout_roulette_win_rate_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RouletteWinRateProgressBarBinding bind(View rootView) {
        int id;
        // Lookups stop at the first missing ID. For example, if cl_progress and progress_bar exist
        // but svga_progress_fire does not, the block exits on the third check with id =
        // R.id.svga_progress_fire.
        missingId:
        {
            id = R.id.cl_progress;
            ConstraintLayout clProgress = rootView.findViewById(id);
            if (clProgress == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.svga_progress_fire;
            // The assignment casts to SVGAImageView, so a view with this ID of another class
            // throws ClassCastException here.
            SVGAImageView svgaProgressFire = rootView.findViewById(id);
            if (svgaProgressFire == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; this cast is reached only after all three
            // children are found.
            return new RouletteWinRateProgressBarBinding((ConstraintLayout) rootView, clProgress, progressBar,
                    svgaProgressFire);
        }
        // The message names the ID that ended the block, in its full resource form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
