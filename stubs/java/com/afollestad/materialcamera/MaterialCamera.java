// Stand-in for MaterialCamera (com.afollestad:material-camera), a camera screen: the builder
// calls the survey forms make are accepted, and start(requestCode) asks for a still picture with
// an ACTION_IMAGE_CAPTURE Intent for a result, with EXTRA_OUTPUT set to a new file Uri in
// saveDir. The camera app (or a test) writes the JPEG there and returns that file's Uri as the
// result Intent's data. Options other than saveDir have no effect here.
package com.afollestad.materialcamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MaterialCamera {

    private final Activity mActivity;
    private File mSaveDir;

    public MaterialCamera(Activity activity) {
        mActivity = activity;
    }

    public MaterialCamera saveDir(File dir) {
        mSaveDir = dir;
        return this;
    }

    public MaterialCamera showPortraitWarning(boolean show) {
        return this;
    }

    public MaterialCamera primaryColorAttr(int attrId) {
        return this;
    }

    public MaterialCamera allowRetry(boolean allow) {
        return this;
    }

    public MaterialCamera qualityProfile(int profile) {
        return this;
    }

    public MaterialCamera maxAllowedFileSize(long bytes) {
        return this;
    }

    public MaterialCamera audioDisabled(boolean disabled) {
        return this;
    }

    public MaterialCamera defaultToFrontFacing(boolean frontFacing) {
        return this;
    }

    public MaterialCamera videoPreferredAspect(float ratio) {
        return this;
    }

    public MaterialCamera autoSubmit(boolean autoSubmit) {
        return this;
    }

    public MaterialCamera stillShot() {
        return this;
    }

    public MaterialCamera labelConfirm(int stringRes) {
        return this;
    }

    /**
     * Asks for a picture into a new file "IMG_yyyyMMdd_HHmmss_SSS.jpg" of saveDir; the result comes
     * to the activity's onActivityResult with this request code.
     */
    public void start(int requestCode) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(mSaveDir, "IMG_" + stamp + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        mActivity.startActivityForResult(intent, requestCode);
    }
}
