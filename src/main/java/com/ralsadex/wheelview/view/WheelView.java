/*
 * Keeps the wheel's position as initPosition plus a pixel offset, totalScrollY, and derives the
 * middle item from the two. Drags change the offset directly, and a fling runs InertiaTimerTask on
 * a single-thread executor. The rest goes through a main-looper handler: MSG_SETTLE calls
 * settle(), which animates to the nearest row with scrollBy(), and MSG_SELECTED calls
 * onItemSelected(), which reports the item and rebases initPosition so the offset returns to 0.
 * cancelFuture() stops both the fling and any settle animation, and it runs before a new fling,
 * settle or touch.
 */
package com.ralsadex.wheelview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallatec.R;
import com.ralsadex.wheelview.adapter.WheelAdapter;
import com.ralsadex.wheelview.interfaces.IPickerViewData;
import com.ralsadex.wheelview.listener.OnItemSelectedListener;
import com.ralsadex.wheelview.timer.InertiaTimerTask;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of items, one of them in the middle band between two divider lines: the
 * current item. Dragging scrolls it, a fling keeps it turning (InertiaTimerTask) and a tap brings
 * the tapped item to the middle; when it stops, it settles on the nearest item and tells its
 * OnItemSelectedListener. Integer items show at least two digits (9 shows as 09), IPickerViewData
 * items their picker text. A label (a unit such as "year") is drawn once beside the middle item, or
 * after every item when isCenterLabel(false).
 */
public class WheelView extends View {
    /** Redraw (sent by the inertia task while turning). */
    public static final int MSG_INVALIDATE = 1000;
    /** Turning stopped: settle on the nearest item. */
    public static final int MSG_SETTLE = 2000;
    /** Settled: report the current item. */
    public static final int MSG_SELECTED = 3000;

    /**
     * This is the delay between settle steps; each step covers a quarter of the remaining
     * distance.
     */
    private static final int SETTLE_STEP_MS = 10;

    /**
     * Bound to the main looper, so invalidate, settle and the listener callback run on the UI
     * thread whichever thread sends the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SETTLE:
                    settle();
                    break;
                case MSG_SELECTED:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };
    private final GestureDetector gestureDetector;
    /**
     * Not final, because fling() replaces it once onDetachedFromWindow has shut it down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Holds the running fling task, or null when there is none.
     */
    private ScheduledFuture<?> future;
    /**
     * Holds the settle step posted on the handler, or null when there is none, so cancelFuture can
     * remove it.
     */
    private Runnable settleStep;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean isCenterLabel = true;
    private boolean isLoop = true;
    private boolean isAlphaGradient;
    private int gravity = Gravity.CENTER;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int labelToContentMargin;
    private float itemHeight;

