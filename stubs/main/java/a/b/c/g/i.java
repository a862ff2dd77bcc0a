// Stands for the support library's LruCache (shortened a.b.c.g.i), handing on to android.util.LruCache.
package a.b.c.g;

import android.util.LruCache;

public class i<K, V> extends LruCache<K, V> {
	public i(int maxSize) {
		super(maxSize);
	}
}
