/*
 * Stand-in for XPopup's XPopupImageLoader (the library is served by no registry here): loads the
 * images of an ImageViewerPopupView.
 */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