    /** Scroll distance from the initial item, in px; positive moves later items up. */
    private volatile float totalScrollY;
    /**
     * The offset is measured from this item; setCurrentItem and onItemSelected move it to the
     * current item and zero the offset. The offset is volatile because the fling task runs on the
     * executor's thread.
     */
    private int initPosition;
    /**
     * Holds the last set or reported item; getCurrentItem falls back to it while itemHeight is 0.
     */
    private int selectedItem;
    /**
     * Holds the raw screen Y of the previous touch event, used for move deltas; downY and downTime
     * are kept only for tap detection.
     */
    private float previousY;
    private float downY;
    private long downTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int textColorOut = 0xFFA8A8A8;
        int textColorCenter = 0xFF2A2A2A;
        int dividerColor = 0xFFD5D5D5;
        // The default text size is 15 sp converted to px; XML attributes override it along with
        // the colours and spacing.
        float textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
            gravity = a.getInt(R.styleable.WheelView_gravity, Gravity.CENTER);
            textColorOut = a.getColor(R.styleable.WheelView_wheelview_textColorOut, textColorOut);
            textColorCenter = a.getColor(R.styleable.WheelView_wheelview_textColorCenter, textColorCenter);
            dividerColor = a.getColor(R.styleable.WheelView_wheelview_dividerColor, dividerColor);
            textSize = a.getDimension(R.styleable.WheelView_wheelview_textSize, textSize);
            lineSpacingMultiplier = a.getFloat(R.styleable.WheelView_wheelview_lineSpacingMultiplier, lineSpacingMultiplier);
            a.recycle();
        }
        outerPaint.setColor(textColorOut);
        centerPaint.setColor(textColorCenter);
        labelPaint.setColor(textColorCenter);
        dividerPaint.setColor(dividerColor);
        // Divider lines are at least 1 px wide, and 1 dp on denser screens.
        dividerPaint.setStrokeWidth(Math.max(1f, density));
        outerPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        labelPaint.setTextSize(textSize);
        labelToContentMargin = (int) (4 * density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // Hands the motion to the inertia task; the true return lets onTouchEvent skip
                // settling on that ACTION_UP.
                fling(velocityY);
                return true;
            }
        });
        // Sets itemHeight from the default paint before the first measure.
        remeasureItemHeight();
    }

    // region configuration

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the previous initPosition if it still fits the new adapter; otherwise it moves to
        // the last item, or to 0 when the adapter is empty.
        setCurrentItem(Math.min(initPosition, Math.max(0, getItemsCount() - 1)));
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Whether the wheel turns round from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public boolean isLoop() {
        return isLoop;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            outerPaint.setTextSize(px);
            centerPaint.setTextSize(px);
            remeasureItemHeight();
        }
    }

    /** Size of the middle label, in sp. */
    public void setCenterLabelTextSize(float size) {
        if (size > 0) {
            labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        labelPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        outerPaint.setTypeface(typeface);
        centerPaint.setTypeface(typeface);
        labelPaint.setTypeface(typeface);
        remeasureItemHeight();
    }

    /** How many items show at once; an even count shows one more, so one item is in the middle. */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            // For example, 4 becomes 5 and 7 stays 7.
            itemsVisible = count % 2 == 0 ? count + 1 : count;
            requestLayout();
        }
    }

    /** Gravity.CENTER, LEFT/START or RIGHT/END: where the items' text goes across the wheel. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Row height as a multiple of the text height. */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            remeasureItemHeight();
        }
    }

    /** Whether items fade the farther they are from the middle. */
    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /** true: the label is drawn once, beside the middle item; false: after every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        invalidate();
    }

    /** Gap between an item's text and the label, in px. */
    public void setLabelToContentMargin(int margin) {
        labelToContentMargin = margin;
        invalidate();
    }

    // endregion

    // region position

    /** The item in the middle. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // With no row height yet, the offset can't be turned into rows.
        if (itemHeight <= 0) {
            return selectedItem;
        }
        // Rounds the offset to whole rows: initPosition 3, itemHeight 40 and totalScrollY 90 give
        // 3 + round(2.25) = 5. In a loop of 10 items, 12 wraps to 2.
        return normalize(initPosition + Math.round(totalScrollY / itemHeight));
    }

    /** Puts the item in the middle at once, without telling the listener. */
    public void setCurrentItem(int index) {
        // Stops any fling or settle first; otherwise it would keep moving the wheel away from the
        // new item.
        cancelFuture();
        int count = getItemsCount();
        // Out-of-range indices clamp to the first or last item, and the index is 0 when there are
        // no items.
        int position = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        initPosition = position;
        selectedItem = position;
        totalScrollY = 0;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** The wheel's own handler: MSG_INVALIDATE, MSG_SETTLE and MSG_SELECTED. */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Stops turning (a fling or a settle in progress). */
    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts the fling task if it is in the middle of a run.
            future.cancel(true);
            future = null;
        }
        if (settleStep != null) {
            handler.removeCallbacks(settleStep);
            settleStep = null;
        }
    }

    private int normalize(int position) {
        // Needs at least one item, because with looping the modulo by count would divide by zero;
        // getCurrentItem and onDraw return before calling this when there are none. The double
        // modulo maps negatives into range, so -1 with 10 items gives 9; without looping,
        // positions clamp to the ends.
        int count = getItemsCount();
        if (isLoop) {
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(position, count - 1));
    }

    private void fling(float velocityY) {
        cancelFuture();
        // onDetachedFromWindow shuts the executor down; a fresh one lets a reattached wheel fling
        // again.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        // Starts at once and repeats 5 ms after each run ends, until cancelled.
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Scrolls to the nearest item, a little every few ms, then reports it. */
    private void settle() {
        cancelFuture();
        if (itemHeight <= 0) {
            // Without a row height there is nothing to snap to, so the item is reported at once.
            onItemSelected();
            return;
        }
        // Finds the offset into the current row, kept in [0, itemHeight) even when scrolled
        // backwards. With rows of 40, -50 gives 30, which is past halfway, so it scrolls +10 to
        // -40. 90 gives 10, so it scrolls -10 to 80.
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        float remaining = offset > itemHeight / 2 ? itemHeight - offset : -offset;
        scrollBy(remaining);
    }

    /** Scrolls by distance px in small steps, then reports the item in the middle. */
    private void scrollBy(final float distance) {
        cancelFuture();
        settleStep = new Runnable() {
            private float left = distance;

            @Override
            public void run() {
                float step = left * 0.25f;
                // The last small piece is taken whole so left reaches exactly 0. A 40 px move
                // takes nine quarter steps until about 3 px remain, then finishes in one step.
                if (Math.abs(left) <= 1f || Math.abs(step) < 1f) {
                    step = left;
                }
                totalScrollY += step;
                left -= step;
                invalidate();
                if (left == 0f) {
                    settleStep = null;
                    // Snaps to a whole row to drop the float drift of the steps before reporting.
                    totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
                    handler.sendEmptyMessage(MSG_SELECTED);
                } else {
                    handler.postDelayed(this, SETTLE_STEP_MS);
                }
            }
        };
        // The first step runs on the next pass of the main looper, and later ones follow every
        // SETTLE_STEP_MS.
        handler.post(settleStep);
    }

    private void onItemSelected() {
        selectedItem = getCurrentItem();
        // Rebases the position: the current item becomes initPosition and the offset becomes 0.
        // getCurrentItem is unchanged, while clamp's bounds and later offsets now count from here.
        if (itemHeight > 0) {
            initPosition = selectedItem;
            totalScrollY = 0;
        }
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    // endregion

    // region measure and draw

    private void remeasureItemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // For example, a font 20 px tall with the default multiplier 1.6 gives rows of 32 px.
        itemHeight = lineSpacingMultiplier * (fm.bottom - fm.top);
        requestLayout();
        invalidate();
    }

    /** The text an item shows. */
    public String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            // Zero-padded to two digits in the default locale, so 123 stays "123" and -5 shows as
            // "-5".
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for itemsVisible rows: 7 rows of 32 px give 224 px, unless the parent's spec
        // decides otherwise.
        int height = (int) Math.ceil(itemHeight * itemsVisible);
        float widest = 0;
        // The width comes from the widest item text, measured with the middle paint over every
        // item, plus the label and its margin.
        for (int i = 0; i < getItemsCount(); i++) {
            widest = Math.max(widest, centerPaint.measureText(getContentText(adapter.getItem(i))));
        }
        if (label != null && !label.isEmpty()) {
            widest += labelToContentMargin + labelPaint.measureText(label);
        }
        int width = resolveSize((int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float firstLineY = centerY - itemHeight / 2;
        float secondLineY = centerY + itemHeight / 2;
        // The dividers frame the middle row and are drawn even when there are no items.
        canvas.drawLine(0, firstLineY, getWidth(), firstLineY, dividerPaint);
        canvas.drawLine(0, secondLineY, getWidth(), secondLineY, dividerPaint);
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        // Splits the offset into whole rows and a remainder in [0, itemHeight). A totalScrollY of
        // -50 with rows of 40 gives steps -2 and offset 30, so item first is drawn 30 px above the
        // centre.
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - steps * itemHeight;
        int first = initPosition + steps;
        // k runs from -half to half + 1, so with 7 visible it runs from -4 to 5. That is one row
        // past the top edge and two past the bottom, because the remainder only shifts rows
        // upward.
        int half = itemsVisible / 2 + 1;
        boolean hasLabel = label != null && !label.isEmpty();
        float labelWidth = hasLabel ? labelPaint.measureText(label) + labelToContentMargin : 0;
        for (int k = -half; k <= half + 1; k++) {
            int position = first + k;
            // Without looping, rows before the first item or after the last are left empty.
            if (!isLoop && (position < 0 || position >= count)) {
                continue;
            }
            String text = getContentText(adapter.getItem(normalize(position)));
            if (hasLabel && !isCenterLabel) {
                text = text + label;
            }
            float y = centerY + k * itemHeight - offset;
            // A row counts as middle while its centre is within half a row of the wheel's centre.
            boolean inMiddle = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = inMiddle ? centerPaint : outerPaint;
            int alpha = 255;
            if (!inMiddle && isAlphaGradient) {
                float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
                // Fades linearly to 20% opacity at the top and bottom edges; halfway to an edge
                // gives 255 * 0.6 = 153.
                alpha = (int) (255 * (1f - 0.8f * distance));
            }
            int savedAlpha = paint.getAlpha();
            // Scales the paint's own alpha rather than replacing it, then restores it after
            // drawing so the set colour keeps its alpha.
            paint.setAlpha(alpha * savedAlpha / 255);
            float textWidth = paint.measureText(text);
            // With a centred label, the text and label are positioned as one block.
            float blockWidth = textWidth + (hasLabel && isCenterLabel ? labelWidth : 0);
            float x = startX(blockWidth);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Places the text so its vertical centre lies on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, x, baseline, paint);
            paint.setAlpha(savedAlpha);
            if (hasLabel && isCenterLabel && inMiddle) {
                canvas.drawText(label, x + textWidth + labelToContentMargin, baseline, labelPaint);
            }
        }
    }

    private float startX(float blockWidth) {
        // START and END are resolved against the layout direction; any other horizontal gravity
        // centres the block and ignores padding.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            return getPaddingLeft();
        }
        if (horizontal == Gravity.RIGHT) {
            return getWidth() - getPaddingRight() - blockWidth;
        }
        return (getWidth() - blockWidth) / 2f;
    }

    // endregion

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is not consumed.
        if (getItemsCount() == 0) {
            return false;
        }
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                // Uses the raw screen Y for move deltas and the view-relative Y for the tap
                // distance.
                previousY = event.getRawY();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                // Stops a parent scroll container from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which raises totalScrollY and brings
                // later items up.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY = clamp(totalScrollY + dy);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // A fling has already started the inertia task, which takes over from here.
                if (flung) {
                    break;
                }
                // Counts as a tap when the finger moved less than a quarter row and lifted within
                // 200 ms.
                boolean tap = Math.abs(event.getY() - downY) < itemHeight / 4
                        && System.currentTimeMillis() - downTime < 200;
                if (tap && event.getAction() == MotionEvent.ACTION_UP) {
                    // Counts rows from the centre to the tap. At 280 px tall with rows of 40, a
                    // tap at y 220 gives 2, so the wheel scrolls 80 px and brings that item to the
                    // middle.
                    float rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    float target = clamp(totalScrollY + rows * itemHeight);
                    scrollBy(target - totalScrollY);
                } else {
                    // Drags, slow presses, cancels and any other action snap to the nearest row.
                    settle();
                }
                performClick();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Keeps the scroll within the first and last item unless the wheel turns round. */
    private float clamp(float scrollY) {
        if (isLoop) {
            return scrollY;
        }
        // Without looping, offsets stop at the first and last item: initPosition 3 of 10 items
        // with rows of 40 allows -120 to 240.
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        return Math.max(top, Math.min(scrollY, bottom));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any turning and ends the executor's thread once the view leaves the window.
        cancelFuture();
        executor.shutdownNow();
    }
}
