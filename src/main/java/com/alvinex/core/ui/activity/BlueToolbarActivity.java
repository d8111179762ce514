/*
 * Screen template with a custom toolbar under the status bar, a content container and three status
 * pages: empty, network error and loading. onCreate sizes the status-bar placeholder and the
 * toolbar and wires the back button and the retry tap. It then inflates the subclass layout into
 * the container, binds ButterKnife, sets the title, shows the content and finally runs initView.
 * The show and hide methods switch which page is visible, and several of them go through
 * hideAllStatusView first so that only one page shows at a time. The base layout is
 * activity_blue_toolbar.
 */
package com.alvinex.core.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.R;
import com.alvinex.core.utils.ViewUtil;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BlueToolbarActivity extends BaseActivity {
    /**
     * These views are looked up in onCreate, so calling any setter below before onCreate has run
     * hits a null view.
     */
    AVLoadingIndicatorView avi;//加载对话框动画
    ViewGroup toolbar;//顶部悬浮视图
    ViewGroup layoutContainer;//内容视图
    TextView tvCenterTitle;//中间文字
    ImageView ivRight;//右边图片
    TextView tvRight;//右边文字
    View btRight;//右边按钮
    ImageView ivLeft;//左边边图片
    TextView tvLeft;//左边文字
    View btLeft;//左边按钮
    View viewEmpty;//空页面
    View viewNetError;//网络错误页面
    View viewLoading;//加载动画
    View statusBar;//状态栏
    View toolbarDivider;//toolbar底下的分割线

    public abstract String getCenterTitle();

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 设置左边文字和图片
     *
     * @param resId 图片
     * @param title 文字
     */
    protected void setLeft(int resId, String title) {
        // Makes the left button visible even if the layout hides it. setLeft(resId) passes an
        // empty title, so only the image has content.
        btLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(resId);
        tvLeft.setText(title);
    }

    /**
     * 设置左边图片
     *
     * @param resId
     */
    protected void setLeft(int resId) {
        setLeft(resId, "");
    }

    /**
     * 获得左边按钮
     *
     * @return
     */
    protected View getLeft() {
        return btLeft;
    }

    /**
     * 设置右边文字和图片
     *
     * @param resId 图片
     * @param title 文字
     */
    protected void setRight(int resId, String title) {
        btRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resId);
        tvRight.setText(title);
    }

    /**
     * 设置右边文字
     *
     * @param title 文字
     */
    protected void setRight(String title) {
        // Only the text changes, and any image already set on the right stays.
        btRight.setVisibility(View.VISIBLE);
        tvRight.setText(title);
    }

    /**
     * 设置右边图片
     *
     * @param resId
     */
    protected void setRight(int resId) {
        setRight(resId, "");
    }

    /**
     * 获得右边按钮
     *
     * @return
     */
    protected View getRight() {
        return btRight;
    }

    /**
     * 设置标题
     *
     * @param title 文字
     */
    protected void setCenterTitle(String title) {
        tvCenterTitle.setText(title);
    }

    /**
     * 显示空页面
     */
    public void showEmptyView() {
        // The empty page replaces the error page and the loading view; content keeps its
        // visibility, since hideEmptyView does not show it again.
        hindNetErrorView();
        viewLoading.setVisibility(View.GONE);
        avi.hide();
        viewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空页面
     */
    public void hideEmptyView() {
        viewEmpty.setVisibility(View.GONE);
    }

    /**
     * 显示加载动画
     */
    public void showLoadingView() {
        // Also hides the content, so the loading animation covers the page until hideLoadingView
        // or another show call.
        hideAllStatusView();
        viewLoading.setVisibility(View.VISIBLE);
        avi.show();
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoadingView() {
        // Ends loading by showing the content, which also clears the empty and error pages.
        showContentVieW();
        viewLoading.setVisibility(View.GONE);
        avi.hide();
    }

    /**
     * 显示Toolbar
     */
    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbarDivider.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏Toolbar
     */
    public void hiderToolbar() {
        // The divider is hidden together with the toolbar, and showToolbar brings both back.
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
    }

    /**
     * 显示网络错误页面
     */
    public void showNetErrorView() {
        // Replaces the content and any other status page. Tapping this page calls onRetry.
        hideAllStatusView();
        viewNetError.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏网络错误页面
     */
    public void hindNetErrorView() {
        viewNetError.setVisibility(View.GONE);
    }

    /**
     * 显示内容页面
     */
    public void showContentVieW() {
        hideAllStatusView();
        layoutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing by default. Override it to reload when the network error page is tapped.
     */
    public void onRetry() {//重新加载
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate, after the base class has unbound the views
        // and closed the loading dialog.
        ImmersionBar.with(this).destroy();
    }

    protected boolean isShowLoading() {//是否一进页面就要加载动画
        return false;
    }

    @Override
    protected boolean isBind() {
        // Returns false so BaseActivity does not bind before the subclass layout exists. onCreate
        // binds after inflating that layout.
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
        statusBar = findViewById(R.id.statusBar);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtil.getStatusheight(this));
        statusBar.setLayoutParams(layoutParams);
        layoutContainer = findViewById(R.id.layoutContainer);
        tvCenterTitle = findViewById(R.id.tvCenterTitle);
        toolbarDivider = findViewById(R.id.toolbarDivider);
        ivRight = findViewById(R.id.ivRight);
        tvRight = findViewById(R.id.tvRight);
        btRight = findViewById(R.id.btRight);
        ivLeft = findViewById(R.id.ivLeft);
        tvLeft = findViewById(R.id.tvLeft);
        btLeft = findViewById(R.id.btLeft);
        viewEmpty = findViewById(R.id.viewEmpty);
        viewLoading = findViewById(R.id.viewLoading);
        viewNetError = findViewById(R.id.viewNetError);
        avi = findViewById(R.id.avi);
        toolbar = findViewById(R.id.toolbar);
        // Toolbar height is the status bar height plus the ToolbarHeight dimension in pixels, and
        // the int cast drops any fraction. Example: 63 plus 144.5 gives 207.5, stored as 207.
        int height = (int) (ViewUtil.getStatusheight(this) + getResources().getDimension(R.dimen.ToolbarHeight));
        LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        toolbar.setLayoutParams(toolbarParams);
        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By default the left button closes the screen. Reassign its listener through
                // getLeft to change that.
                finish();
            }
        });
        viewNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });

        // The subclass layout must be inflated into the container before ButterKnife binds, so its
        // views can be found. initView runs only after the title and the content page are set.
        getLayoutInflater().inflate(getLayout(), layoutContainer);
        unbinder = ButterKnife.bind(this);
        setCenterTitle(getCenterTitle());
        showContentVieW();
        initView(savedInstanceState);
        // This is checked after initView, so a subclass that wants the loading page on entry gets
        // it over the content shown just before.
        if (isShowLoading()) {
            showLoadingView();
        }
    }





    /**
     * 隐藏所有视图
     */
    protected void hideAllStatusView() {
        // Only the container and the three status pages are hidden here, and the toolbar is left
        // as it is.
        layoutContainer.setVisibility(View.GONE);
        viewNetError.setVisibility(View.GONE);
        viewLoading.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_blue_toolbar;
    }
}
