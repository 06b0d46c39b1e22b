/*
 * Robolectric tests for b_2 and for a subclass of a_2, built on w requests. The first test checks
 * which URIs c accepts, and that f returns the asset's bytes with source DISK. The second checks
 * what k and j return with and without a target and a tag.
 */
package b.e.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class AssetRequestTest {

    private static w request(String uri) {
        // Every request here has NORMAL priority; only the URI varies.
        return new w(Uri.parse(uri), t.f_2.NORMAL);
    }

    @Test
    public void servesOnlyAppAssetUrisAndReadsTheAssetFromDisk() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        b_2 handler = new b_2(context);
        assertTrue(handler.c(request("file:///android_asset/app.json")));
        // A content URI with the same path and a file URI outside android_asset must both be
        // refused, so acceptance needs the file scheme and the asset prefix together.
        assertFalse(handler.c(request("content://media/android_asset/app.json")));
        assertFalse(handler.c(request("file:///sdcard/app.json")));

        y.a_2 result = handler.f(request("file:///android_asset/icons/flashlight.png"), 0);
        assertEquals(t.e_2.DISK, result.b);
        try (InputStream asset = context.getAssets().open("icons/flashlight.png")) {
            // The returned Source is compared byte for byte with the asset opened directly; the
            // try block closes only that direct stream.
            assertArrayEquals(Okio.buffer(Okio.source(asset)).readByteArray(), Okio.buffer(result.a).readByteArray());
        }
    }

    /** An action that records nothing: only what a_2 itself holds is looked at. */
    private static final class Action extends a_2<Object> {
        Action(t owner, Object target, Object tag) {
            // Every action uses the same app.json request; only the owner, target and tag vary
            // between tests.
            super(owner, target, request("file:///android_asset/app.json"), 0, 0, 0, null, "key", tag, false);
        }

        @Override
        public void b(Bitmap bitmap, t.e_2 loadedFrom) {
        }

        @Override
        public void c(Exception exception) {
        }
    }

    @Test
    public void anActionGivesBackItsTargetAndFallsBackToItselfAsTag() {
        t owner = new t();
        Object target = new Object();
        Object tag = new Object();

        Action tagged = new Action(owner, target, tag);
        assertSame(target, tagged.k());
        assertSame(tag, tagged.j());

        // With a null target and tag, k must return null and j must return the action itself.
        Action bare = new Action(owner, null, null);
        assertNull(bare.k());
        assertSame(bare, bare.j());
    }
}
