/*
 * Groups values into lists by string key in one process-wide HashMap. put appends to the key's
 * list, and each read method hands back what was collected and empties it, so every value is
 * returned at most once.
 */
package com.jaydenxiao.common.commaop.db;

import java.util.ArrayList;
import java.util.HashMap;

public class AspectDbNoSendInfoMemoryCache<E> {
    public static String ASPECT_NO_SEND_PER_KEY = "ASPECT_NO_SEND_KEY_DATA";
    private HashMap<String, ArrayList<E>> cache;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static
    volatile AspectDbNoSendInfoMemoryCache instance;

    private AspectDbNoSendInfoMemoryCache(){
        cache = new HashMap<>();
    }

    public static AspectDbNoSendInfoMemoryCache getInstance() {
        if (instance == null) {
            synchronized (AspectDbNoSendInfoMemoryCache.class) {
                if (instance == null) {
                    instance = new AspectDbNoSendInfoMemoryCache();
                }
            }
        }
        return instance;
    }

    public void put(String key,E value) {
        ArrayList<E> list = null;
        // The first value for a key creates its list; equal values are appended again, not
        // deduplicated.
        if(cache.containsKey(key)){
             list = cache.get(key);
        }else{
            list = new ArrayList<>();
        }
        list.add(value);
        cache.put(key,list);
    }

    public ArrayList<E> getKeyValuesAndClear(String key) {
        // Returns null when nothing was put under the key.
        ArrayList<E> list = cache.get(key);
        cache.remove(key);
        return list;
    }

    public HashMap<String,ArrayList<E>> getAllAndClear() {
        // Only the map is copied; the returned map holds the same list objects, and the cache
        // itself is left empty.
        HashMap<String,ArrayList<E>> listAll = new HashMap<>(cache);
        cache.clear();
        return listAll;
    }

}
