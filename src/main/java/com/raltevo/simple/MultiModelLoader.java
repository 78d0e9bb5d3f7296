package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A ModelLoader that combines multiple Loaders for the same data type. Every contained loader that
 * handles the model contributes its fetcher, and those fetchers are tried one by one until one of
 * them succeeds.
 *
 * <p>This class will only attempt to load data from a single fetcher at a time, and will only try
 * the nth+1th fetcher if the nth fetch fails.
 *
 * <p>If all fetchers fail to load the requested data, the callback receives a single exception
 * with all of the underlying exceptions as causes.
 */
public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
  public final List<ModelLoader<Model, Data>> loaders;
  public final Pools.Pool<List<Throwable>> listPool;

  public MultiModelLoader(
      @NonNull List<ModelLoader<Model, Data>> loaders, @NonNull Pools.Pool<List<Throwable>> listPool) {
    this.loaders = loaders;
    this.listPool = listPool;
  }

  /**
   * Collects the load data of every contained loader that handles the model and combines their
   * fetchers; the source key is taken from the last loader that returned load data.
   */
  @SuppressWarnings("unchecked")
  @Override
  public ModelLoader.LoadData<Data> buildLoadData(
      @NonNull Model model, int width, int height, @NonNull Options options) {
    // Loaders are visited in list order, so fetchers are tried in that order and the source key
    // comes from the last loader that returned load data.
    int size = loaders.size();
    List<DataFetcher<Data>> fetchers = new ArrayList<>(size);
    Key sourceKey = null;
    for (int i = 0; i < size; i++) {
      ModelLoader<Model, Data> loader = loaders.get(i);
      if (loader.handles(model)) {
        ModelLoader.LoadData<Data> current = loader.buildLoadData(model, width, height, options);
        // A loader can claim the model in handles() yet still return null; such loaders add no
        // fetcher.
        if (current != null) {
          sourceKey = current.sourceKey;
          fetchers.add(current.fetcher);
        }
      }
    }
    // Null when no loader produced load data, or when the last one's source key was null.
    return !fetchers.isEmpty() && sourceKey != null
        ? new ModelLoader.LoadData<>(sourceKey, new MultiFetcher<>(fetchers, listPool))
        : null;
  }

  @Override
  public boolean handles(@NonNull Model model) {
    for (ModelLoader<Model, Data> loader : loaders) {
      if (loader.handles(model)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "MultiModelLoader{" + "modelLoaders=" + Arrays.toString(loaders.toArray()) + '}';
  }

  /**
   * Acts as the callback for every fetcher it wraps, so each result comes back here before
   * reaching the caller's callback.
   */
  public static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
    public final List<DataFetcher<Data>> fetchers;
    public final Pools.Pool<List<Throwable>> exceptionPool;

    public int currentIndex;
    public Priority priority;
    public DataFetcher.DataCallback<? super Data> callback;
    @Nullable public List<Throwable> exceptions;
    public boolean isCancelled;

    public MultiFetcher(
        @NonNull List<DataFetcher<Data>> fetchers, @NonNull Pools.Pool<List<Throwable>> exceptionPool) {
      this.exceptionPool = exceptionPool;
      // Must not be empty, because getDataClass() and getDataSource() read element 0.
      if (fetchers.isEmpty()) {
        throw new IllegalArgumentException("Must not be empty.");
      }
      this.fetchers = fetchers;
      currentIndex = 0;
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      // Taken from the first fetcher only, whichever fetcher actually delivers the data.
      return fetchers.get(0).getDataClass();
    }

    @Override
    public void cleanup() {
      // Returns the pooled exception list before cleaning up every fetcher, not only the ones that
      // ran.
      if (exceptions != null) {
        exceptionPool.release(exceptions);
      }
      exceptions = null;

      for (DataFetcher<Data> fetcher : fetchers) {
        fetcher.cleanup();
      }
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
      List<Throwable> throwables = exceptions;
      // Throws if a failure arrives before loadData() has acquired the list, or after cleanup()
      // has released it.
      Objects.requireNonNull(throwables, "Argument must not be null");
      throwables.add(e);
      startNextOrFail();
    }

    @Override
    public void cancel() {
      isCancelled = true;
      for (DataFetcher<Data> fetcher : fetchers) {
        fetcher.cancel();
      }
    }

    @Override
    public void onDataReady(@Nullable Data data) {
      // Null data counts as a failure of the current fetcher, but no exception is recorded for it.
      if (data != null) {
        callback.onDataReady(data);
      } else {
        startNextOrFail();
      }
    }

    @Override
    public void loadData(
        @NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Data> callback) {
      this.priority = priority;
      this.callback = callback;
      exceptions = exceptionPool.acquire();
      // This fetcher receives the result and moves on to the next one on failure.
      fetchers.get(currentIndex).loadData(priority, this);

      // cancel() may have been called while the current fetcher was starting, so it is sent to all
      // fetchers again.
      if (isCancelled) {
        cancel();
      }
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return fetchers.get(0).getDataSource();
    }

    public final void startNextOrFail() {
      // Once cancelled, no further fetcher is started and the caller's callback gets nothing.
      if (isCancelled) {
        return;
      }
      // With 3 fetchers, failures at index 0 and 1 start the next one; a failure at index 2
      // reports to the caller.
      if (currentIndex < fetchers.size() - 1) {
        currentIndex++;
        loadData(priority, callback);
      } else {
        Objects.requireNonNull(exceptions, "Argument must not be null");
        // A copy is passed so the pooled list can still be released in cleanup().
        callback.onLoadFailed(
            new GlideException("Fetch failed", new ArrayList<>(exceptions)));
      }
    }
  }
}
