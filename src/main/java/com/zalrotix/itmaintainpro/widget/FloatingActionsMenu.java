/*
 * A vertical column whose buttons come from the layout, plus a toggle built in code. The toggle
 * flips expanded and shows or hides every other child.
 */
package com.zalrotix.itmaintainpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrotix.itmaintainpro.R;

/**
 * Column of action buttons above a "+" button that shows and hides them; collapse() hides them.
 */
public class FloatingActionsMenu extends LinearLayout {
    private final Button toggle;
    private boolean expanded;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        toggle = new Button(context);
        toggle.setBackgroundColor(getResources().getColor(R.color.com_blue));
        toggle.setTextColor(getResources().getColor(R.color.com_white));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The toggle is added after inflation, so it is the last child and sits below the inflated
        // buttons.
        addView(toggle);
        // Starts collapsed, which hides the inflated buttons at once.
        setExpanded(false);
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        toggle.setText(expanded ? "×" : "+");
        for (int i = 0; i < getChildCount(); i++) {
            // The toggle itself is skipped, so it always stays visible. GONE also frees the space
            // of the hidden buttons.
            if (getChildAt(i) != toggle) {
                getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
            }
        }
    }
}
