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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import screenmirroring.easycast.cluster.R;

/**
 * Grid of every image found in shared storage, three per row, with a banner in ad_container.
 */
public final class ImagesActivity extends BaseActivity {

    public static final ImageFinder finder = new ImageFinder(null);
    public HashMap _$_findViewCache;

    public static final class ImageFinder {
        public ImageFinder() {
        }

        public ImageFinder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Unlike the gallery preview, this returns all existing image files with no limit, newest
         * first by date added. Rows whose file is gone are skipped, and a null cursor yields an
         * empty list.
         */
        public final ArrayList<File> findImages(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<File> arrayList = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] strArr = {"_data"};
            Cursor query = context.getContentResolver().query(uri, strArr, null, null, "date_added DESC");
            if (query != null) {
                while (query.moveToNext()) {
                    File file = new File(query.getString(query.getColumnIndex(strArr[0])));
                    if (file.exists()) {
                        arrayList.add(file);
                    }
                }
                query.close();
            }
            return arrayList;
        }
    }

    public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
        /**
         * Queried once when the adapter is created and never refreshed. Images added later appear
         * only when the screen is created again.
         */
        public ArrayList<File> images = finder.findImages(ImagesActivity.this);

        public final class ImageHolder extends RecyclerView.ViewHolder {
            public SquareImageview thumbView;

            public ImageHolder(View view) {
                super(view);
                // The item layout uses the iv_video id for this image thumbnail.
                View findViewById = view.findViewById(R.id.iv_video);
                Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.iv_video)");
                this.thumbView = (SquareImageview) findViewById;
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
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            return new ImageHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ImageHolder imageHolder, final int i) {
            Intrinsics.checkParameterIsNotNull(imageHolder, "holder");
            BaseRequestOptions transform = ((RequestOptions) new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.thumb_image)).error(R.drawable.thumb_image);
            Intrinsics.checkExpressionValueIsNotNull(transform, "requestOptions.transform…r(R.drawable.thumb_image)");
            RequestManager loader = Glide.with(ImagesActivity.this);
            loader.setDefaultRequestOptions((RequestOptions) transform);
            loader.load(this.images.get(i)).into(imageHolder.getThumbView());
            imageHolder.getThumbView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.VIEW");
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

        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ResourceIds.ad_container);
        BannerAds.loadBanner(this, relativeLayout);

    }

    public final void setupRecycler() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.recyler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyler");
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ResourceIds.recyler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyler");
        recyclerView2.setAdapter(new ImageAdapter());
    }

    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
          this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }
}
