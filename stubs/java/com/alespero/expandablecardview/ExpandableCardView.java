/*
 * Small working replacement for the ExpandableCardView library (com.alespero.expandablecardview),
 * which no registry here serves: a card with a title over its inner views, which stay hidden
 * while it is collapsed. A tap on the card opens or closes it.
 */
package com.alespero.expandablecardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableCardView extends LinearLayout {

    private final TextView title;
    private boolean expanded;
    private OnExpandedListener listener;

    public ExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableCardView);
        title.setText(array.getString(R.styleable.ExpandableCardView_title));
        array.recycle();
        addView(title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
                if (listener != null) {
                    listener.onExpandChanged(ExpandableCardView.this, expanded);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public void setOnExpandedListener(OnExpandedListener listener) {
        this.listener = listener;
    }

    public interface OnExpandedListener {

        void onExpandChanged(View v, boolean isExpanded);
    }
}
