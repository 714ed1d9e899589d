/* Stand-in for the game's registry Holder: a registered value and the tags it is in (settable). */
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    class Reference<T> implements Holder<T> {
        public final Set<TagKey<T>> tags = new HashSet<>();
        private final T value;
        public Reference(T value) { this.value = value; }
        @Override public T value() { return value; }
        public boolean is(TagKey<T> tag) { return tags.contains(tag); }
    }
}
