/*
 * Stand-in for Play Core's AssetPackManager. Packs are served
 * from a local source folder (one sub-folder per pack) that a test or the start names with
 * serveFrom; nothing is served until then. A fetch copies the pack into the app's files
 * (files/assetpacks/<pack>), posting states 1, 2, 3 and 4 with bytes on the main looper; an unknown
 * pack fails the fetch task.
 */
package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play Core, where AssetPackManager is an interface whose fetch downloads packs from Google
 * Play, this stub copies each pack from a local folder set by serveFrom into files/assetpacks and
 * reports progress to listeners on the main looper. showCellularDataConfirmation does nothing and
 * returns nothing, where the library shows a dialog and returns a task. removePack deletes at once
 * and returns nothing, where the library returns a task. A fetch that names any unavailable pack
 * fails its task with IllegalArgumentException and copies none of the packs.
 */
public class AssetPackManager {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<com.google.android.play.core.listener.StateUpdatedListener> listeners = new ArrayList<>();
    private File source;

    AssetPackManager(Context context) {
        this.context = context;
    }

    /** Names the folder that holds the packs (test and start use). */
    public void serveFrom(File folder) {
        this.source = folder;
    }

    public void registerListener(com.google.android.play.core.listener.StateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(com.google.android.play.core.listener.StateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * The data-use confirmation. This stand-in never waits for one (it posts no state 7), so there
     * is nothing to confirm.
     */
    public void showCellularDataConfirmation(Activity activity) {
    }

    public com.google.android.play.core.tasks.Task<AssetPackStates> fetch(List<String> packs) {
        final com.google.android.play.core.tasks.Task<AssetPackStates> task = new com.google.android.play.core.tasks.Task<>();
        for (String pack : packs) {
            File from = source == null ? null : new File(source, pack);
            if (from == null || pack.isEmpty() || !from.isDirectory()) {
                final Exception e = new IllegalArgumentException("Asset pack unavailable: '" + pack
                        + "' (https://developer.android.com/guide/playcore/asset-delivery)");
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        task.fail(e);
                    }
                });
                return task;
            }
        }
        for (String pack : packs) {
            transfer(pack, new File(source, pack));
        }
        task.succeed();
        return task;
    }

    public AssetPackLocation getPackLocation(String pack) {
        File dir = installed(pack);
        return !pack.isEmpty() && dir.isDirectory() ? new InstalledAssetPackLocation(dir.getPath()) : null;
    }

    public void removePack(String pack) {
        if (!pack.isEmpty()) delete(installed(pack));
    }

    private File installed(String pack) {
        return new File(new File(context.getFilesDir(), "assetpacks"), pack);
    }

    /** Posts the states of one pack's copy on the main looper: pending first, then the copy. */
    private void transfer(final String pack, final File from) {
        final File done = installed(pack);
        final long total = size(from);
        if (done.isDirectory()) {
            post(new AssetPackState(pack, 4, total, total));
            return;
        }
        final File temp = new File(done.getPath() + ".part");
        delete(temp);
        post(new AssetPackState(pack, 1, 0, total));
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    long copied = copy(from, temp, pack, 0, total);
                    state(new AssetPackState(pack, 3, copied, total));
                    if (!temp.renameTo(done)) throw new IOException("rename failed");
                    state(new AssetPackState(pack, 4, copied, total));
                } catch (IOException e) {
                    delete(temp);
                    state(new AssetPackState(pack, 5, 0, total));
                }
            }
        });
    }

    private long copy(File from, File to, String pack, long copied, long total) throws IOException {
        if (from.isDirectory()) {
            if (!to.mkdirs() && !to.isDirectory()) throw new IOException("mkdirs failed: " + to);
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copied = copy(child, new File(to, child.getName()), pack, copied, total);
                }
            }
            return copied;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                copied += n;
            }
        }
        state(new AssetPackState(pack, 2, copied, total));
        return copied;
    }

    private void post(final AssetPackState state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                state(state);
            }
        });
    }

    private void state(AssetPackState state) {
        for (com.google.android.play.core.listener.StateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }

    private static long size(File file) {
        if (!file.isDirectory()) return file.length();
        long sum = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) sum += size(child);
        }
        return sum;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
