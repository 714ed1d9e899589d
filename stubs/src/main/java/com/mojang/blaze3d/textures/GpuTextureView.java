/* Stand-in for the renderer's texture view handle. */
package com.mojang.blaze3d.textures;

public interface GpuTextureView {}
