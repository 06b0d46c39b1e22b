package b.e.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

// Holds its target only weakly, through a reference registered with the owner's queue.
public abstract class a_2<T> {

    /**
     * Weak reference that keeps a pointer to the a_2 that created it, so an entry taken from the
     * queue leads back to its owner.
     */
    public static class a_3<M> extends WeakReference<M> {
        public final a_2 a;

        public a_3(a_2 a, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.a = a;
        }
    }

    public final boolean d;
    public boolean l;
    public final String i;
    public final Drawable h;
    public final int g;
    public final WeakReference<T> c;

    public final int e;
    public final int f;
    public boolean k;
    public final t a;
    public final w b_4;
    public final Object j;

    public a_2(t a, T target, w b_4, int e, int f, int g, Drawable h, String i, Object j, boolean d) {
        this.a = a;
        this.b_4 = b_4;
        // A null target gets no reference, and k() then returns null. Otherwise the reference is
        // registered with the queue taken from a.k.
        this.c = target == null ? null : new a_3<>(this, target, a.k);
        this.e = e;
        this.f = f;
        this.d = d;
        this.g = g;
        this.h = h;
        this.i = i;
        // Falls back to this object, so j() never returns null.
        this.j = j == null ? this : j;
    }

    public abstract void b(Bitmap bitmap, t.e_2 loadedFrom);

    public abstract void c(Exception exception);


    public void a() {
        this.l = true;
    }


    public String d() {
        return this.i;
    }

    public int e() {
        return this.e;
    }

    public int f() {
        return this.f;
    }

    public t g() {
        return this.a;
    }

    public t.f_2 h() {
        return this.b_4.t_2;
    }

    public w i() {
        return this.b_4;
    }

    public Object j() {
        return this.j;
    }

    /**
     * Returns null both when no target was given and after the target has been collected.
     */
    public T k() {
        if (this.c == null) {
            return null;
        }
        return this.c.get();
    }

    public boolean l() {
        return this.l;
    }

    public boolean m() {
        return this.k;
    }

}
