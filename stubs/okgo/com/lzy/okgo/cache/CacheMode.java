// Stand-in for OkGo's CacheMode: DEFAULT sends the request only; FIRST_CACHE_THEN_REQUEST first hands over the stored reply.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    FIRST_CACHE_THEN_REQUEST
}
