/*
 * Whether Iris draws with a shader pack. Iris's API is touched only once the mod list says Iris is
 * loaded, so its classes are never needed without it.
 */
package punchy.compat;

import net.irisshaders.iris.api.v0.IrisApi;

import punchy.platform.Services;

public final class IrisShaderPackCompat {

    private IrisShaderPackCompat() {
    }

    public static boolean isShaderPackInUse() {
        return Services.PLATFORM.isModLoaded("iris") && IrisApi.getInstance().isShaderPackInUse();
    }
}
