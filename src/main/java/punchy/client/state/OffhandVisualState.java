/*
 * Decides whether the off-hand arm and its item are drawn, and which source owns that decision,
 * from a set of Inputs flags. resolve first applies overrides by rewriting the Inputs:
 * ItemAsks.offArmVisible, then BoatPaddles.offArmHolds, then the showEmptyOffhand config.
 * resolveBase then applies a fixed priority order and returns a Snapshot.
 */
package punchy.client.state;

import punchy.client.api.ItemAsks;
import punchy.client.boat.BoatPaddles;
import punchy.config.PunchyConfig;

public final class OffhandVisualState {

    public enum Owner {
        DUAL_HANDED,
        ANIMATION,
        ITEM,
        PROCEDURAL,
        EMPTY_HIDDEN,
        SUPPRESSED
    }

    public record Inputs(boolean hasRenderedItem,
                         boolean hasRenderableOverride,
                         boolean animationOwnsArm,
                         boolean dualHanded,
                         boolean proceduralVisible,
                         boolean suppress,
                         boolean hideIncoming,
                         boolean hideWhenEmpty,
                         boolean hardHide) {
    }

    public record Snapshot(Owner owner, boolean renderArm, boolean renderItem) {
    }

    private OffhandVisualState() {
    }

    public static Snapshot resolve(Inputs inputs) {
        boolean showEmpty = PunchyConfig.showEmptyOffhand();
        // With null inputs the API is never asked, and resolveBase returns SUPPRESSED.
        Boolean api = inputs == null ? null : ItemAsks.offArmVisible();
        if (api != null) {
            if (api) {
                // Forced visible: drop the empty-hand and hard hide flags.
                showEmpty = true;
                inputs = new Inputs(inputs.hasRenderedItem(), inputs.hasRenderableOverride(),
                        inputs.animationOwnsArm(), inputs.dualHanded(), inputs.proceduralVisible(),
                        inputs.suppress(), inputs.hideIncoming(), false, false);
            } else if (!inputs.dualHanded()) {
                // Forced hidden, unless both hands are posed together.
                showEmpty = false;
                // Forcing hidden works by setting hardHide, which resolveBase turns into
                // SUPPRESSED.
                inputs = new Inputs(inputs.hasRenderedItem(), inputs.hasRenderableOverride(),
                        inputs.animationOwnsArm(), inputs.dualHanded(), inputs.proceduralVisible(),
                        inputs.suppress(), inputs.hideIncoming(), inputs.hideWhenEmpty(), true);
            }
        }

        // A paddle held with no rendered item counts as a renderable override with every hide flag
        // cleared, including a hardHide set just above. Without a pose owner this resolves to ITEM
        // with arm and item drawn.
        if (inputs != null && !inputs.suppress() && !inputs.hasRenderedItem() && BoatPaddles.offArmHolds()) {
            return resolveBase(new Inputs(false, true, inputs.animationOwnsArm(), inputs.dualHanded(),
                    true, false, false, false, false));
        }

        // A bare hand with nothing to draw and no empty-hand or hard hide becomes procedurally
        // visible when empty off-hands are shown, so it resolves to PROCEDURAL unless suppress or
        // hideIncoming is set.
        if (inputs != null && !inputs.proceduralVisible() && !inputs.hasRenderedItem() && !inputs.hasRenderableOverride() && !inputs.hardHide() && !inputs.hideWhenEmpty() && showEmpty) {
            return resolveBase(new Inputs(false, false, inputs.animationOwnsArm(), inputs.dualHanded(),
                    true, inputs.suppress(), inputs.hideIncoming(), false, false));
        }
        return resolveBase(inputs);
    }

    /**
     * Checks run in a fixed order: hard hide, then policy hides without a pose owner, then an
     * empty-hand hide even with a pose owner. After that come a pose owner (dual-handed before
     * animation), then a visible item, then procedural, then EMPTY_HIDDEN.
     */
    private static Snapshot resolveBase(Inputs inputs) {
        if (inputs == null || inputs.hardHide()) {
            return new Snapshot(Owner.SUPPRESSED, false, false);
        }
        boolean hasVisualItem = inputs.hasRenderedItem() || inputs.hasRenderableOverride();
        boolean poseOwner = inputs.dualHanded() || inputs.animationOwnsArm();
        boolean hiddenEmptyHand = inputs.hideWhenEmpty() && !inputs.hasRenderedItem();
        boolean hiddenByPolicy = inputs.hideIncoming() || inputs.suppress() || hiddenEmptyHand;

        if (hiddenByPolicy && !poseOwner) {
            return new Snapshot(Owner.SUPPRESSED, false, false);
        }
        // Example: dualHanded with hideWhenEmpty and no rendered item is SUPPRESSED even though
        // the arm is posed; a rendered item makes hiddenEmptyHand false.
        if (hiddenEmptyHand) {
            return new Snapshot(Owner.SUPPRESSED, false, false);
        }
        if (poseOwner) {
            return new Snapshot(inputs.dualHanded() ? Owner.DUAL_HANDED : Owner.ANIMATION,
                    true, hasVisualItem && !inputs.suppress() && !inputs.hideIncoming());
        }
        if (hasVisualItem && !inputs.suppress() && !inputs.hideIncoming()) {
            return new Snapshot(Owner.ITEM, true, true);
        }
        if (inputs.proceduralVisible()) {
            return new Snapshot(Owner.PROCEDURAL, true, false);
        }
        return new Snapshot(Owner.EMPTY_HIDDEN, false, false);
    }
}
