/*
 * Shows a preview of the device's newest pictures and videos and links to the full image and video
 * lists. onCreate asks MediaStore through the shared MediaFinder for recent files, loads the first
 * three of each kind into square thumbnails with Glide, and hides a kind's two preview rows when
 * it has fewer than three files. The "more" buttons run an interstitial before opening
 * VideosActivity or ImagesActivity. Thumbnail taps hand the file to an outside viewer through
 * launchVideo or launchImage. Every view lookup goes through findCachedView.
 */
package com.garrovex.screencast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdVisibility;
import app.ads.InterstitialCallback;
import app.ads.InterstitialManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import screenmirroring.easycast.cluster.R;

public final class GalleryActivity extends AppCompatActivity {

    /**
     * MediaFinder has no fields, so one shared instance is enough.
     */
    public static final MediaFinder finder = new MediaFinder();
    /**
     * Created in onCreate before any listener is attached; the click listeners read it back
     * through getAdManager and do nothing while it is null.
     */
    public InterstitialManager adManager;
    /**
     * Created lazily by findCachedView; maps a view id to the result of findViewById, and that
     * result can be null.
     */
    public HashMap<Integer, View> viewCache;

    public final InterstitialManager getAdManager() {
        return adManager;
    }

    /**
     * Turns MediaStore rows into File objects for the newest media, with no filter on the query;
     * ordering comes from the date_added DESC sort.
     */
    public static final class MediaFinder {
        public MediaFinder() {
        }

