// Stands for the device's BitmapFactory.decodeFileDescriptor, which leaves the descriptor open at the position
// it had (Robolectric's moves and closes it). Tests enable it with @Config(shadows = ShadowSeekingBitmapFactory.class).
package lannelia.videoaudioplyhd.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

@Implements(BitmapFactory.class)
public class ShadowSeekingBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect padding, BitmapFactory.Options opts) {
        FileChannel channel = new FileInputStream(fd).getChannel();
        try {
            long position = channel.position();
            Bitmap bitmap = BitmapFactory.decodeStream(new FilterInputStream(new FileInputStream(fd)) {
                public void close() {
                }
            }, padding, opts);
            channel.position(position);
            return bitmap;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
