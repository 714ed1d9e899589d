/* Stand-in for the game's Registry: holders by id and ids by value. */
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, Holder.Reference<T>> byId = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();
    public T register(Identifier id, Holder.Reference<T> holder) {
        // A repeated id overwrites the old holder here, but the game's registry throws on
        // duplicates.
        byId.put(id, holder);
        keys.put(holder.value(), id);
        return holder.value();
    }
    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    public Identifier getKey(T value) { return keys.get(value); }
}
