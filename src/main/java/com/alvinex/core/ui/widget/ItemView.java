/*
 * Settings row built from view_item, with a left label, right text, optional left and right icons
 * and a bottom divider. The two-argument constructor reads these from ItemView XML attributes into
 * fields. initView then inflates the row, applies those values and adds the row as this view's
 * child. A value of -1 marks an icon, dimension or divider background that was not given. In that
 * case initView hides the icon or keeps the divider's default.
 */
package com.alvinex.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinex.core.R;
import com.alvinex.core.utils.ViewUtil;

public class ItemView extends FrameLayout {
    TextView textView;
    TextView rightTv;
    ImageView leftIv;
    ImageView rightIv;
    View divider;
    String text;
    String righttext;
    int righttextColor;
    int leftIvRes;
    int rightIvRes;
    float dividerHeght;
    float dividerPaddingLeft;
    float dividerPaddingRight;
    int dividerBackground;

    Context mContext;

    public ItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Attributes must be read before initView, which reads these fields; the other
        // constructors skip this and leave the fields at their Java defaults.
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        text = ty.getString(R.styleable.ItemView_text);
        righttext = ty.getString(R.styleable.ItemView_rightText);
        // An unset right text colour falls back to the textSecondColor resource.
        righttextColor = ty.getColor(R.styleable.ItemView_rightTextColor, context.getResources().getColor(R.color.textSecondColor));
        leftIvRes = ty.getResourceId(R.styleable.ItemView_lefeIv, -1);
        rightIvRes = ty.getResourceId(R.styleable.ItemView_rightIv, -1);

        // getDimension returns pixels as a float; -1 is the not-given default.
        dividerHeght= ty.getDimension(R.styleable.ItemView_dividerHeight,-1);
        dividerPaddingLeft = ty.getDimension(R.styleable.ItemView_dividerPaddingLeft,-1);;
        dividerPaddingRight = ty.getDimension(R.styleable.ItemView_dividerPaddingRight,-1);;
        dividerBackground= ty.getResourceId(R.styleable.ItemView_dividerBackground, -1);
        ty.recycle();
        initView();
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
       LayoutInflater inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Inflated without a parent and then added through addView, which gives it FrameLayout's
       // default layout parameters.
       View view=inflater.inflate(R.layout.view_item,null);
         textView=view.findViewById(R.id.leftTextTv);
         rightTv=view.findViewById(R.id.rightTextTv);
         leftIv=view.findViewById(R.id.leftIv);
         rightIv=view.findViewById(R.id.rightIv);
         divider=view.findViewById(R.id.divider);

        if (text!=null){
            textView.setText(text);
        }
        rightTv.setTextColor(righttextColor);

        if (righttext!=null){
            rightTv.setText(righttext);
        }
        if (leftIvRes!=-1){
            leftIv.setImageResource(leftIvRes);
        }else {
            leftIv.setVisibility(GONE);
        }
        if (rightIvRes!=-1){
            rightIv.setImageResource(rightIvRes);
        }else {
            rightIv.setVisibility(GONE);
        }

        // Divider defaults are full width, 2dp high and pinned to the bottom; attributes override
        // its height and side margins.
        FrameLayout.LayoutParams layoutParams=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewUtil.dip2px(2));
        if (dividerHeght!=-1){
            // The float is truncated, so a 1.5px height becomes 1.
            layoutParams.height= (int) dividerHeght;
        }


        if (dividerPaddingLeft!=-1){
            layoutParams.leftMargin= (int) dividerPaddingLeft;
        }
        if (dividerPaddingRight!=-1){
            layoutParams.rightMargin= (int) dividerPaddingRight;
        }
        layoutParams.gravity= Gravity.BOTTOM;

        divider.setLayoutParams(layoutParams);

        if (dividerBackground!=-1){
            divider.setBackgroundResource(dividerBackground);
        }
        addView(view);
    }

    public void setRightText(String text) {
        // A null text is shown as empty.
        rightTv.setText(text == null ? "" : text);
    }
}
