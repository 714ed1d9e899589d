/*
 * Extra per-frame boat data that BoatRenderStateMixin adds to the boat render state, so one piece
 * of boat rendering can hand values to another through the state object.
 */
package punchy.client.render;

public interface BoatLidState {
    void punchy$setVy(double vy);
    double punchy$getVy();
    void punchy$setChestBoat(boolean chestBoat);
    boolean punchy$isChestBoat();
    void punchy$setInHand(boolean inHand);
    boolean punchy$isInHand();
    void punchy$setPlayerRiding(boolean riding);
    boolean punchy$isPlayerRiding();
    void punchy$setLidApplied(boolean applied);
    boolean punchy$isLidApplied();
    void punchy$setChestPose(float x, float y, float z, float rx, float ry, float rz);
    float punchy$getChestX();
    float punchy$getChestY();
    float punchy$getChestZ();
    float punchy$getChestRotX();
    float punchy$getChestRotY();
    float punchy$getChestRotZ();
    boolean punchy$isChestPoseValid();
    void punchy$setChestPoseValid(boolean valid);
    void punchy$setLidOpen(float open);
    float punchy$getLidOpen();
    void punchy$setLidVel(float velocity);
    float punchy$getLidVel();
    void punchy$setLidLastUpdateNanos(long nanos);
    long punchy$getLidLastUpdateNanos();
    void punchy$setLight(int packedUv);
    int punchy$getLight();
}
