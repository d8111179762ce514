/*
 * Displays one question's content, read from the "content" intent extra that QuestionActivity sets
 * and rendered as rich text into tvContent.
 */
package com.velriria.dly.ui.main.me.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;
import com.zzhoujay.richtext.RichText;

import butterknife.BindView;

public class QuestionInfoActivity extends ToolbarActivity {
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_question_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String content = getIntent().getStringExtra("content");
        // Without the extra, the text view keeps whatever the layout gives it.
        if (content!=null){
            RichText.from(content).into(tvContent);
        }
    }

    @Override
    public String getCenterTitle() {
        return "问题详情";
    }
}
