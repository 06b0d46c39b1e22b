package b.e.a;

import java.io.IOException;

import okio.Source;

// Serves the requests that it accepts.
public abstract class y {

    // The outcome of a load: the data to read and where it came from.
    public static final class a_2 {
        public final Source a;
        public final t.e_2 b;

        public a_2(Source a, t.e_2 b) {
            this.a = a;
            this.b = b;
        }
    }

    // Whether this handler serves the request.
    public abstract boolean c(w request);

    public abstract a_2 f(w request, int networkPolicy) throws IOException;
}
