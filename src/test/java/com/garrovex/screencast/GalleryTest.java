/*
 * Robolectric tests of the gallery screen and the image and video grids, run against a fake media
 * provider. Before each test, MediaRows is registered under the media authority and filled with
 * rows that each carry a date_added. The tests check which cells and rows show and which file a
 * tap opens. They also check that each view intent carries a content URI, a read grant and the
 * expected MIME type.
 */
package com.garrovex.screencast;

import static com.garrovex.screencast.Screens.assertOpens;
import static com.garrovex.screencast.Screens.next;
import static com.garrovex.screencast.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import screenmirroring.easycast.cluster.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** The media provider: one table a kind, answering queries with their projection and order. */
    public static class MediaRows extends ContentProvider {
        /**
         * create(null) gives an in-memory database, so each provider instance starts empty.
         */
        private SQLiteDatabase db;

        /**
         * The external media URIs have a path such as external/images/media, so segment 1 names
         * the table: images or video.
         */
        private static String table(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_data TEXT, date_added INTEGER)");
            db.execSQL("CREATE TABLE video (_data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The caller's projection, selection and sort order are applied as given, so the
            // screens' own ordering by date_added is what gets tested.
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the collection URI rather than a row URI; add ignores the result.
            db.insert(table(uri), null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File[] images;
    private File[] videos;

    /** Adds a row that points at a new file, or at a file that is gone. */
    private File add(Uri collection, String name, long dateAdded, boolean exists) throws IOException {
        // Files live in the rule's temporary folder, so every path is absolute and is removed
        // after the test.
        File file = new File(folder.getRoot(), name);
        // When exists is false, the row still names the path, giving a row whose file is absent.
        if (exists) {
            file.createNewFile();
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("date_added", dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        return file;
    }

    @Before
    public void addMedia() throws IOException {
        // Registering under the media authority sends the screens' MediaStore queries and the
        // inserts below to MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        Uri imageRows = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri videoRows = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Newest first: a4, a3, a2, a1; the newest row's file is gone.
        images = new File[] {add(imageRows, "a2.jpg", 20, true), add(imageRows, "a4.jpg", 40, true),
                add(imageRows, "a1.jpg", 10, true), add(imageRows, "a3.jpg", 30, true)};
        // Its date of 50 makes it the newest row, so a screen that skips missing files must start
        // with a4.
        add(imageRows, "gone.jpg", 50, false);
        // Two videos are fewer than three, and the gallery test expects both video rows to be
        // hidden for that reason.
        videos = new File[] {add(videoRows, "v1.mp4", 10, true), add(videoRows, "v2.mp4", 20, true)};
    }

    /** A viewer reads the data through the app's provider, with the read grant the intent gives. */
    private static void assertViews(Activity from, File file, String type) {
        Intent view = next(from);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The data must be a content URI rather than a file path, readable by the receiving app
        // through the grant flag.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI through this app's resolver checks that the provider serves it and
        // reports the file's name as DISPLAY_NAME.
        Cursor served = from.getContentResolver().query(view.getData(), null, null, null, null);
        assertTrue(served.moveToFirst());
        assertEquals(file.getName(), served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        served.close();
        assertEquals(type, view.getType());
    }

    @Test
    public void galleryShowsTheNewestThreeOfEachKindAndHidesAShortRow() {
        GalleryActivity gallery = open(GalleryActivity.class);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.lay_bottom_image).getVisibility());
        // With gone.jpg skipped, the newest existing images are a4, a3 and a2. So iv_image1 must
        // open a4 (images[1]) and iv_image3 must open a2 (images[0]).
        gallery.findViewById(R.id.iv_image1).performClick();
        assertViews(gallery, images[1], "image/*");
        gallery.findViewById(R.id.iv_image3).performClick();
        assertViews(gallery, images[0], "image/*");

        assertEquals(View.GONE, gallery.findViewById(R.id.lay_top_video).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.lay_bottom_video).getVisibility());
        // With both video rows hidden, launchVideo is called directly to check the video intent.
        gallery.launchVideo(videos[0]);
        assertViews(gallery, videos[0], "video/*");

        gallery.findViewById(R.id.iv_moreimage).performClick();
        assertOpens(gallery, ImagesActivity.class);
        gallery.findViewById(R.id.id_img_btn).performClick();
        assertOpens(gallery, ImagesActivity.class);
        gallery.findViewById(R.id.iv_morevideo).performClick();
        assertOpens(gallery, VideosActivity.class);
        gallery.findViewById(R.id.id_vid_btn).performClick();
        assertOpens(gallery, VideosActivity.class);
    }

    /** Binds the grid's cell at position as the RecyclerView would, then taps it. */
    private static void tap(Activity grid, int position) {
        RecyclerView list = grid.findViewById(R.id.recyler);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding the holder by hand avoids needing a laid-out RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void imageAndVideoGridsListEveryExistingFileNewestFirst() {
        ImagesActivity imageGrid = open(ImagesActivity.class);
        // The count is four, not five, because the row whose file is missing is left out.
        assertEquals(4, ((RecyclerView) imageGrid.findViewById(R.id.recyler)).getAdapter().getItemCount());
        tap(imageGrid, 0);
        assertViews(imageGrid, images[1], "image/*");
        tap(imageGrid, 3);
        // Newest first, the positions run a4, a3, a2, a1, so position 3 is a1 (images[2]).
        assertViews(imageGrid, images[2], "image/*");

        VideosActivity videoGrid = open(VideosActivity.class);
        assertEquals(2, ((RecyclerView) videoGrid.findViewById(R.id.recyler)).getAdapter().getItemCount());
        tap(videoGrid, 0);
        // v2 (date 20) comes before v1 (date 10), so position 0 is videos[1].
        assertViews(videoGrid, videos[1], "video/*");
        // The video grid's ad slot is expected to be GONE after its native load fails.
        assertEquals(View.GONE, videoGrid.findViewById(R.id.ad_container).getVisibility());
    }
}
