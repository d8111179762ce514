package com.velriria.dly.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.SplashActivity;
import com.velriria.dly.ui.main.MainActivity;
import com.velriria.dly.ui.main.home.RepairShopActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;

/** Chat with a shop: opened from the shop page, text out and in. */
public class ChatTest extends AppTest {

    /** From the app's start: the home tab's first shop, its page, its chat button. */
    static RepairShopActivity shopPage() {
        launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        MainActivity main = follow(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.rvShop);
        await(() -> shops.getChildCount() > 0);
        System.out.println("MAIN " + shown(main));
        shops.getChildAt(0).performClick();
        RepairShopActivity shop = follow(RepairShopActivity.class);
        await(() -> shown(shop).contains("km"));
        return shop;
    }

    static Message row(MyChatActivity chat, int i) {
        return (Message) ((ListView) chat.findViewById(R.id.listView)).getAdapter().getItem(i);
    }

    static int rows(MyChatActivity chat) {
        return ((ListView) chat.findViewById(R.id.listView)).getAdapter().getCount();
    }

    @Test
    public void textChatWithShop() {
        String me = "owner" + newUser();
        RepairShopActivity shop = shopPage();
        String peer = "repair" + shop.getIntent().getIntExtra("ID", 0);
        String name = ((TextView) shop.findViewById(R.id.tvName)).getText().toString();
        JMessageClient.sendAs(peer, me, new TextContent("您好，有什么可以帮您"));
        shop.findViewById(R.id.btChat).performClick();
        MyChatActivity chat = follow(MyChatActivity.class);
        await(() -> true);
        System.out.println("SHOWN " + shown(chat));
        assertTrue(shown(chat), shown(chat).contains(name + " | 2"));
        assertEquals(1, rows(chat));
        chat.findViewById(R.id.btSend).performClick();
        await(() -> true);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(chat));
        ((EditText) chat.findViewById(R.id.etContent)).setText("刹车异响");
        chat.findViewById(R.id.btSend).performClick();
        await(() -> true);
        System.out.println("SHOWN " + shown(chat));
        JMessageClient.sendAs(peer, me, new TextContent("请到店检查"));
        await(() -> rows(chat) == 3);
        System.out.println("SHOWN " + shown(chat));
    }
}
