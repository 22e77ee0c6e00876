package core.lib.app.util.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Asks the system's crop screen to cut a square out of an image and write it as JPEG to the
 * output Uri. The result is true when the crop screen answered RESULT_OK.
 */
public class CropContract extends ActivityResultContract<CropContract.Input, Boolean> {
    public static final String ACTION_CROP = "com.android.camera.action.CROP";
    /** Edge in pixels of the cropped square. */
    private static final int OUTPUT_SIZE = 200;

    public static class Input {
        /** Where the cropped image is written. */
        public final Uri output;
        /** The image to crop; the observer fills it in with the picked image. */
        public Uri source;

        public Input(Uri output) {
            this.output = output;
        }
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Input input) {
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(input.source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", OUTPUT_SIZE);
        intent.putExtra("outputY", OUTPUT_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, input.output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    @NonNull
    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        return resultCode == Activity.RESULT_OK;
    }
}
