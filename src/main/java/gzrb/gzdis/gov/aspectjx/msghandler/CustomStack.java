/*
 * Keeps values in a last-in-first-out deque and also files each value under a key in a Hashtable
 * of per-key lists, so a caller can read the stack as a whole or look values up by key. push adds
 * to both structures, and the pop and replace methods try to keep the two in step by matching
 * values with equals. Every public method is synchronized on the instance, so one call's deque and
 * map updates are never interleaved with another call's.
 */
package gzrb.gzdis.gov.aspectjx.msghandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class CustomStack<K, V> {
    /**
     * Head of the deque is the newest value; push, poll and peek all work at the head.
     */
    private final ArrayDeque<V> deque;
    /**
     * Each list holds one key's values in push order, oldest first and newest last; Hashtable
     * rejects null keys and values.
     */
    private final Hashtable<K, List<V>> map;

    public CustomStack() {
        this.deque = new ArrayDeque<>();
        this.map = new Hashtable<>();
    }

    /**
     * Example: push(a,1), push(b,2), push(a,3) gives deque [3,2,1] and map a→[1,3], b→[2].
     */
    public synchronized void push(K key, V value) {
        deque.push(value);
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(value);
    }

    /**
     * Continuing the example, pop returns 3 and removes it from the end of a's list; the next pop
     * returns 2 and empties b's list.
     */
    public synchronized V pop() {
        if (deque.isEmpty()) {
            return null;
        }
        V value = deque.poll();
        // Hashtable iteration order is unspecified, so when several lists end with an equal
        // value, which one loses it is arbitrary. If none matches, the lists keep the value.
        for (List<V> list : map.values()) {
            if (!list.isEmpty() && list.get(list.size() - 1).equals(value)) {
                list.remove(list.size() - 1);
                break;
            }
        }
        return value;
    }

    /**
     * Returns the map's own list rather than a copy, so changes made through it alter the stored
     * data.
     */
    public synchronized Collection<V> findByKey(K key) {
        List<V> list = map.get(key);
        return list != null ? list : Collections.emptyList();
    }

    public synchronized V getFirstByKey(K key) {
        List<V> list = map.get(key);
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Returns the top of the deque only when that value is somewhere in the key's list, otherwise
     * null.
     */
    public synchronized V getFirstByKeyIfPresent(K key) {
        if (deque.isEmpty()) {
            return null;
        }
        V value = deque.peek();
        List<V> list = map.get(key);
        return list != null && !list.isEmpty() && list.contains(value) ? value : null;
    }

    /**
     * Works on the key's list only and leaves the deque alone; with two or more entries it removes
     * and returns the newest, but with one entry the whole key is dropped and null is returned.
     */
    public synchronized V removeNewestLastData(K key) {
        V value = null;
        List<V> list = map.get(key);
        if (list != null) {
            if (!list.isEmpty() && list.size() > 1) {
                value = list.remove(list.size() - 1);
            } else {
                map.remove(key);
            }
        } else {
            map.remove(key);
        }
        return value;
    }

    /**
     * Swaps the deque head for the new value and moves the key's copy of the old head to the end
     * of its list. Example: deque [5,8], a→[5,7], call (a,9) gives deque [9,8] and a→[7,9]; with
     * no match, 9 is just appended.
     */
    public synchronized V findAndReplaceOrNullAddFirstByKey(K key, V value) {
        if (deque.isEmpty()) {
            push(key, value);
            return value;
        }

        V oldValue = deque.pollFirst();
        if (oldValue != null) {
            deque.addFirst(value);
            List<V> list = map.get(key);
            if (list != null && !list.isEmpty()) {
                Iterator<V> iterator = list.iterator();
                boolean replaced = false;
                while (oldValue != null && iterator.hasNext()) {
                    if (oldValue.equals(iterator.next())) {
                        if (list.size() == 1) {
                            list.set(0, value);
                            replaced = true;
                        } else {
                            iterator.remove();
                            list.add(value);
                            replaced = true;
                            break;
                        }
                    }
                }
                if (!replaced) {
                    list.add(value);
                }
            } else {
                list = new ArrayList<>();
                map.put(key, list);
                list.add(value);
            }
        } else {
            push(key, value);
        }
        return value;
    }

    /**
     * Walks the deque from its head and the key's list from its oldest entry in lockstep,
     * comparing pairs by position. Example: deque [3,2,1], a→[1,3] compares (3,1) then (2,3),
     * finds no match and returns null. On a match the value is moved to the deque's bottom, and in
     * a longer list the matched entry is removed without adding the new value.
     */
    public synchronized V findAndReplaceFirstByKey(K key, V value) {
        List<V> list = map.get(key);
        if (list != null && !list.isEmpty()) {
            Iterator<V> dequeIterator = deque.iterator();
            Iterator<V> listIterator = list.iterator();
            while (dequeIterator.hasNext() && listIterator.hasNext()) {
                V dequeValue = dequeIterator.next();
                V listFirstValue = listIterator.next();
                if (dequeValue.equals(listFirstValue)) {
                    dequeIterator.remove();
                    deque.addLast(value);
                    if (list.size() == 1) {
                        list.set(0, value);
                    } else {
                        listIterator.remove();
                    }
                    return dequeValue; // Return the first matched value
                }
            }
        }
        return null; // Return null if no match is found
    }

    public synchronized V findFirstByKey(K key) {
        List<V> list = map.get(key);
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Pops the deque head whatever its key, then trims the given key's newest entry, which need
     * not be the popped value.
     */
    public synchronized V popOrNull(K key) {
        if (deque.isEmpty()) {
            return null;
        }
        V value = deque.poll();
        removeNewestLastData(key);
        return value;
    }

    public synchronized V peek() {
        return deque.peek();
    }

    /**
     * Counts only the deque, not the per-key lists.
     */
    public synchronized int size() {
        return deque.size();
    }

    public synchronized void clear() {
        deque.clear();
        map.clear();
    }
}
