package b.e.a;

import android.net.Uri;

// One image request: the address to load and its priority.
public class w {

    public final Uri d;
    public final t.f_2 t_2;

    public w(Uri d, t.f_2 t_2) {
        this.d = d;
        this.t_2 = t_2;
    }
}
