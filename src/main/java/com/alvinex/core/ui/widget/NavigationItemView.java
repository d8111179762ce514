/*
 * Navigation tab item built in code: a vertical, centered LinearLayout holding an icon above a
 * label sits in the middle of this RelativeLayout. Every constructor runs initView, which sets an
 * initial icon and text that setImage and setText replace.
 */
package com.alvinex.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvinex.core.R;
import com.alvinex.core.utils.ViewUtil;

public class NavigationItemView extends RelativeLayout {
    private Context mContext;
    TextView textView;
    ImageView imageView;
    public NavigationItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public NavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public NavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    protected void initView() {
        setGravity(Gravity.CENTER);

        LinearLayout linearLayout=new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        // CENTER_IN_PARENT keeps the icon-and-label block centered however large the item becomes.
        RelativeLayout.LayoutParams contentParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(contentParams);

        imageView=new ImageView(mContext);
        int w= ViewUtil.dip2px(32);
        // Icon and label each carry weight 1, so any spare height in the column is shared between
        // them.
        LinearLayout.LayoutParams imageLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        imageView.setLayoutParams(imageLayoutParams);
        linearLayout.addView(imageView);
        imageView.setImageResource(R.mipmap.ic_empty);


        textView=new TextView(mContext);
        linearLayout.addView(textView);
        LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText("fsafsd");

        // LinearLayout parameters with weight 1 let items added to a LinearLayout bar without
        // other parameters split its space evenly; parameters passed to addView replace these.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
        this.setLayoutParams(itemParams);
        this.addView(linearLayout);
    }
    public void setText(String text){
        textView.setText(text);
    }
    public void setImage(int resId){
        imageView.setImageResource(resId);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the context's
     * resources.
     */
    public void setTextColor(int resId) {
        textView.setTextColor(mContext.getResources().getColor(resId));
    }
}
