// Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheEntity): only the "never expires" cache time.
package com.lzy.okgo.cache;

public class CacheEntity {
    public static final long CACHE_NEVER_EXPIRE = -1;
}
