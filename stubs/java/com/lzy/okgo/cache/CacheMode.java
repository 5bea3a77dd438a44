// Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode): the cache mode the app sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Send the request; if it fails, answer with the cached body (onCacheSuccess) when there is one. */
    REQUEST_FAILED_READ_CACHE
}
