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
import app.locale.ResourceIds;
import app.ads.BannerAds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import screenmirroring.easycast.cluster.R;

public final class VideosActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    public final static VideosActivity.VideoScanner scanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_videos);
        this.setupRecycler();
        BannerAds.loadBanner(this, (RelativeLayout)this._$_findCachedViewById(ResourceIds.ad_container));
    }

    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public final void setupRecycler() {
        RecyclerView recycler = (RecyclerView)this._$_findCachedViewById(ResourceIds.recyler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(layoutManager);
        recycler = (RecyclerView)this._$_findCachedViewById(ResourceIds.recyler);
        recycler.setAdapter(new VideosActivity.VideoAdapter());
    }

    static {
        scanner = new VideosActivity.VideoScanner();
    }

    public final class VideoAdapter extends RecyclerView.Adapter<VideosActivity.VideoAdapter.VideoViewHolder> {
        public ArrayList<File> files;

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public VideosActivity.VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
            return new VideosActivity.VideoAdapter.VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideosActivity.VideoAdapter.VideoViewHolder holder, final int position) {
            BaseRequestOptions options = ((RequestOptions)(new RequestOptions()).transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.thumb_image)).error(R.drawable.thumb_video);
            RequestOptions reqOption = (RequestOptions)options;
            RequestManager requestManager = Glide.with(VideosActivity.this);
            requestManager.setDefaultRequestOptions(reqOption);
            requestManager.load(this.files.get(position)).into(holder.getThumbnail());
            holder.getThumbnail().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Object file = VideoAdapter.this.files.get(position);
                    intent.setDataAndType(FileProvider.getUriForFile(VideosActivity.this, VideosActivity.this.getPackageName() + ".fileprovider", (File)file), "video/*");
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
                View view = itemView.findViewById(R.id.iv_video);
                this.thumbnail = (SquareImageview)view;
            }
        }
    }

    public static final class VideoScanner {
        public final ArrayList<File> scanVideos(Context context) {
            ArrayList<File> videoList = new ArrayList<>();
            Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{"_data"};
            Cursor cursor = context.getContentResolver().query(collection, projection, null, null, "date_added DESC");
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    File note = new File(cursor.getString(cursor.getColumnIndex(projection[0])));
                    if(note.exists()) {
                        videoList.add(note);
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
