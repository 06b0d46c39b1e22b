package b.e.a;

import java.lang.ref.ReferenceQueue;

// The image loader's owner: the queue that its actions' weak target references are registered with.
public class t {

    public final ReferenceQueue<Object> k = new ReferenceQueue<>();

    // Where a loaded image came from.
    public enum e_2 {
        DISK
    }

    // The priority of a request.
    public enum f_2 {
        NORMAL
    }
}
