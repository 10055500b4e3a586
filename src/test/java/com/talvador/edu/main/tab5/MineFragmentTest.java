/*
 * Checks the mine tab of MainActivity and the person screen behind it against the Store. It covers
 * the unread message count, nickname and phone shown, then saving sex, nickname and portrait.
 * newUser gives a test its own logged-in user row, and openMineTab reaches MineFragment by
 * clicking the fifth tab. Saved values are read back from the object newUser returns, after each
 * save has had time to reach the Store. A last test clicks the email row before any profile has
 * loaded.
 */
package com.talvador.edu.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talvador.edu.ApiStandIn.toast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab5.person.EdittextActivity;
import com.talvador.edu.main.tab5.person.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** A new user of the stand-in, logged in, so that changes to it touch no other test. */
    static JsonObject newUser(String nickname) throws Exception {
        Store store = ApiStandIn.start().store;
        // Copies logged-in user 1001 so the new row starts with the same fields, then gives it its
        // own nickname.
        JsonObject user = store.loggedIn("1001").deepCopy();
        user.addProperty("nickname", nickname);
        store.insert("users", user);
        // Built from the row's id as read after insert: for id 17 the app user id becomes 917 and
        // the phone 13900000017, the %08d padding giving eleven digits.
        user.addProperty("app_user_id", "9" + user.get("id").getAsString());
        user.addProperty("phone", "139" + String.format("%08d", user.get("id").getAsInt()));
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        return user;
    }

    /** MainActivity with the mine tab chosen from its tab bar. */
    static MineFragment openMineTab() throws Exception {
        // on a device the pager lays out its five pages in the first frame, before any answer comes
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null)
                .visible().resume().get();
        ApiStandIn.loopFor(1000);
        RecyclerView tabs = main.rv_tab;
        // The tab bar is measured and laid out by hand so a view holder exists for position 4;
        // without layout findViewHolderForAdapterPosition returns null.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1000, 200);
        // Position 4 is the fifth tab; clicking its fly_layout switches to the mine page.
        tabs.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.fly_layout).performClick();
        ApiStandIn.loopFor(1500);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        // Reached only when no MineFragment is attached after the click.
        throw new AssertionError("no mine tab");
    }

    @Test
    public void mineTabShowsTheUserAndPersonScreenSavesNicknameAndPortrait() throws Exception {
        JsonObject user = newUser("小明");
        JsonObject unread = new JsonObject();
        unread.addProperty("app_user_id", user.get("app_user_id").getAsString());
        unread.addProperty("type", "2");
        unread.addProperty("is_open", "0");
        ApiStandIn.start().store.insert("messages", unread);
        MineFragment mine = openMineTab();
        // The message inserted above is the only unread one this new user has, so the count reads
        // 1.
        assertEquals("1", mine.mTvMessageNum.getText().toString());
        assertEquals("小明", mine.mTvNickname.getText().toString());
        assertEquals(user.get("phone").getAsString(), mine.mTvPhone.getText().toString());

        mine.getView().findViewById(R.id.mLayPerson).performClick();
        // ApiStandIn.started gives the intent the mine tab started, and PersonActivity is built
        // from it.
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, ApiStandIn.started(mine.getActivity(), PersonActivity.class)).setup().get();
        ApiStandIn.loopFor(1000);
        assertEquals("小明", person.mTvNickname.getText().toString());
        assertEquals("女", person.mTvSex.getText().toString());

        // sex: the picker opens on its first choice, which is kept
        person.findViewById(R.id.mLaySex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(1500);
        // The save is read from the user object, which the test expects to reflect the stored row.
        assertEquals("男", user.get("sex").getAsString());

        // nickname: the edit screen refuses a name longer than 8, then returns the new one
        person.findViewById(R.id.mLayNickname).performClick();
        Intent editIntent = shadowOf(person).getNextStartedActivity();
        EdittextActivity edit = Robolectric.buildActivity(EdittextActivity.class, editIntent).setup().get();
        assertEquals("小明", edit.mEditText.getText().toString());
        // Nine characters, one over the limit of 8, so submit only toasts and the screen stays
        // open.
        edit.mEditText.setText("一二三四五六七八九");
        edit.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("昵称长度不能大于8位", toast());
        edit.mEditText.setText("");
        edit.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请先输入内容再点击提交", toast());
        edit.mEditText.setText("小红");
        edit.findViewById(R.id.mTvSubmit).performClick();
        assertTrue(edit.isFinishing());
        // The two screens are built separately, so the edit screen's result code and intent are
        // delivered to the person screen by hand.
        shadowOf(person).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ApiStandIn.loopFor(1500);
        assertEquals("小红", user.get("nickname").getAsString());

        // portrait: a picture chosen in the gallery is uploaded and becomes the portrait
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        person.findViewById(R.id.mLayHead).performClick();
        Intent gallery = shadowOf(person).getNextStartedActivity();
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        media.setPath(picture.getPath());
        // The picker's answer is a PictureSelector result holding one LocalMedia that points at
        // the temp file.
        shadowOf(person).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ApiStandIn.loopFor(2000);
        String portrait = user.get("portrait").getAsString();
        assertTrue(portrait, portrait.contains("/files/") && portrait.endsWith(".png"));
        // Checked again to show that saving the portrait kept the earlier nickname.
        assertEquals("小红", user.get("nickname").getAsString());
    }

    @Test
    public void theEmailRowBeforeTheProfileHasComeDoesNothing() throws Exception {
        // No start call and no wait before the click: the fragment has no profile yet when its
        // email row is tapped.
        ApiStandIn.logInAs("1001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.mLayEmail).performClick();
        ApiStandIn.loopFor(300);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
