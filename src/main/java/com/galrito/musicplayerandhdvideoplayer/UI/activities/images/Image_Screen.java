/*
 * Shows one image full screen from a model passed in the launching intent, and lets the user share
 * that file. newIntent packs the model and a caller tag into extras and starts the activity.
 * onCreate binds the views first, then reads the model back and decodes its file path into a
 * bitmap. The share icon builds a send intent from the same path. The thumbnail is also registered
 * as a click target, but onClick acts only on the share icon's id.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.images;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.galrito.musicplayerandhdvideoplayer.R;

import java.io.File;

public class Image_Screen extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Image_Screen";

    private ImageView mImgStatusThumb;

    private ImageView mImgIcShare;
    private LinearLayout mLayoutBottom;

    private imagemodel mStatus;

    /**
     * Callers such as the list adapter use this instead of building the intent themselves; the
     * model travels as a Serializable extra under "status_info".
     */
    public static void newIntent(Context context, imagemodel wAStatus, String whoIs) {
        Intent intent = new Intent(context, Image_Screen.class);
        intent.putExtra("status_info", wAStatus);
        intent.putExtra("who_is", whoIs);
        Log.e("kkkkkkkkkkkkk", "wAStatus.getFileName()+"+wAStatus.getFilePath());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen);

        // Views must be bound before the model is read, since the decoded bitmap goes straight
        // into the thumbnail view.
        init();

        mStatus = (imagemodel) getIntent().getSerializableExtra("status_info");

        if (mStatus != null) {
            // decodeFile returns null when the path is missing or not a decodable image, for
            // example an .mp4 from the list, which leads to the first toast.
            Bitmap bitmap = BitmapFactory.decodeFile(mStatus.getFilePath());
            if (bitmap != null) {
                mImgStatusThumb.setImageBitmap(bitmap);
            } else {
                Toast.makeText(this, "Error Loading Picture!", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "Error Loading Picture/Video!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgIcShareFullScreenActivity) {
            doShareFile();
        }

    }

    /**
     * Shares through the app's FileProvider under the authority "<package>.provider". Any
     * exception, such as a path outside the provider's roots, is printed and shown in a toast.
     */
    private void doShareFile() {

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The MIME type comes from the file's extension, for example "image/png" for a .png,
            // and can be null for an unknown extension.
            share.setType(Images_snapactivity.getMimeType(new File(mStatus.getFilePath())));
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Image_Screen.this,
                            getPackageName() + ".provider", new File(mStatus.getFilePath())));
            startActivity(Intent.createChooser(share, "Share Using"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "File can't be shared.", Toast.LENGTH_LONG).show();
        }
    }

    private void init() {
        mImgStatusThumb = findViewById(R.id.imgStatusThumbFullScreenActivity);

        mImgIcShare = findViewById(R.id.imgIcShareFullScreenActivity);
        mLayoutBottom = findViewById(R.id.layoutBottomFullScreenActivity);

        setClickListeners();
    }

    private void setClickListeners() {
        mImgIcShare.setOnClickListener(this);
        mImgStatusThumb.setOnClickListener(this);
    }

    ImageView download_icon;
}
