/*
 * Defines a keyed store of cached response entries. Each Entry holds the body bytes, a validator,
 * header data and two wall-clock limits in epoch milliseconds: a hard ttl and a soft refresh time.
 */
package com.zalrotix.itmaintainpro.net.base;

import java.util.Collections;
import java.util.Map;

public interface Cache {

    Entry get(String key);

    void put(String key, Entry entry);

    void initialize();

    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    void clear();

    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();

        public Entry() {
        }

        /**
         * True only once ttl is strictly past the current time. For example, a ttl of 1000 read at
         * 1001 gives true, and read at 1000 gives false.
         */
        public boolean isExpired() {
            return this.ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return this.softTtl < System.currentTimeMillis();
        }
    }
}
