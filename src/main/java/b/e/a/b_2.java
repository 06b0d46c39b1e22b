package b.e.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;

public class b_2 extends y {
    public static final int d = "file:///android_asset/".length();
    public AssetManager c;
    public final Object b_4 = new Object();
    public final Context a;

    public b_2(Context a) {
        this.a = a;
    }

    /**
     * Assumes the URI string starts with that exact prefix; c() checks only the scheme and the
     * first path segment.
     */
    public static String j(w request) {
        return request.d.toString().substring(d);
    }

    @Override
    public boolean c(w request) {
        Uri uri = request.d;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public y.a_2 f(w request, int i) throws IOException {
        // The AssetManager is fetched on first use only.
        if (this.c == null) {
            synchronized (this.b_4) {
                if (this.c == null) {
                    this.c = this.a.getAssets();
                }
            }
        }
        return new y.a_2(Okio.source(this.c.open(j(request))), t.e_2.DISK);
    }
}
