// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.cache.model.CacheMode): the cache mode the app uses.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    /** Always ask the network; nothing is cached. */
    NO_CACHE
}