        /**
         * Reads the "_data" path column and skips rows whose file is no longer on disk. The size
         * check runs after each row, so the loop stops once four files are held: rows A (exists),
         * B (missing), C, D, E give [A, C, D, E]. A null cursor gives an empty list.
         */
        public final ArrayList<File> findVideos(Context context) {
            ArrayList<File> files = new ArrayList<>();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_data"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "date_added DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    File file = new File(cursor.getString(cursor.getColumnIndex(projection[0])));
                    if (file.exists()) {
                        files.add(file);
                    }
                    // Newest first; only a few are needed for the preview row
                    if (files.size() > 3) {
                        break;
                    }
                }
                cursor.close();
            }
            return files;
        }

        /**
         * Same walk as findVideos but over the external images collection, with the same cap of
         * four existing files, newest first.
         */
        public final ArrayList<File> findImages(Context context) {
            ArrayList<File> files = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_data"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "date_added DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    File file = new File(cursor.getString(cursor.getColumnIndex(projection[0])));
                    if (file.exists()) {
                        files.add(file);
                    }
                    // Newest first; only a few are needed for the preview row
                    if (files.size() > 3) {
                        break;
                    }
                }
                cursor.close();
            }
            return files;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Must be set before the listeners below can fire, since they read it at click time rather
        // than capturing it here.
        adManager = new InterstitialManager(this);

        // Both lists are read once; the thumbnail listeners capture them, so taps always refer to
        // the files found during this onCreate.
        ArrayList<File> findImages = finder.findImages(this);
        ArrayList<File> findVideos = finder.findVideos(this);
        // Center-crop comes before the 16px rounded corners so the rounding applies to the cropped
        // square; thumb_image shows while loading and if loading fails.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.thumb_image).error(R.drawable.thumb_image);
        // Needs at least three files: with four, indexes 0 to 2 (the three newest) are shown and
        // the fourth is ignored; with two or fewer, both image rows are hidden and nothing is
        // loaded.
        if (findImages.size() > 2) {
            Glide.with(this).setDefaultRequestOptions(options).load(findImages.get(0)).into((SquareImageview) findCachedView(R.id.iv_image1));
            Glide.with(this).setDefaultRequestOptions(options).load(findImages.get(1)).into((SquareImageview) findCachedView(R.id.iv_image2));
            Glide.with(this).setDefaultRequestOptions(options).load(findImages.get(2)).into((SquareImageview) findCachedView(R.id.iv_image3));
        } else {
            findCachedView(R.id.lay_top_image).setVisibility(View.GONE);
            findCachedView(R.id.lay_bottom_image).setVisibility(View.GONE);
        }
        // Built from the image options, with thumb_video as the drawable shown when a video
        // thumbnail fails to load.
        RequestOptions videoOptions = options.transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.thumb_image).error(R.drawable.thumb_video);
        // Same three-file rule as the images: fewer than three videos hides both video rows.
        if (findVideos.size() > 2) {
            Glide.with(this).setDefaultRequestOptions(videoOptions).load(findVideos.get(0)).into((SquareImageview) findCachedView(R.id.iv_video1));
            Glide.with(this).setDefaultRequestOptions(videoOptions).load(findVideos.get(1)).into((SquareImageview) findCachedView(R.id.iv_video2));
            Glide.with(this).setDefaultRequestOptions(videoOptions).load(findVideos.get(2)).into((SquareImageview) findCachedView(R.id.iv_video3));
        } else {
            findCachedView(R.id.lay_top_video).setVisibility(View.GONE);
            findCachedView(R.id.lay_bottom_video).setVisibility(View.GONE);
        }

        // Both the dismissed and the unavailable callbacks start VideosActivity, so the screen
        // opens whether or not an ad was shown.
        ImageView imageView = (ImageView) findCachedView(R.id.iv_morevideo);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    InterstitialManager adManager = getAdManager();
                    if (adManager != null) {
                        adManager.showInterstitial(new InterstitialCallback() {
                            @Override
                            public void onAdDismissed() {
                                startActivity(new Intent(GalleryActivity.this, VideosActivity.class));
                            }
                            @Override
                            public void onAdUnavailable() {
                                startActivity(new Intent(GalleryActivity.this, VideosActivity.class));
                            }
                        });
                    }

                }
            });
        }
        // Second entry point to VideosActivity with the same ad-then-open flow as iv_morevideo.
        TextView textView = (TextView) findCachedView(R.id.id_vid_btn);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    InterstitialManager adManager = getAdManager();
                    if (adManager != null) {
                        adManager.showInterstitial(new InterstitialCallback() {
                            @Override
                            public void onAdDismissed() {
                                startActivity(new Intent(GalleryActivity.this, VideosActivity.class));
                            }
                            @Override
                            public void onAdUnavailable() {
                                startActivity(new Intent(GalleryActivity.this, VideosActivity.class));
                            }
                        });
                    }

                }
            });
        }
        // Opens ImagesActivity after the interstitial, on both callback paths.
        ImageView imageView2 = (ImageView) findCachedView(R.id.iv_moreimage);
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    InterstitialManager adManager = getAdManager();
                    if (adManager != null) {
                        adManager.showInterstitial(new InterstitialCallback() {
                            @Override
                            public void onAdDismissed() {
                                startActivity(new Intent(GalleryActivity.this, ImagesActivity.class));
                            }
                            @Override
                            public void onAdUnavailable() {
                                startActivity(new Intent(GalleryActivity.this, ImagesActivity.class));
                            }
                        });
                    }

                }
            });
        }
        // Text button twin of iv_moreimage, same destination and flow.
        TextView textView2 = (TextView) findCachedView(R.id.id_img_btn);
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    InterstitialManager adManager = getAdManager();
                    if (adManager != null) {
                        adManager.showInterstitial(new InterstitialCallback() {
                            @Override
                            public void onAdDismissed() {
                                startActivity(new Intent(GalleryActivity.this, ImagesActivity.class));
                            }
                            @Override
                            public void onAdUnavailable() {
                                startActivity(new Intent(GalleryActivity.this, ImagesActivity.class));
                            }
                        });
                    }

                }
            });
        }

        // A tap opens the newest video. The empty catch absorbs both an out-of-range get when the
        // list is shorter than the slot index and a failure to start a viewer.
        ImageView imageView3 = (SquareImageview) findCachedView(R.id.iv_video1);
        if (imageView3 != null) {
            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        launchVideo(findVideos.get(0));
                    } catch (Exception unused) {
                    }

                }
            });
        }
        // Second-newest video; same catch behaviour as the first slot.
        ImageView imageView4 = (SquareImageview) findCachedView(R.id.iv_video2);
        if (imageView4 != null) {
            imageView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        launchVideo(findVideos.get(1));
                    } catch (Exception unused) {
                    }

                }
            });
        }
        // Third-newest video, index 2, which exists only when at least three videos were found.
        ImageView imageView5 = (SquareImageview) findCachedView(R.id.iv_video3);
        if (imageView5 != null) {
            imageView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        launchVideo(findVideos.get(2));
                    } catch (Exception unused) {
                    }

                }
            });
        }
        // Image slots mirror the video slots: index 0 to 2 opens through launchImage, and failures
        // are swallowed.
        ImageView imageView6 = (SquareImageview) findCachedView(R.id.iv_image1);
        if (imageView6 != null) {
            imageView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        launchImage(findImages.get(0));
                    } catch (Exception unused) {
                    }

                }
            });
        }
        ImageView imageView7 = (SquareImageview) findCachedView(R.id.iv_image2);
        if (imageView7 != null) {
            imageView7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        launchImage(findImages.get(1));
                    } catch (Exception unused) {
                    }

                }
            });
        }
        ImageView imageView8 = (SquareImageview) findCachedView(R.id.iv_image3);
        if (imageView8 != null) {
            imageView8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        launchImage(findImages.get(2));
                    } catch (Exception unused) {
                    }

                }
            });
        }

        // The ad is loaded last, after the gallery views are populated, into the ad_container
        // layout.
        RelativeLayout relativeLayout = (RelativeLayout)findCachedView(R.id.ad_container);
        AdVisibility.loadLongAd(this, relativeLayout);
    }

    /**
     * Sends a VIEW intent with a video MIME type, with the file's content URI from the app's
     * FileProvider as the data and a read grant for the viewer. startActivity throws when no app
     * matches, and the thumbnail listeners catch that.
     */
    public final void launchVideo(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public final void launchImage(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Looks up each id in the map before calling findViewById. A null result is stored too, but
     * get returns null for it, so a missing id is searched again on every call instead of being
     * answered from the map.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
          this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
