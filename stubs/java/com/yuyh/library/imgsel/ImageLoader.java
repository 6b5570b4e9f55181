// Stand-in for ImgSel's ImageLoader (com.yuyh.library.imgsel, not served): how the picker draws a picture path into a view.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
