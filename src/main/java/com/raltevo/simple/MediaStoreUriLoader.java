/*
 * A Glide model loader for media-store content URIs on Android 10 and later. It does not read the
 * URI itself; it chooses another loader at load time. BaseFactory builds it from the registry with
 * a File loader and a Uri loader for the same data type, and buildLoadData pairs a VersionCacheKey
 * with a MediaStoreFetcher. When the fetcher runs, openDelegate either reads a file path from the
 * media store for the File loader or passes the URI to the Uri loader. The fetcher it returns does
 * the actual load.
 */
package com.raltevo.simple;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

@RequiresApi(29)
public final class MediaStoreUriLoader<DataT> implements ModelLoader<Uri, DataT> {
    public final Context context;
    public final ModelLoader<File, DataT> fileLoader;
    public final ModelLoader<Uri, DataT> uriLoader;
    public final Class<DataT> dataClass;

    public MediaStoreUriLoader(
            Context context,
        ModelLoader<File, DataT> fileLoader,
        ModelLoader<Uri, DataT> uriLoader,
        Class<DataT> dataClass) {
      // Only the application context is kept, so the loader does not hold on to a shorter-lived
      // context passed in.
      this.context = context.getApplicationContext();
      this.fileLoader = fileLoader;
      this.uriLoader = uriLoader;
      this.dataClass = dataClass;
    }

    @Nullable
    @Override
    public LoadData buildLoadData(@NonNull Uri uri,int width,int height, @NonNull Options options) {
      // Width, height and options are not used here. They are forwarded to whichever delegate
      // loader openDelegate picks, and the cache key is built from the URI alone.
      return new LoadData<>(
          new VersionCacheKey(uri),
          new MediaStoreFetcher<>(
              context, fileLoader, uriLoader, uri, width, height, options, dataClass));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
      // Accepts a URI only on API 29 (Q) or later, and only when PriceFormatter.isMediaContentUri
      // accepts it.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PriceFormatter.isMediaContentUri(uri);
    }

    public static final class MediaStoreFetcher<DataT> implements DataFetcher<DataT> {
        public static final String[] PROJECTION = {MediaStore.MediaColumns.DATA};
        public final Context context;
        public final ModelLoader<File, DataT> fileLoader;
        public final ModelLoader<Uri, DataT> uriLoader;
        public final Uri uri;
        public final int width;
        public final int height;
        public final Options options;
        public final Class<DataT> dataClass;

        /**
         * Both fields are volatile, so values written in loadData are seen by cancel or cleanup
         * when those are called from another thread.
         */
        @Nullable public volatile DataFetcher<DataT> delegate;
        public volatile boolean cancelled;

        public MediaStoreFetcher(
                Context context,
            ModelLoader<File, DataT> fileLoader,
            ModelLoader<Uri, DataT> uriLoader,
            Uri uri,
            int width,
            int height,
            Options options,
            Class<DataT> dataClass) {
          this.context = context.getApplicationContext();
          this.fileLoader = fileLoader;
          this.uriLoader = uriLoader;
          this.uri = uri;
          this.width = width;
          this.height = height;
          this.options = options;
          this.dataClass = dataClass;
        }

        @Override
        @NonNull
        public Class<DataT> getDataClass() {
          return dataClass;
        }

        @Override
        public void cleanup() {
          // cleanup does nothing before a delegate exists. The field is copied to a local so the
          // check and the call use the same value.
          DataFetcher<DataT> local = delegate;
          if (local != null) {
            local.cleanup();
          }
        }

        @Override
        public void cancel() {
          // The flag is set before delegate is read. If loadData has not stored a delegate yet, it
          // will see the flag afterwards and cancel the new delegate itself.
          cancelled = true;
          DataFetcher<DataT> local = delegate;
          if (local != null) {
            local.cancel();
          }
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
          return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super DataT> callback) {
          try {
            DataFetcher<DataT> fetcher = openDelegate();
            if (fetcher == null) {
              callback.onLoadFailed(
                  new IllegalArgumentException("Failed to build fetcher for: " + uri));
              return;
            }
            // The delegate is stored before cancelled is checked. Whichever of this code and
            // cancel() runs second sees the other's write, so a cancel that arrives during
            // openDelegate still reaches the delegate.
            delegate = fetcher;

            if (cancelled) {
              cancel();
            } else {
              fetcher.loadData(priority, callback);
            }
          } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
          }
        }

        @Nullable
        public final DataFetcher<DataT> openDelegate() throws FileNotFoundException {
          ModelLoader.LoadData<DataT> result;
          // On legacy external storage, the media store's file path is read and handed to the File
          // loader. Otherwise the content URI goes to the Uri loader.
          if (Environment.isExternalStorageLegacy()) {
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            File file;
            try {
              // An empty cursor and an empty path both raise FileNotFoundException, and the
              // finally block closes the cursor on those exits too.
              if (cursor != null && cursor.moveToFirst()) {
                String path =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (!TextUtils.isEmpty(path)) {
                  file = new File(path);
                } else {
                  throw new FileNotFoundException("File path was empty in media store for: " + uri);
                }
              } else {
                throw new FileNotFoundException("Failed to media store entry for: " + uri);
              }
            } finally {
              if (cursor != null) {
                cursor.close();
              }
            }

            result = fileLoader.buildLoadData(file, width, height, options);
          } else {
            Uri requireOriginalUri = uri;
            // With the media location permission granted, setRequireOriginal marks the URI so the
            // delegate reads the original content with its location metadata. Without the
            // permission, the plain URI is used.
            if (context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED) {
              requireOriginalUri = MediaStore.setRequireOriginal(uri);
            }
            result = uriLoader.buildLoadData(requireOriginalUri, width, height, options);
          }

          // A delegate loader can return null load data, which loadData reports as an
          // IllegalArgumentException.
          return result != null ? result.fetcher : null;
        }
      }


    /**
     * Base class for the two factories below, which differ only in the data class they request
     * from the registry.
     */
    public abstract static class BaseFactory<DataT>
            implements ModelLoaderFactory<Uri, DataT> {
        public final Context context;
        public final Class<DataT> dataClass;

        public BaseFactory(Context context, Class<DataT> dataClass) {
        this.context = context;
        this.dataClass = dataClass;
      }

        @Override
        @NonNull
        public final ModelLoader<Uri, DataT> build(@NonNull ModelLoaderRegistry multiFactory) {
        return new MediaStoreUriLoader<>(
            context,
            multiFactory.build(File.class, dataClass),
            multiFactory.build(Uri.class, dataClass),
            dataClass);
      }

        @Override
        public final void teardown() {}
      }


    /**
     * A {@link ModelLoaderFactory} that produces {@link MediaStoreUriLoader}s that load {@link
     * InputStream}.
     */
    @RequiresApi(29)
    public static final class InputStreamFactory extends BaseFactory<InputStream> {
        public InputStreamFactory(Context context) {
            super(context, InputStream.class);
        }
    }

    /**
     * A {@link ModelLoaderFactory} that produces {@link MediaStoreUriLoader}s that load {@link
     * ParcelFileDescriptor}.
     */
    @RequiresApi(29)
    public static final class FileDescriptorFactory
            extends BaseFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory(Context context) {
            super(context, ParcelFileDescriptor.class);
        }
    }



}
