/*
 * Stores lists of values grouped by key, with keys ordered by how recently get touched them.
 * Entries form a circular doubly linked list through head, and keyToEntry finds an entry by key;
 * every method adds or removes an entry in both places together. get moves its key to the front
 * and pops the newest value, put appends a value and links new keys at the back, and
 * removeLeastRecent takes values from the back, dropping keys whose lists have run empty.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends PoolKey, V> {
    // 环形链表的哨兵节点，head.next 为最近使用的条目
    public final Entry<K, V> head = new Entry<K,V>();
    public final Map<K, Entry<K, V>> keyToEntry = new HashMap<K, Entry<K, V>>();

    /**
     * A missing key still gets an empty entry at the front, so get returns null but the key stays
     * until removeLeastRecent drops it.
     */
    @Nullable
    public V get(K key) {
        Entry<K, V> entry = (Entry)this.keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry(key);
            this.keyToEntry.put(key, entry);
        } else {
            // offer() runs on the passed key only when an equal key already has an entry; that
            // entry keeps the key it was created with.
            key.offer();
        }

        this.makeHead((Entry)entry);
        return (V) entry.pop();
    }

    /**
     * New keys go to the back, so a key that is put but never read is the first that
     * removeLeastRecent drains; existing keys keep their place.
     */
    public void put(K key, V value) {
        Entry entry = (Entry)this.keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry(key);
            this.makeTail(entry);
            this.keyToEntry.put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    /**
     * Example: put(A,x), put(B,y), get(A) leaves B at the back, so this returns y; the next call
     * finds B and then A empty, drops both and returns null.
     */
    @Nullable
    public V removeLeastRecent() {
        for (Entry entry = this.head.prev; !entry.equals(this.head); entry = entry.prev) {
            Object removed = entry.pop();
            if (removed != null) {
                return (V) removed;
            }

            // removeEntry leaves this entry's own prev pointer intact, and the loop follows it to
            // the next older entry.
            removeEntry(entry);
            this.keyToEntry.remove(entry.key);
            ((PoolKey)entry.key).offer();
        }

        return null;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;

        for (Entry entry = this.head.next; !entry.equals(this.head); entry = entry.next) {
            hadAtLeastOneItem = true;
            sb.append('{').append(entry.key).append(':').append(entry.getSize()).append("}, ");
        }

        if (hadAtLeastOneItem) {
            sb.delete(sb.length() - 2, sb.length());
        }

        return sb.append(" )").toString();
    }

    private void makeHead(Entry<K, V> entry) {
        this.removeEntry(entry);
        entry.prev = this.head;
        entry.next = this.head.next;
        this.updateEntry(entry);
    }

    private void makeTail(Entry<K, V> entry) {
        this.removeEntry(entry);
        entry.prev = this.head.prev;
        entry.next = this.head;
        this.updateEntry(entry);
    }

    private static <K, V> void removeEntry(Entry<K, V> entry) {
        entry.next.prev = entry.prev;
        entry.prev.next = entry.next;
    }

    private static <K, V> void updateEntry(Entry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }


    public static class Entry<K, V> {
        public final K key;
        public List<V> values;
        public Entry<K, V> next = this;
        public Entry<K, V> prev = this;

        public Entry() { this(null);}

        public Entry(K key) {this.key = key;}

        /**
         * Takes from the end of the list, so one key's values come back last in, first out; an
         * absent or empty list gives null.
         */
        @Nullable
        public V pop() {
            int valueSize = this.getSize();
            return valueSize > 0 ? this.values.remove(valueSize - 1) : null;
        }

        public int getSize() {
            return values != null ? values.size() : 0;

        }

    }

}
