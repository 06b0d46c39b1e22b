/*
 * Lists every existing image on external storage, newest first, in a three-column grid. The
 * adapter fills its file list from ImageFinder when it is constructed, binds each cell to a Glide
 * thumbnail, and opens a tapped image in an outside viewer through the app's FileProvider. Views
 * are looked up through findCachedView, and a banner ad is loaded into ad_container after the grid
 * is set up.
 */
package com.garrovex.screencast;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.BaseActivity;
import app.ads.BannerAds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import screenmirroring.easycast.cluster.R;

public final class ImagesActivity extends BaseActivity {

    /**
     * Holds no state, so one instance serves every adapter.
     */
    public static final ImageFinder finder = new ImageFinder();
    public HashMap<Integer, View> viewCache;

    public static final class ImageFinder {
        public ImageFinder() {
        }

        /**
         * Same query as the gallery preview, newest first by date_added and skipping paths that no
         * longer exist, but with no cap, so the list holds every image found. A null cursor yields
         * an empty list.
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
                }
                cursor.close();
            }
            return files;
        }
    }

    public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
        /**
         * Filled once, when the adapter is constructed; images added later appear only with a new
         * adapter.
         */
        public ArrayList<File> images = finder.findImages(ImagesActivity.this);

        public final class ImageHolder extends RecyclerView.ViewHolder {
            public SquareImageview thumbView;

            /**
             * Uses the iv_video id from the item layout, which holds the square thumbnail here as
             * well.
             */
            public ImageHolder(View view) {
                super(view);
                this.thumbView = view.findViewById(R.id.iv_video);
            }

            public final SquareImageview getThumbView() {
                return this.thumbView;
            }
        }

        public ImageAdapter() {
        }

        public final ArrayList<File> getImages() {
            return this.images;
        }

        @Override
        public int getItemCount() {
            return this.images.size();
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, viewGroup, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageHolder imageHolder, final int i) {
            // Same crop-then-round options as the gallery preview, rebuilt on every bind.
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.thumb_image).error(R.drawable.thumb_image);
            Glide.with(ImagesActivity.this).setDefaultRequestOptions(options).load(this.images.get(i)).into(imageHolder.getThumbView());
            // The position i is fixed when the cell is bound, and the listener is replaced on each
            // rebind, so a recycled cell opens the file for its current position.
            imageHolder.getThumbView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // No try/catch here: a file outside the provider paths or a missing viewer app
                    // throws from this click.
                    intent.setDataAndType(FileProvider.getUriForFile(ImagesActivity.this, ImagesActivity.this.getPackageName() + ".fileprovider", ImageAdapter.this.getImages().get(i)), "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ImagesActivity.this.startActivity(intent);

                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        setupRecycler();

        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.ad_container);
        BannerAds.loadBanner(this, relativeLayout);

    }

    public final void setupRecycler() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyler);
        // Three columns; an image count that is not a multiple of three leaves the last row short.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageAdapter());
    }

    /**
     * Same lookup as the gallery's: found views are reused from the map, and a null result is
     * looked up again each time.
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
