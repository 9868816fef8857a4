package q.rorbin.badgeview;

/**
 * Stand-in for BadgeView's Badge (q.rorbin.badgeview): a number bubble drawn over a bound view.
 */
public interface Badge {

    /** Gravity flags for the bubble's corner of the target, e.g. Gravity.TOP | Gravity.END. */
    Badge setBadgeGravity(int gravity);

    /** Distance of the bubble from that corner's edges; negative values move it outwards. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** 0 hides the bubble, above 99 shows "99+", below 0 shows a dot. */
    Badge setBadgeNumber(int badgeNumber);
}
