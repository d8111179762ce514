/*
 * Settings screen whose rows each open another activity. The companion binding attaches a click
 * listener to every row and routes all of them into onViewClicked, which switches on the clicked
 * view's id.
 */
package com.velriria.dly.ui.main.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.ui.main.me.setting.AboutUsAcctivity;
import com.velriria.dly.ui.main.me.setting.ChangePhoneActivity;
import com.velriria.dly.ui.main.me.setting.ChangePwdActivity;
import com.velriria.dly.ui.main.me.setting.FeedBackActivvity;
import com.velriria.dly.ui.main.me.setting.QuestionActivity;

public class SettingActivity extends ToolbarActivity {

    /**
     * Filled in by SettingActivity_ViewBinding when it binds the layout; the about-us row has no
     * field here, only a click handler.
     */
    LinearLayout btChangePwd;
    LinearLayout btChangePhone;
    LinearLayout btUserInfo;
    LinearLayout btQuestion;
    LinearLayout btFeedback;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Called by the binding for all six rows; an id not listed in the switch falls through and
     * nothing is started.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btChangePwd:
                intent(ChangePwdActivity.class).start();
                break;
            case R.id.btChangePhone:
                intent(ChangePhoneActivity.class).start();
                break;
            case R.id.btUserInfo:
                intent(UserInfoActivity.class).start();
                break;
            case R.id.btQuestion:
                intent(QuestionActivity.class).start();
                break;
            case R.id.btFeedback:
                intent(FeedBackActivvity.class).start();
                break;
            case R.id.btAboutUs:
                intent(AboutUsAcctivity.class).start();
                break;
        }
    }

    @Override
    public String getCenterTitle() {
        return "设置";
    }
}
