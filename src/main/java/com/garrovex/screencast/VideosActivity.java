/*
 * Shows each video file listed in the device media store as a three-column grid of rounded
 * thumbnails, newest first, with a banner ad below. The adapter fills its list once, in its
 * constructor, through the shared static VideoScanner. The scanner asks the media store for file
 * paths and keeps only files that still exist. Tapping a thumbnail opens the file in an external
 * video viewer through a FileProvider content URI, with read permission granted.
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

public final class VideosActivity extends BaseActivity {
    /**
     * Created on first use; maps view ids to views already found.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Shared by every instance; the scanner has no fields, so one object serves all scans.
     */
    public final static VideoScanner scanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_videos);
        this.setupRecycler();
        // ad_container is fetched through the cache and cast to RelativeLayout, so the layout must
        // declare it as one or the cast throws.
        BannerAds.loadBanner(this, (RelativeLayout)this.findCachedView(R.id.ad_container));
    }

    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A null result is stored but still counts as a miss, so an absent id is searched again on
        // every call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void setupRecycler() {
        RecyclerView recycler = (RecyclerView)this.findCachedView(R.id.recyler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Constructing the adapter runs the media query synchronously, on this thread, during
        // onCreate.
        recycler.setAdapter(new VideoAdapter());
    }

    static {
        scanner = new VideoScanner();
    }

    public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public ArrayList<File> files;

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, final int position) {
            // Center crop, then a 16-pixel corner radius; thumb_image shows while loading and
            // thumb_video if the file cannot be loaded.
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.thumb_image).error(R.drawable.thumb_video);
            Glide.with(VideosActivity.this).setDefaultRequestOptions(options).load(this.files.get(position)).into(holder.getThumbnail());
            holder.getThumbnail().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    File file = VideoAdapter.this.files.get(position);
                    // The authority is the package name plus .fileprovider. It must match a
                    // provider declared in the manifest whose paths cover the file, or
                    // getUriForFile throws IllegalArgumentException.
                    intent.setDataAndType(FileProvider.getUriForFile(VideosActivity.this, VideosActivity.this.getPackageName() + ".fileprovider", file), "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    VideosActivity.this.startActivity(intent);
                }
            });
        }

        public VideoAdapter() {
            this.files = VideosActivity.scanner.scanVideos(VideosActivity.this);
        }

        public final class VideoViewHolder extends RecyclerView.ViewHolder {
            public SquareImageview thumbnail;

            public final SquareImageview getThumbnail() {
                return this.thumbnail;
            }

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.thumbnail = itemView.findViewById(R.id.iv_video);
            }
        }
    }

    public static final class VideoScanner {
        public final ArrayList<File> scanVideos(Context context) {
            ArrayList<File> videoList = new ArrayList<>();
            Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{"_data"};
            // Sorting by date_added DESC returns the newest videos first; a null cursor yields an
            // empty list.
            Cursor cursor = context.getContentResolver().query(collection, projection, null, null, "date_added DESC");
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    // The _data column holds each video's file path; paths whose file no longer
                    // exists on disk are skipped.
                    File file = new File(cursor.getString(cursor.getColumnIndex(projection[0])));
                    if(file.exists()) {
                        videoList.add(file);
                    }
                }

                cursor.close();
            }

            return videoList;
        }

        public VideoScanner() {
        }
    }
}
