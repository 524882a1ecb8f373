/*
 * Stand-in for the smart watch and its host application (see README): a few sample files for a
 * run without a folder of its own.
 */
package watch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Samples {
    public static void make(File root) throws IOException {
        picture(new File(root, "Pictures/sunset.png"), Color.rgb(250, 140, 40), Bitmap.CompressFormat.PNG);
        picture(new File(root, "DCIM/photo.jpg"), Color.rgb(40, 120, 220), Bitmap.CompressFormat.JPEG);
        // These samples hold only a format's first bytes, not playable or readable content, so
        // only a check of the name or the leading bytes sees their type.
        write(new File(root, "Music/song.mp3"), new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0});
        write(new File(root, "Movies/clip.mp4"), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        write(new File(root, "Download/manual.pdf"), "%PDF-1.4\n%sample\n".getBytes(StandardCharsets.US_ASCII));
        write(new File(root, "Documents/notes.txt"),
                "Shopping list\nmilk\nbread\n\u307e\u3063\u3061\u3083\n".getBytes(StandardCharsets.UTF_8));
        write(new File(root, "Documents/readme"), "Plain text without an extension\n".getBytes(StandardCharsets.US_ASCII));
        new File(root, "Documents/empty").mkdirs();
        // One second apart in the order made, each folder as new as its newest sample, so that a list by
        // date has the same order on every run, even for files written in the same millisecond.
        long time = System.currentTimeMillis() / 1000 * 1000 - 60000;
        for (String name : new String[] {"Pictures/sunset.png", "DCIM/photo.jpg", "Music/song.mp3",
                "Movies/clip.mp4", "Download/manual.pdf", "Documents/notes.txt", "Documents/readme", "Documents/empty"}) {
            time += 1000;
            new File(root, name).setLastModified(time);
            new File(root, name).getParentFile().setLastModified(time);
        }
    }

    /** A picture with a coloured background and a white disc, so that it can be recognised. */
    public static void picture(File file, int color, Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawCircle(400, 300, 150, paint);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
    }

    public static void write(File file, byte[] content) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }
}
