package app.catalog;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the more-apps list from a JSON asset: an array of objects with name, package and icon.
 */
public final class AppLoader {

    private AppLoader() {
    }

    /**
     * Returns an empty list when the asset is missing or not such an array.
     */
    public static List<AppInfo> loadApps(Context context, String assetName) {
        List<AppInfo> apps = new ArrayList<>();
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                apps.add(new AppInfo(app.getString("name"), app.getString("package"), app.getString("icon")));
            }
        } catch (IOException | JSONException e) {
            apps.clear();
        }
        return apps;
    }
}
