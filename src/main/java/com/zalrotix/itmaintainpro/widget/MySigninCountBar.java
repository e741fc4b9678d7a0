/*
 * Shows seven round progress bars, for example one per check-in day. setCount marks the first
 * count of them by turning their circle and text white. Only the constructor that takes an
 * AttributeSet inflates the layout and looks up the bars. setCount therefore needs a view built
 * that way, as it is when created from XML.
 */
package com.zalrotix.itmaintainpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalrotix.itmaintainpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：环形计数条
 */
public class MySigninCountBar extends LinearLayout {
    /**
     * hua0 to hua6 are the bars in display order; setCount whitens them starting from hua0.
     */
    private RoundProgressBar hua0;
    private RoundProgressBar hua1;
    private RoundProgressBar hua2;
    private RoundProgressBar hua3;
    private RoundProgressBar hua4;
    private RoundProgressBar hua5;
    private RoundProgressBar hua6;
    private int countShow;

    public MySigninCountBar(Context context) {
        // Inflates nothing, so all seven bar fields stay null.
        super(context);
    }

    public MySigninCountBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sigincount_layout, this, true);
        hua0 = ((RoundProgressBar) findViewById(R.id.hua0));
        hua1 = ((RoundProgressBar) findViewById(R.id.hua1));
        hua2 = ((RoundProgressBar) findViewById(R.id.hua2));
        hua3 = ((RoundProgressBar) findViewById(R.id.hua3));
        hua4 = ((RoundProgressBar) findViewById(R.id.hua4));
        hua5 = ((RoundProgressBar) findViewById(R.id.hua5));
        hua6 = ((RoundProgressBar) findViewById(R.id.hua6));
    }

    public void setCount(int count) {
        countShow = count;
        // The count is capped at 7, the number of bars. Example: setCount(9) whitens all seven.
        if (countShow >= 7) {
            countShow = 7;
        }
        // The list is rebuilt on every call so the bars can be reached by index.
        List<RoundProgressBar> huaList = new ArrayList<>();
        huaList.add(hua0);
        huaList.add(hua1);
        huaList.add(hua2);
        huaList.add(hua3);
        huaList.add(hua4);
        huaList.add(hua5);
        huaList.add(hua6);
        // A count of 0 or less changes nothing. Bars at or past the count keep their current
        // colours, so a smaller later count does not restore bars already whitened.
        for (int i = 0; i < countShow; i++) {
            // getColor(int) is read twice per bar from the context's resources; both colours use
            // the same value.
            huaList.get(i).setCircleColor(getContext().getResources().getColor(R.color.com_white));
            huaList.get(i).setTextColor(getContext().getResources().getColor(R.color.com_white));
        }
    }

}
