/* Stand-in for OkGo's cache modes (see com.lzy.okgo.OkGo): the stand-in keeps no cache, every mode asks the network. */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE
}
