/*
 * Keeps an ordered list of stickers, drawn after the children in list order so later ones sit on
 * top, plus one selected sticker that is outlined with a delete cross and a zoom handle. Touches
 * are intercepted on DOWN only when they hit a handle or a sticker. onTouchEvent then picks a mode
 * on DOWN, changes the selected sticker's matrix on each MOVE, and on UP classifies the gesture as
 * a delete, a zoom end, a click or double tap, or a drag end. The mode, the last point and the
 * zoom's distance and angle are shared across these events, which must arrive in order.
 */
package com.kx.baselibrary.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kx.baselibrary.utils.DisplayUtil;
import com.kx.baselibrary.view.sticker.core.Sticker;
import com.kx.baselibrary.view.sticker.core.sticker.DrawableResourceSticker;
import com.kx.baselibrary.view.sticker.core.sticker.StickerUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers over its children. A touched sticker is selected: one finger drags it, the handle
 * at its lower right corner (or two fingers) zooms and turns it, and the cross at its upper left
 * corner deletes it.
 */
public class StickerView extends FrameLayout {
    /**
     * The gesture mode held between DOWN and UP; DELETE means the finger went down on the cross.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, DELETE = 3;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The drawn radius of both icons; their touch area is 1.5 times this.
     */
    private final float iconRadius;
    private final int touchSlop;
    private Sticker current;
    private OnStickerOperationListener listener;
    /**
     * When true, drags keep the selected sticker's centre inside the view.
     */
    private boolean constrained;
    private int mode = NONE;
    private float downX, downY, lastX, lastY;
    /**
     * The distance and angle in degrees from the zoom pivot at the previous event. Each MOVE
     * applies only the change since then, so these hold the latest values, not the values at the
     * start of the gesture.
     */
    private float startDistance, startAngle;
    /**
     * With lastClicked, lets a second click on the same sticker within the double-tap timeout
     * count as a double tap.
     */
    private long lastClickTime;
    private Sticker lastClicked;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 10 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.WHITE);
        iconPaint.setStrokeWidth(2 * density);
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Adds the sticker in the middle, half the view's width at most, and selects it.
     */
    public void addSticker(final Sticker sticker) {
        // Before the first layout the width is 0 and centring would fail, so the call is posted
        // again until the view has a width.
        if (getWidth() == 0) {
            post(() -> addSticker(sticker));
            return;
        }
        // A view 1080 wide and a sticker 800 wide give min(1, 540 / 800) = 0.675; a sticker 300
        // wide keeps scale 1.
        float scale = Math.min(1f, getWidth() / 2f / sticker.getWidth());
        // setScale replaces any transform the sticker already had.
        sticker.getMatrix().setScale(scale, scale);
        // Centres using the scaled size, so the sticker's middle lands at the view's middle.
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /**
     * Restores a saved sticker: its picture is loaded from url and placed at the saved size, centre
     * and angle (given for a screen 320 wide).
     */
    public void addUrlSticker(final StickerUrl data) {
        // Asynchronous: the sticker appears only when the image arrives and is not selected; loads
        // that finish out of order change the stacking order.
        Glide.with(getContext()).load(data.getUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Sticker sticker = new DrawableResourceSticker(resource);
                sticker.setStickerId(data.getStickerId());
                sticker.setMaterialId(data.getMaterialId());
                // The saved w, x and y values are multiplied by unit, which is the reciprocal of
                // DisplayUtil.getDisplayWith320Scale().
                float unit = 1f / DisplayUtil.getDisplayWith320Scale();
                // Chosen so that the displayed width equals data.getW() * unit.
                float scale = data.getW() * unit / sticker.getWidth();
                sticker.getMatrix().setScale(scale, scale);
                // The order matters: scale, move the sticker's centre to the origin, rotate it
                // about that point by getR() degrees, then move it so that the saved x and y
                // become its centre.
                sticker.getMatrix().postTranslate(-sticker.getWidth() * scale / 2, -sticker.getHeight() * scale / 2);
                sticker.getMatrix().postRotate(data.getR());
                sticker.getMatrix().postTranslate(data.getX() * unit, data.getY() * unit);
                stickers.add(sticker);
                invalidate();
                if (listener != null) {
                    listener.onStickerAdded(sticker);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Returns false when nothing is selected; otherwise the listener hears of the removal after
     * the redraw is requested.
     */
    public boolean removeCurrentSticker() {
        if (current == null) {
            return false;
        }
        Sticker removed = current;
        stickers.remove(removed);
        current = null;
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
        return true;
    }

    /**
     * Unlike removeCurrentSticker, this notifies no listener.
     */
    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    public void clearCurrentStickerSelect() {
        current = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so stickers cover them.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null) {
            PointF[] c = corners(current);
            // Joins corners 0-1-2-3; (i + 1) % 4 closes the outline back to corner 0.
            for (int i = 0; i < 4; i++) {
                canvas.drawLine(c[i].x, c[i].y, c[(i + 1) % 4].x, c[(i + 1) % 4].y, linePaint);
            }
            // The cross is drawn on corner 0 and the zoom ring on corner 2, the same corners that
            // handleAt hit-tests.
            drawIcon(canvas, c[0], Color.RED, true);
            drawIcon(canvas, c[2], Color.BLUE, false);
        }
    }

    private void drawIcon(Canvas canvas, PointF at, int color, boolean cross) {
        // The paint is shared, so style and colour are reset on each call; the ring branch leaves
        // it in STROKE.
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(color);
        canvas.drawCircle(at.x, at.y, iconRadius, iconPaint);
        iconPaint.setColor(Color.WHITE);
        float d = iconRadius / 2;
        if (cross) {
            canvas.drawLine(at.x - d, at.y - d, at.x + d, at.y + d, iconPaint);
            canvas.drawLine(at.x - d, at.y + d, at.x + d, at.y - d, iconPaint);
        } else {
            iconPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(at.x, at.y, d, iconPaint);
        }
    }

    /**
     * Upper left, upper right, lower right, lower left, in view coordinates.
     */
    private static PointF[] corners(Sticker s) {
        // Maps the local corners through the sticker's matrix, so the outline follows its scale
        // and rotation.
        return new PointF[]{s.map(0, 0), s.map(s.getWidth(), 0), s.map(s.getWidth(), s.getHeight()), s.map(0, s.getHeight())};
    }

    private boolean near(PointF p, float x, float y) {
        // The hit radius is 15 dp, larger than the 10 dp icon, to make it easier to touch.
        return Math.hypot(p.x - x, p.y - y) <= iconRadius * 1.5f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a DOWN on a handle or a sticker is taken; the rest of that gesture then comes
        // straight to onTouchEvent. Other touches reach the children first, and onTouchEvent still
        // gets the DOWN if no child takes it.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && (handleAt(ev.getX(), ev.getY()) != NONE || findSticker(ev.getX(), ev.getY()) != null);
    }

    private int handleAt(float x, float y) {
        if (current == null) {
            return NONE;
        }
        PointF[] c = corners(current);
        // The cross is tested first, so it wins where the two areas overlap on a very small
        // sticker.
        return near(c[0], x, y) ? DELETE : near(c[2], x, y) ? ZOOM : NONE;
    }

    private Sticker findSticker(float x, float y) {
        // Searches from the end so the topmost sticker under the point is picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                // The selected sticker's handles take priority over any sticker body under the
                // finger.
                mode = handleAt(x, y);
                if (mode == NONE) {
                    current = findSticker(x, y);
                    mode = current == null ? NONE : DRAG;
                }
                if (current == null) {
                    invalidate();
                    if (listener != null) {
                        listener.onStickerNotClicked();
                    }
                    // Returning false on DOWN means the rest of this gesture is not delivered
                    // here.
                    return false;
                }
                if (mode == ZOOM) {
                    // A one-finger zoom measures from the sticker's centre, which is also the
                    // pivot.
                    startZoom(current.getMappedCenterPoint(), x, y);
                }
                if (listener != null) {
                    listener.onStickerTouchedDown(current);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a two-finger zoom; distance and angle are then
                // measured between the two fingers, but applied about the sticker's centre.
                if (current != null && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    startZoom(new PointF(event.getX(0), event.getY(0)), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (current != null && mode == ZOOM && event.getPointerCount() == 2) {
                    // The pointer count is still 2 during POINTER_UP, so 1 - actionIndex is the
                    // finger that stays. Distance and angle are re-based on it relative to the
                    // centre, so the zoom continues with one finger without a jump.
                    int rest = 1 - event.getActionIndex();
                    PointF centre = current.getMappedCenterPoint();
                    float rx = event.getX(rest);
                    float ry = event.getY(rest);
                    startDistance = (float) Math.hypot(rx - centre.x, ry - centre.y);
                    startAngle = (float) Math.toDegrees(Math.atan2(ry - centre.y, rx - centre.x));
                    // mode stays ZOOM, so the remaining finger becomes the reference point.
                    lastX = rx;
                    lastY = ry;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return true;
                }
                if (mode == DRAG) {
                    current.getMatrix().postTranslate(x - lastX, y - lastY);
                    // Applied after each step of movement, so a constrained sticker stops at the
                    // edge instead of snapping back later.
                    constrain();
                } else if (mode == ZOOM) {
                    PointF pivot = current.getMappedCenterPoint();
                    // With two fingers, distance and angle are taken between the fingers; with
                    // one, between the finger and the centre. Either way the pivot is the
                    // sticker's centre.
                    PointF from = event.getPointerCount() > 1 ? new PointF(event.getX(0), event.getY(0)) : pivot;
                    float tx = event.getPointerCount() > 1 ? event.getX(1) : x;
                    float ty = event.getPointerCount() > 1 ? event.getY(1) : y;
                    float distance = (float) Math.hypot(tx - from.x, ty - from.y);
                    float angle = (float) Math.toDegrees(Math.atan2(ty - from.y, tx - from.x));
                    // Skips the first step if the finger started exactly on the pivot, which would
                    // otherwise divide by zero.
                    if (startDistance > 0) {
                        // If startDistance is 100 and distance is 120, the current size grows by
                        // 1.2; an angle change from 30 to 45 turns the sticker by 15 degrees.
                        float scale = distance / startDistance;
                        current.getMatrix().postScale(scale, scale, pivot.x, pivot.y);
                        current.getMatrix().postRotate(angle - startAngle, pivot.x, pivot.y);
                    }
                    // Stored after every move, so the next move scales and rotates only by its own
                    // change.
                    startDistance = distance;
                    startAngle = angle;
                }
                // Drag deltas use the event's primary position.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                finishGesture(x, y);
                return true;
            // Cancel and other actions are consumed without changes; mode is reset at the next
            // DOWN.
            default:
                return true;
        }
    }

    private void startZoom(PointF from, float x, float y) {
        startDistance = (float) Math.hypot(x - from.x, y - from.y);
        startAngle = (float) Math.toDegrees(Math.atan2(y - from.y, x - from.x));
        if (listener != null) {
            listener.onStickerZoomStart(current);
        }
    }

    private void finishGesture(float x, float y) {
        if (current == null) {
            return;
        }
        // Compares the UP point with the DOWN point only, so a drag that ends where it began
        // counts as a click.
        boolean moved = Math.hypot(x - downX, y - downY) > touchSlop;
        if (mode == DELETE) {
            // The sticker is deleted only if the finger both went down and came up on the cross;
            // sliding off it keeps the sticker.
            if (handleAt(x, y) == DELETE) {
                removeCurrentSticker();
            }
        } else if (mode == ZOOM) {
            if (listener != null) {
                listener.onStickerZoomFinished(current);
            }
        } else if (!moved) {
            long now = System.currentTimeMillis();
            if (listener != null) {
                listener.onStickerClicked(current);
                // onStickerClicked comes first; a second tap on the same sticker within
                // ViewConfiguration.getDoubleTapTimeout() also fires onStickerDoubleTapped.
                if (lastClicked == current && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    listener.onStickerDoubleTapped(current);
                }
            }
            // Recorded even without a listener. Each tap refreshes the time, so a third quick tap
            // is also reported as a double tap.
            lastClicked = current;
            lastClickTime = now;
        } else if (listener != null) {
            listener.onStickerDragFinished(current);
        }
        mode = NONE;
        invalidate();
    }

    /**
     * Keeps the centre of the dragged sticker inside the view.
     */
    private void constrain() {
        if (!constrained) {
            return;
        }
        PointF c = current.getMappedCenterPoint();
        // With a width of 1000 and the centre at x 1050, dx is -50; a centre already inside gives
        // 0.
        float dx = Math.max(0, Math.min(getWidth(), c.x)) - c.x;
        float dy = Math.max(0, Math.min(getHeight(), c.y)) - c.y;
        current.getMatrix().postTranslate(dx, dy);
    }

    /**
     * Implementers receive these calls from the touch handlers and from the add and remove
     * methods; every call except onStickerNotClicked passes the sticker concerned.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomStart(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerNotClicked();
    }
}
