/*
 * Makes Fresco decode an image at a reduced size before showing it in a SimpleDraweeView.
 */
package com.calririo.beautylive.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtil {

    /**
     * Loads uri into view, decoded down to about width x height pixels.
     */
    public static void frescoResize(Uri uri, int width, int height, SimpleDraweeView view) {
        // Passing the view's current controller lets Fresco reuse it. ResizeOptions only limits
        // the decoded bitmap, not the size of the view.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height)).build())
                .setOldController(view.getController())
                .build());
    }
}
