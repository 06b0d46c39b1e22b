/*
 * Binds AppInfo entries to rows inflated from item_app. Each row's name comes from its entry, and
 * Glide loads the row's icon from the app's assets. A tap starts a view intent for the store page
 * of the entry's package. The list is kept as given, so the item count follows that list.
 */
package app.catalog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import screenmirroring.easycast.cluster.R;

/**
 * Shows each app's icon and name; a tap opens that app's store page.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {

    public final Context context;
    /**
     * The list is held, not copied; later changes to it appear once the adapter is notified.
     */
    public final List<AppInfo> apps;

    public AppAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final AppInfo app = apps.get(position);
        holder.name.setText(app.name);
        // The icon field is a path inside the assets folder. For example, "icons/a.png" is loaded
        // from the android_asset file URI followed by that path.
        Glide.with(context).load("file:///android_asset/" + app.icon).into(holder.icon);
        // The listener is set again on every bind, so a recycled row opens the package of the
        // entry it now shows, held in the final app variable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the icon and name views once per inflated row, so binding does no view searches.
     */
    public static class AppHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;

        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_app_name);
        }
    }
}
