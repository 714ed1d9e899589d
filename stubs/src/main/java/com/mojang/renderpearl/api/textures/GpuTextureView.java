/* Stand-in for the renderer's texture view handle. */
package com.mojang.renderpearl.api.textures;

public interface GpuTextureView {}
