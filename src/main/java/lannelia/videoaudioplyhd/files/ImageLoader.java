/*
 * Supplies pictures for file rows and artwork views using two libraries. Universal Image Loader
 * decodes local image files. Picasso loads album art from the artwork cache and video thumbnails
 * from a private covers directory. Bitmaps decoded once in the constructor act as fallbacks
 * whenever no artwork, thumbnail or cached file can be used. Static helpers decode MediaStore
 * album art to a given size and create video thumbnails, and they share the static decodeOptions
 * with the constructor.
 */
package lannelia.videoaudioplyhd.files;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.service.SetupService;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader implements AppImageSource {

	private final DisplayImageOptions thumbOptions;
	private Context context;

	/**
	 * This is the library's singleton: the constructor initialises it, prepare re-initialises it
	 * when needed, and release stops it.
	 */
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private File coverDir;
	private DisplayImageOptions displayOptions;

	/**
	 * Wraps the drop-shadow bitmap and is the Picasso error image for both artwork and video
	 * thumbnails.
	 */
	private BitmapDrawable errorDrawable = null;
	private Bitmap dropShadow;
	private Bitmap preloadingBitmap;
	private ConcurrentHashMap<String, Object> cache;
	private final static Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

	public static Bitmap loadAlbumArt(final Context context, long albumId,
									  int targetWidth, int targetHeight) {
		// The width is reduced by one before both the sampling loop and the final rescale, so the
		// returned bitmap is one pixel narrower than requested.
		targetWidth -= 1;
		Bitmap b = null;
		ContentResolver res = context.getContentResolver();
		Uri artworkUri = ContentUris.withAppendedId(albumArtUri, albumId);
		if (artworkUri != null) {
			ParcelFileDescriptor pfd = null;
			try {
				pfd = res.openFileDescriptor(artworkUri, "r");

				// This bounds-only pass reads the image's size without allocating any pixels.
				decodeOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null,
						decodeOptions);

				int scale = 1;
				int sampleSize = 1;
				// Both sizes start halved, and the loop halves them again while both still exceed
				// the target, doubling scale each time. For 1000x800 with a 200x200 target (width
				// 199), w and h start at 500 and 400. One pass gives 250, 200 and scale 2, and the
				// loop stops because 200 is not above 200.
				int w = decodeOptions.outWidth >> sampleSize;
				int h = decodeOptions.outHeight >> sampleSize;
				while (w > targetWidth && h > targetHeight) {
					scale <<= 1;
					w >>= 1;
					h >>= 1;
				}
				decodeOptions.inSampleSize = scale;
				decodeOptions.inJustDecodeBounds = false;

				b = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null,
						decodeOptions);


				if (b != null) {
					// finally rescale to exactly the size we need
					if (decodeOptions.outWidth != targetWidth || decodeOptions.outHeight != targetHeight) {
						final Bitmap tmp = Bitmap.createScaledBitmap(b, targetWidth, targetHeight, true);
						// createScaledBitmap can return the same instance, and that instance must
						// not be recycled.
						if (tmp != b)
							b.recycle();
						b = tmp;

					}
				}
			} catch (FileNotFoundException e) {
				// no artwork for this album
			} finally {
				try {
					if (pfd != null)
						pfd.close();
				} catch (IOException e) {
				}
			}
		}
		return b;
	}

	public static Bitmap createVideoThumbnail(final Context context, final String filePath) {
		return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
	}

	/**
	 * The name depends only on the path's hash: for example, "a" gives video_97.png. A null or
	 * empty path gives null.
	 */
	public static String videoCacheName(final String src) {
		return TextUtils.isEmpty(src) ? null : "video_" + src.hashCode() + ".png";
	}

	/**
	 * Shared by every instance and by loadAlbumArt, which leaves its sampling fields set from its
	 * last call.
	 */
	public static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	
	public ImageLoader(Context application) {
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		decodeOptions.inDither = false;
		cache = new ConcurrentHashMap<String, Object>();
		context = application;
		final Resources resources = context.getResources();
		dropShadow = BitmapFactory.decodeResource(resources, R.drawable.drop_shadow_image, decodeOptions);

		preloadingBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_preloading, decodeOptions);
		// create default error bitmap
		this.errorDrawable = new BitmapDrawable(resources,dropShadow);

		// Video thumbnails are looked up in this private directory under the names that
		// videoCacheName produces.
		coverDir = application.getDir("covers", Context.MODE_PRIVATE);

		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// Full images are scaled exactly to the view, cached on disk, decoded as RGB_565 and
		// turned according to their EXIF data.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.ic_empty);
		builder.showImageOnFail(R.drawable.ic_error);
		builder.resetViewBeforeLoading(true);
		builder.cacheOnDisk(true);
		builder.imageScaleType(ImageScaleType.EXACTLY);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.considerExifParams(true);

        displayOptions = builder.build();


		// The progress-tracked variant keeps images unscaled where memory allows and decodes them
		// in full ARGB_8888, without asking for disk caching.
		builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.ic_empty);
		builder.showImageOnFail(R.drawable.ic_error);
		builder.resetViewBeforeLoading(true);
		builder.imageScaleType(ImageScaleType.NONE_SAFE);
		builder.bitmapConfig(Bitmap.Config.ARGB_8888);

		thumbOptions = builder.build();



		
	}

	public Bitmap loadCachedArtwork(String artist, String album) {
		// The file name is AlbumArtCache.toCacheFileName applied to the artist and album joined by
		// an underscore.
		String path= AlbumArtCache.getCacheDir() + File.separator +
				AlbumArtCache.toCacheFileName(artist + "_" + album);
		File fpath = new File(path);
		// A missing file and a failed decode both yield the drop-shadow bitmap rather than a null
		// from decodeFile.
		Bitmap bitmap = dropShadow;

		if (fpath.exists()) {
			bitmap = SetupService.decodeFile(fpath);
			if (bitmap == null) {
				bitmap = dropShadow;
			}
		}
		return bitmap;
	}

	public File cacheFile(String urlMd5) {
		return new File(coverDir, urlMd5);
	}

	public void prepare() {
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	public void release() {
		if (imageLoader != null) {
			imageLoader.stop();
		}
	}

	/**
	 * Picks an icon from the MIME type prefix and shows the label only for a non-empty name. Image
	 * and video rows also show the preview, loaded from the file itself or from its cached
	 * thumbnail. The preview is hidden and cleared first, so a reused row does not keep an earlier
	 * file's picture.
	 */
	public void bindFile(ImageView icon, ImageView preview, String name, TextView textName, String type, String absolutePath) {
		if (textName != null) {
			textName.setVisibility(View.GONE);
		}
		preview.setVisibility(View.GONE);
		preview.setImageBitmap(null);
		int res;
		// With an empty or null name, the label stays hidden and the generic icon is used without
		// looking at the type.
		if (!TextUtils.isEmpty(name)) {
			if (type.startsWith("audio/")) {
				res = R.drawable.ic_file_music;
				if (textName != null) {
					textName.setVisibility(View.VISIBLE);
					textName.setText(name);
				}
			} else if (type.startsWith("image/")) {
				if (textName != null) {
					textName.setVisibility(View.VISIBLE);
					textName.setText(name);
				}
				preview.setVisibility(View.VISIBLE);
				loadFile(absolutePath, preview);
				res = R.drawable.ic_file_image;
			} else if (type.startsWith("video/")) {
				if (textName != null) {
					textName.setVisibility(View.VISIBLE);
					textName.setText(name);
				}
				preview.setVisibility(View.VISIBLE);
				loadVideoThumb(absolutePath, preview);
				res = R.drawable.ic_file_video;
			} else {
				if (textName != null) {
					textName.setVisibility(View.VISIBLE);
					textName.setText(name);
				}
				res = R.drawable.ic_file;
			}
		} else {
			res = R.drawable.ic_file;
		}

		icon.setImageResource(res);
	}

	public void bindIcon(ImageView icon, String name, TextView textName, String type) {
		if (textName != null) {
			textName.setVisibility(View.GONE);
		}
		int res;
		if (!TextUtils.isEmpty(name)) {
			if (type.startsWith("audio/")) {
				res = R.drawable.ic_file_music;
				if (textName != null) {
					textName.setVisibility(View.VISIBLE);
					textName.setText(name);
				}
			} else if (type.startsWith("image/")) {
				res = R.drawable.ic_file_image;
				if (textName != null) {
					textName.setVisibility(View.VISIBLE);
					textName.setText(name);
				}
			} else if (type.startsWith("video/")) {
				res = R.drawable.ic_file_video;
				if (textName != null) {
					textName.setVisibility(View.VISIBLE);
					textName.setText(name);
				}
			} else {
				if (textName != null) {
					textName.setVisibility(View.VISIBLE);
					textName.setText(name);
				}
				res = R.drawable.ic_file;
			}
		} else {
			res = R.drawable.ic_file;
		}

		icon.setImageResource(res);
	}
	
	public void loadFile(String absolutePath, ImageView target) {
		imageLoader.displayImage("file://" + absolutePath, target, displayOptions);
	}



	public void loadWithProgress(String url, ImageView imageView, ProgressBar progressBar) {
		imageLoader.displayImage("file://" + url, imageView, thumbOptions, new ProgressImageLoadListener(this, progressBar));
	}


	public void loadArtwork(String artist, String album, ImageView target) {
		Picasso pic = Picasso.with(context);
		// Picasso loads the cache URI for this artist and album, and shows the drop-shadow
		// drawable if that fails.
		String cache_uri = AlbumArtCache.getCacheUri(artist, album);
		pic.load(cache_uri)
				.error(errorDrawable )
				.into(target);
	}

	public ConcurrentHashMap<String, Object> getCache() {
		return cache;
	}


	public void loadVideoThumb(String absolutePath, ImageView preview) {
		final String path = videoCacheName(absolutePath); 
		// A null name, or one already present in the cache map, shows the drop-shadow bitmap and
		// loads nothing.
		if ((path == null) || cache.containsKey(path)) {
			preview.setImageBitmap(dropShadow);
		} else {
			final File thumb = cacheFile(path);

			// Only an existing, readable thumbnail file is loaded; otherwise the fallback bitmap
			// is shown straight away.
			if (thumb.exists() && thumb.canRead()) {
				loadUrl("file:///" + thumb.getAbsolutePath(), preview);
			} else {
				preview.setImageBitmap(dropShadow);
			}
		}
	}

	public void loadUrl(String url, ImageView view) {
		// An empty URL is ignored, and the view keeps whatever image it already had.
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(context)
					.load(url)
					.placeholder(R.drawable.ic_preloading_video)
					.error(errorDrawable)
					.into(view);
		}
	}


	
}
