/*
 * One Robolectric test opens the invite screen while ApiStandIn.unreachable keeps its requests
 * from reaching a server, then checks the failure message and the refresh state.
 */
package com.talvador.edu.main.tab5.invite;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.talvador.edu.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The invite screen: the header, the paged list of invited users and the share popup. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void aListRequestThatCannotReachTheServerShowsItsMessageAndEndsTheRefresh() throws Exception {
        ApiStandIn.newUser();
        ApiStandIn.unreachable(() -> {
            InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
            ApiStandIn.loopFor(1000);
            assertNotNull(ShadowToast.getLatestToast());
            // The toast text must contain the host and port the request went to, and the assert
            // prints the toast if it fails.
            assertTrue(toast(), toast().contains("127.0.0.1:1"));
            invite.refreshLayout.autoRefresh(0);
            ApiStandIn.loopFor(1000);
            // After a refresh that fails, the layout returns to RefreshState.None instead of
            // staying in a refreshing state.
            assertEquals(RefreshState.None, invite.refreshLayout.getState());
        });
    }
}
