// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.cache.converter.SerializableDiskConverter): the cache converter the
// app registers; this stand-in keeps no cache (the app runs with CacheMode.NO_CACHE).
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter {
}
