/*
 * Lets the Matisse image picker draw its grid and previews with Glide. Thumbnails are square and
 * center-cropped to the given size with a placeholder. Full images are center-cropped to the
 * requested width and height at high priority, and only loadGifImage decodes a GIF as an
 * animation.
 */
package com.telvotec.doktor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

  @Override
  public void loadThumbnail (Context context, int resize, Drawable placeholder, ImageView imageView,
      Uri uri) {
    RequestOptions options = new RequestOptions()
        .override(resize, resize)
        .centerCrop()
        .placeholder(placeholder);
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(options)
        .into(imageView);
  }

  @Override
  public void loadGifThumbnail (Context context, int resize, Drawable placeholder, ImageView imageView,
      Uri uri) {
    RequestOptions options = new RequestOptions()
        .override(resize, resize)
        .centerCrop()
        .placeholder(placeholder);
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(options)
        .into(imageView);
  }

  @Override
  public void loadImage (Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    RequestOptions options = new RequestOptions()
        .override(resizeX, resizeY)
        .priority(Priority.HIGH)
        .centerCrop();

    Glide.with(context)
        .load(uri)
        .apply(options)
        .into(imageView);
  }

  @Override
  public void loadGifImage (Context context, int resizeX, int resizeY, ImageView imageView,
      Uri uri) {
    RequestOptions options = new RequestOptions()
        .override(resizeX, resizeY)
        .priority(Priority.HIGH)
        .centerCrop();
    Glide.with(context)
        .asGif()
        .load(uri)
        .apply(options)
        .into(imageView);
  }

  @Override
  public boolean supportAnimatedGif () {
    // Returning true lets Matisse pass animated GIFs to loadGifImage.
    return true;
  }
}
