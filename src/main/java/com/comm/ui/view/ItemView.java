/*
 * Builds a settings-style row from XML attributes: it inflates one of two row layouts into itself,
 * binds the child views through ViewHolder, and applies the title, small title, content, images,
 * red dot, divider and colors from the styled attributes before recycling them. After
 * construction, the public setters and getters read or change those same child views through the
 * holder. The small-title layout is picked only when the comm_smallTitle attribute is set;
 * otherwise smallTitleView stays null and setSmallTitle does nothing.
 */
package com.comm.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvirio.R;

/**
 * List row with a title, optional small title, content text, left/right images and a divider line.
 */
public class ItemView extends LinearLayout {
    /**
     * Child views of the inflated layout, created once in initViews and used by every getter and
     * setter.
     */
    private ViewHolder holder;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Non-null only when the small-title layout was inflated.
     */
    private TextView smallTitleView;

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Attributes are read from this TypedArray until recycle() at the end of initViews, so
        // every attribute read must come before that call.
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        View localView;
        // A null comm_smallTitle selects the base layout, and any set value selects the layout
        // that contains tv_small_title.
        if (type.getString(R.styleable.ItemView_comm_smallTitle) == null) {
            localView = inflater.inflate(R.layout.comm_view_item_base, this, true);
        } else {
            localView = inflater.inflate(R.layout.comm_view_item_base_small_title, this, true);
            smallTitleView = localView.findViewById(R.id.tv_small_title);
        }
        // The holder must be built after inflation, since it looks its views up among the children
        // just attached to this view.
        holder = new ViewHolder(localView);
        String title = type.getString(R.styleable.ItemView_comm_title);
        holder.titleView.setText(title);
        boolean showRedPoint = type.getBoolean(R.styleable.ItemView_comm_showRedPoint, false);
        // The red dot is hidden when the attribute is absent.
        holder.redPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
        String smallTitle = type.getString(R.styleable.ItemView_comm_smallTitle);
        // This checks the same attribute that chose the layout above, so smallTitleView is
        // non-null whenever this branch runs.
        if (smallTitle != null) {
            smallTitleView.setText(smallTitle);
        }
        Drawable leftDrawable = type.getDrawable(R.styleable.ItemView_comm_leftSrc);
        // The drawable is applied as the view's background, not its image source; with no
        // attribute, the left image keeps the visibility set in the layout.
        if (leftDrawable != null) {
            holder.leftImage.setVisibility(VISIBLE);
            holder.leftImage.setBackground(leftDrawable);
        }
        Drawable rightDrawable = type.getDrawable(R.styleable.ItemView_comm_rightSrc);
        // A right drawable reveals the whole point-image container, while the drawable itself goes
        // on rightImage's background.
        if (rightDrawable != null) {
            holder.pointImageLayout.setVisibility(VISIBLE);
            holder.rightImage.setBackground(rightDrawable);
        }
        String content = type.getString(R.styleable.ItemView_comm_itemContent);
        if (content != null) {
            holder.contentView.setVisibility(VISIBLE);
            holder.contentView.setText(content);
        }
        boolean showLine = type.getBoolean(R.styleable.ItemView_comm_showLine, false);
        holder.lineView.setVisibility(showLine ? VISIBLE : GONE);
        // When the attributes are absent, content text falls back to the color_999999 resource and
        // the title to color_212126.
        int color = type.getColor(R.styleable.ItemView_comm_itemContentColor, getResources().getColor(R.color.color_999999));
        if (holder.contentView != null) {
            holder.contentView.setTextColor(color);
        }
        int titleColor = type.getColor(R.styleable.ItemView_comm_left_itemContentColor, getResources().getColor(R.color.color_212126));
        if (holder.titleView != null) {
            holder.titleView.setTextColor(titleColor);
        }
        type.recycle();
    }

    public String getContent() {
        // Trimmed, so text made only of spaces reads back as an empty string.
        return holder.contentView.getText().toString().trim();
    }

    public View getContentView() {
        return holder.contentView;
    }

    public ImageView getLeftIv() {
        return holder.leftImage;
    }

    public void setContent(String content) {
        // Shows the content view in case the layout or the attributes left it hidden.
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(content);
    }

    /**
     * 设置左标题颜色
     *
     * @param color color
     */
    public void setLeftContentColor(int color) {
        if (holder.titleView != null) {
            holder.titleView.setTextColor(color);
        }
    }

    public void setLeftImage(int resId) {
        // Sets the background, like the comm_leftSrc attribute, and reveals the left image.
        holder.leftImage.setBackgroundResource(resId);
        holder.leftImage.setVisibility(View.VISIBLE);
    }

    public void setRightImage(int resId) {
        // Only the image changes; the container's visibility stays as the attributes set it.
        holder.rightImage.setBackgroundResource(resId);
    }

    public void setRightIvVisible(boolean visible) {
        if (visible) {
            holder.arrowImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the arrow's space in the row. Its right margin is zeroed and is not
            // restored if the arrow is shown again later.
            holder.arrowImage.setVisibility(View.INVISIBLE);
            // The cast requires the arrow's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.arrowImage.getLayoutParams();
            layoutParams.rightMargin = 0;
            holder.arrowImage.setLayoutParams(layoutParams);
        }
    }

    public void setSmallTitle(String title) {
        if (smallTitleView != null) {
            smallTitleView.setText(title);
            smallTitleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        holder.titleView.setText(title);
        holder.titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleAndBold(String title) {
        holder.titleView.setText(title);
        holder.titleView.setVisibility(View.VISIBLE);
        // The bold typeface stays in effect for later setTitle calls, which change only the text.
        holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    class ViewHolder {
        ImageView leftImage;
        TextView titleView;
        TextView contentView;
        ImageView redPoint;
        ImageView rightImage;
        RelativeLayout pointImageLayout;
        ImageView arrowImage;
        ImageView lineView;

        ViewHolder(View rootView) {
            // Lookups go through the enclosing ItemView's findViewById, which finds these children
            // because the layout was inflated into this view.
            leftImage = (ImageView) findViewById(R.id.image_left);
            titleView = (TextView) findViewById(R.id.tv_title);
            contentView = (TextView) findViewById(R.id.tv_content);
            redPoint = (ImageView) findViewById(R.id.image_red_point);
            rightImage = (ImageView) findViewById(R.id.image_right);
            pointImageLayout = (RelativeLayout) findViewById(R.id.layout_point_image);
            arrowImage = (ImageView) findViewById(R.id.image_arrow);
            lineView = findViewById(R.id.line);
        }
    }
}
