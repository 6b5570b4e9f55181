/*
 * Shows one image full screen on a black background, loaded with Glide from the URL that start
 * puts in the intent; tapping anywhere finishes the activity.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calririo.beautylive.data.repository.SourceFactory;

/**
 * 查看大图: one picture over the whole screen; a tap closes it.
 */
public class ViewLargerImgActivity extends AppCompatActivity {
    /**
     * Intent key shared by start and onCreate.
     */
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, ViewLargerImgActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        // Fits the whole picture inside the view and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL the screen stays black, but a tap still closes it.
        if (url != null) {
            // The path is converted by SourceFactory.wrapPathToUri and handed to Glide as a
            // string.
            Glide.with(this).load(SourceFactory.wrapPathToUri(url).toString()).into(imageView);
        }
    }
}
