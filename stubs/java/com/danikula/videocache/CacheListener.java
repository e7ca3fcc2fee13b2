/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry here serves: only the
 * listener interface the app's fragments implement. There is no cache server here, so nothing
 * ever calls it.
 */
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
