// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (not served here).
// A plain image view without pinch-zoom; it can be inflated from layouts.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
