/* Stand-in for Better Combat's WeaponRegistry: weapon attributes by item id (settable). */
package net.bettercombat.logic;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class WeaponRegistry {
    public static final Map<Identifier, Object> ATTRIBUTES = new HashMap<>();
    public static Object getAttributes(Identifier itemId) { return ATTRIBUTES.get(itemId); }
}
