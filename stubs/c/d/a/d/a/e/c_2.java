/*
 * Stand-in for Play Core's task executors (obfuscated name c.d.a.d.a.e.c_2): a runs on the main
 * looper.
 */
package c.d.a.d.a.e;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class c_2 {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
