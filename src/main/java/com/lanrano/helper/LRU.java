package com.lanrano.helper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Evicts in insertion order, because the default LinkedHashMap constructor does not use access
 * order.
 */
public class LRU<K, V> extends LinkedHashMap<K, V> {

   public static final long serialVersionUID = 6649901145135732695L;

   public int maxEntries;

   @Override
   public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
         // Eviction starts once the size passes maxEntries, so at most maxEntries entries remain.
         // With the default of 0, every put removes the eldest entry and the map stays empty.
         return size() > maxEntries;
   }
}
