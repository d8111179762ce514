/*
 * Shows a toolbar screen with a fixed centre title over the activity_service_im_acctivity layout;
 * initView sets nothing else up.
 */
package com.velriria.dly.ui.main.service;

import android.os.Bundle;

import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;

public class ServiceImAcctivity extends ToolbarActivity{
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_service_im_acctivity;
    }

    @Override
    public String getCenterTitle() {
        return "瞪羚车服卡车二厂";
    }
}
