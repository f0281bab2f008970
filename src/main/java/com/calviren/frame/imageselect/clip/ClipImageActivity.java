/*
 * Runs an image-cropping screen. It reads the source path, output path, frame padding, aspect
 * ratio and quality flag from the launching Intent, loads the bitmap and hands it to a
 * ClipImageView, where the user pans and zooms. On save it crops either from the on-screen
 * rendering or, in high-quality mode, from the source file. It then either returns the crop inline
 * in the result Intent or has BitmapViewModel write it to the output Uri and finishes once the
 * save result is observed. Discard and onBackRequested finish with RESULT_CANCELED, and a failed
 * load or crop finishes with custom result codes.
 */
package com.calviren.frame.imageselect.clip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.calviren.frame.commonui.BaseActivity;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.frame.imageselect.R;

import app.log.Logger2;
import app.util.DisplayUtils;
import app.util.ImageUtil;
import app.imageselect.clip.ClipImageFinishAction;

import kotlin.Unit;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Source image path; ClipImageView reads it back through getImagePath to find the Exif
     * orientation, so it must be set before setImageBitmap.
     */
    public String mImagePath = null;
    public boolean mHighQuality = false;
    public ClipImageView mClipView;
    public Bitmap mBitmap = null;
    public BitmapViewModel mViewModel;
    public Uri mSaveUri = null;
    /**
     * Destination path; when the caller gives none it falls back to the source path, so the save
     * Uri then points at the source image.
     */
    public String mOutputImagePath = "";
    public boolean mHasAlpha = false;
    public CommonTopBar mTopBar;

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Fullscreen hides the status bar's reserved space, which is why the top bar is grown by
        // the status bar height below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses getLayoutId rather than a fixed layout so subclasses can supply their own layout
        // with the same view ids.
        setContentView(getLayoutId());
        mViewModel = new ViewModelProvider(this).get(BitmapViewModel.class);
        mClipView = findViewById(R.id.clip_image_view);
        // Both setters must run before the view first draws, because the frame is computed lazily
        // on first draw. A missing padding extra yields 0, which the setter accepts; a missing
        // ratio yields 0, which it rejects, keeping 0.75.
        mClipView.setHorizontalPadding(getIntent().getIntExtra("horizontal_padding", 0));
        mClipView.setWidthHeightRatio(getIntent().getDoubleExtra("width_height_ratio", 0));
        findViewById(R.id.clip_image_discard).setOnClickListener(this);
        findViewById(R.id.clip_image_save).setOnClickListener(this);

        mTopBar = findViewById(R.id.top_bar);
        mTopBar.setBackCallback(new ClipImageFinishAction(this));
        // Extra top padding pushes the bar's contents below the status bar, and the height
        // increase at the next step keeps the content area the same size.
        mTopBar.setPadding(mTopBar.getPaddingLeft(),
                mTopBar.getPaddingTop() + DisplayUtils.getStatusBarHeight(this),
                mTopBar.getPaddingRight(),
                mTopBar.getPaddingBottom());

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopBar.getLayoutParams();
        layoutParams.height += DisplayUtils.getStatusBarHeight(this);
        mTopBar.setLayoutParams(layoutParams);

        mImagePath = getIntent().getStringExtra("image_path");
        mHighQuality = getIntent().getBooleanExtra("extra_high_quality", false);
        mOutputImagePath = getIntent().getStringExtra("output_image_path");
        // isEmpty treats both a missing (null) and an empty extra as absent.
        if (TextUtils.isEmpty(mOutputImagePath)) {
            mOutputImagePath = mImagePath;
        }
        mSaveUri = ImageUtil.toFileUri(mOutputImagePath);
        mBitmap = ImageUtil.loadBitmap(mImagePath);
        // Stops before the view receives a null bitmap; result code 512 tells the caller the load
        // failed.
        if (null == mBitmap) {
            Logger2.d("clip_image", "finish!!!");
            setResult(512);
            finish();
            return;
        }
        if (mBitmap.hasAlpha()) {
            mHasAlpha = true;
        }
        mClipView.setImageBitmap(mBitmap);

    }

    public String getImagePath() {
        return mImagePath;
    }

    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.clip_image_save) {
            Bitmap clippedBitmap;
            // The default path copies display pixels, so resolution is limited to the screen; high
            // quality re-decodes the file and maps the frame onto it.
            if (!mHighQuality) {
                clippedBitmap = mClipView.getClippedBitmap();
            } else {
                clippedBitmap = mClipView.clipFromFile(mImagePath);
            }

            // A null crop comes from an empty frame, a missing drawing cache or an out-of-memory
            // decode; the caller gets result code 513.
            if (clippedBitmap == null) {
                Logger2.d("clip_image", "clipImage failed, clippedBitmap is null");
                setResult(513);
                finish();
                return;
            }

            Bundle extras = getIntent().getExtras();
            Boolean bool = false;
            if (extras != null) {
                // Inline return is chosen when the caller passed a "data" parcelable or set
                // "return-data" to true.
                bool = (extras.getParcelable("data") != null) || extras.getBoolean("return-data");
            }
            if (bool) {
                Bundle newExtras = new Bundle();
                newExtras.putParcelable("data", clippedBitmap);
                setResult(RESULT_OK, new Intent().setAction("inline-data").putExtras(newExtras));
                finish();
            } else {
                // The observer is registered before the save starts so the result cannot arrive
                // unobserved; finishWithResult sets the final result and closes the screen.
                mViewModel.getSaveResult().observe(this, success -> {
                    finishWithResult(success);
                });
                mViewModel.saveBitmap(clippedBitmap, mSaveUri);
            }
            setResult(RESULT_OK);
        } else if (id == R.id.clip_image_discard) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWithResult(Boolean success) {
        if (success) {
            // The result Intent carries the save Uri as its action, plus the output path and the
            // current screen rotation as extras.
            Intent intent = new Intent(mSaveUri.toString());
            intent.putExtra("image_path", mOutputImagePath);
            intent.putExtra("orientation_in_degrees", DisplayUtils.getScreenRotation());
            Logger2.d("clip_image", "mSaveUri.toString()=" + mSaveUri.toString() + " mOutputImagePath=" + mOutputImagePath);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns Unit (as null) to satisfy a Kotlin-typed callback; the work is done by cancel.
     */
    public Unit onBackRequested() {
        cancel();
        return null;
    }

    private Unit cancel() {
        setResult(RESULT_CANCELED);
        finish();
        return null;
    }
}
