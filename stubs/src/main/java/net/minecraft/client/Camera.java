/* Stand-in for the game's Camera: follows an entity's eye and turns by yaw/pitch/roll, keeping its direction vectors. */
package net.minecraft.client;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0f, 0f, -1f);
    private final Vector3f up = new Vector3f(0f, 1f, 0f);
    private final Vector3f left = new Vector3f(-1f, 0f, 0f);
    private Entity entity;
    private int matrixPropertiesDirty;
    public void setup(Entity entity, float partialTicks) {
        this.entity = entity;
        alignWithEntity(partialTicks);
    }
    private void alignWithEntity(float partialTicks) {
        setPosition(entity.getEyePosition());
        setRotation(entity.getYRot(), entity.getXRot(), 0f);
    }
    public void setRotation(float yaw, float pitch, float roll) {
        // Yaw 0 looks along +Z and positive pitch looks down, so -Z turns into the view direction.
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) -Math.toRadians(pitch), (float) -Math.toRadians(roll));
        forwards.set(0f, 0f, -1f).rotate(rotation);
        up.set(0f, 1f, 0f).rotate(rotation);
        left.set(-1f, 0f, 0f).rotate(rotation);
        matrixPropertiesDirty |= 3;
    }
    protected void setPosition(Vec3 position) { this.position = position; }
    public Vec3 position() { return position; }
    public Quaternionf rotation() { return rotation; }
}
