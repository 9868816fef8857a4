package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview): bindTarget puts the target in a
 * FrameLayout (which takes over the target's id and layout params) together with this view, which
 * draws a red bubble with white digits at the chosen corner.
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private int mOffsetX;
    private int mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBubblePaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setId(target.getId());
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity value is stored here; the library accepts only the corner, edge-centre and
        // centre combinations and throws IllegalStateException for others.
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        mOffsetX = Math.round(offsetX * scale);
        mOffsetY = Math.round(offsetY * scale);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        String text = mNumber < 0 ? "" : mNumber > 99 ? "99+" : String.valueOf(mNumber);
        int height = mNumber < 0 ? Math.round(8 * density) : Math.round(mTextPaint.getTextSize() + 6 * density);
        int width = Math.max(height, Math.round(mTextPaint.measureText(text) + 8 * density));
        Rect bubble = new Rect();
        Gravity.apply(mGravity, width, height, new Rect(0, 0, getWidth(), getHeight()), mOffsetX, mOffsetY,
                bubble, getLayoutDirection());
        canvas.drawRoundRect(new RectF(bubble), height / 2f, height / 2f, mBubblePaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(text, bubble.exactCenterX(), bubble.exactCenterY() - (metrics.ascent + metrics.descent) / 2,
                mTextPaint);
    }
}
