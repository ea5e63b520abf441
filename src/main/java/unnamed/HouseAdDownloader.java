/*
 * Loads a house ad image in two steps that share one class. The background kind makes sure the
 * image file exists in the cache, downloading it if needed, and then posts a new instance of the
 * display kind to the view. The display kind decodes the file and shows it.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import garvino.atomicclock.R;

/**
 * Kind 1, off the main thread: takes the house ad's image from its cache file, downloading it
 * into that file first from the house ad server (R.string.house_ad_url), then hands it to kind 0
 * on the view's thread. Kind 0 shows the cached image.
 */
public final class HouseAdDownloader implements Runnable {
    public final HouseAdView view;
    public final File file;
    public final String imageName;
    public final byte kind;

    public HouseAdDownloader(HouseAdView view, File file, String imageName, byte kind) {
        this.view = view;
        this.file = file;
        this.imageName = imageName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 0 arrives only through view.post, so it runs on the view's thread.
        if (kind == 0) {
            // decodeFile returns null for an unreadable file, which leaves the view without an
            // image.
            view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            return;
        }
        // An existing file is used as it is, with no age check, so an image is downloaded only
        // once per cache file.
        if (!file.exists()) {
            // The address is the configured base with imageName and ".jpg" appended.
            String address = view.getContext().getString(R.string.house_ad_url) + imageName + ".jpg";
            try (InputStream in = new URL(address).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                // A partly written file is removed, so the next start downloads it again.
                file.delete();
                Log.w("HouseAd", "No house ad image from " + address, e);
                return;
            }
        }
        // The background thread never touches the view, and the bitmap is set only by the posted
        // kind 0.
        view.post(new HouseAdDownloader(view, file, imageName, (byte) 0));
    }
}
