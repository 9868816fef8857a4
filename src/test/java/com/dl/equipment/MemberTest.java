/*
 * Drives the organisation member screens against the backend's shared store. Each test seeds users
 * and join requests straight into the store, starts the member list screen, and taps its rows and
 * buttons. It then reads the store back to check what those taps wrote. Every store access holds
 * the store's monitor. Preferences are wiped before each test, so a test must sign in through
 * adminSignedIn before any screen starts. The static helpers find list rows by text or position,
 * which needs a layout pass first, and press dialog buttons.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.DepartmentInviteUserActivity;
import com.dl.equipment.activity.DepartmentManageActivity;
import com.dl.equipment.activity.DepartmentOrgUserDetailsActivity;
import com.hjq.bar.TitleBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Store;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organisation members, from the member list the host starts: approve a join request, invite, roles and admin, remove. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Fetched once per class and shared by every test, so data from earlier tests stays in it;
     * tests create fresh users rather than expecting an empty store.
     */
    static Store store;
    /**
     * Never reset, so each user made in a run gets a login, phone and nickname that no earlier
     * user has.
     */
    private static int seq;

    @BeforeClass
    public static void startBackend() {
        // Runs once before all tests of the class, not before each one.
        store = Host.backend().store();
    }

    @Before
    public void freshInstall() {
        // Clears the stored session and organisation keys, so no test inherits another test's
        // sign-in or admin flag.
        SPStaticUtils.clear();
    }

    @Test
    public void approveInviteGiveRoleAndAdminThenRemove() {
        Store.Tenant t = adminSignedIn();
        Store.User applicant = user("申请人");
        Store.User guest = user("来宾");
        synchronized (store) {
            // The request goes into the store before the screen starts, so the list's first load
            // already shows it in the pending list.
            store.join(t.id, applicant.id, 0, 0);
        }
        Activity manage = Host.start(DepartmentManageActivity.class, new Intent());
        assertTrue(Host.texts(manage).containsAll(Arrays.asList("待审核用户", applicant.nickName, "体验用户")));

        // The agree button sits inside the applicant's pending row; settling before the store is
        // read lets the check see what the tap did.
        rowWith(manage, R.id.rv_user_join, applicant.nickName).findViewById(R.id.btn_agree).performClick();
        Host.settle();
        assertEquals(1, member(t, applicant).auditState);
        // Kept only as an assertion: rowWith throws when no member row shows the nickname.
        rowWith(manage, R.id.rv_org_user, applicant.nickName);

        click(manage, R.id.btn_invite_user);
        Activity invite = Host.next();
        assertEquals(DepartmentInviteUserActivity.class, invite.getClass());
        type(invite, R.id.et_input, guest.nickName);
        click(invite, R.id.btn_search);
        // The invite needs both the row's button and the dialog confirm, after which the guest has
        // audit state 1, the same as an approved applicant.
        row(invite, R.id.rv_user, 0).findViewById(R.id.btn_confirm).performClick();
        confirm();
        assertEquals(1, member(t, guest).auditState);

        Activity details = open(manage, applicant);
        assertTrue(Host.texts(details).containsAll(Arrays.asList(applicant.nickName, applicant.mobile, "维修员")));
        // Picks the role at position 1 of the role list; the block below confirms the stored role
        // by following org_user_role to role.
        row(details, R.id.rv_role, 1).performClick();
        click(details, R.id.sw_is_admin);
        click(details, R.id.btn_save);
        // Saving finishes the details screen, which is the only sign of success on screen.
        assertTrue(details.isFinishing());
        assertEquals(1, member(t, applicant).isAdmin);
        synchronized (store) {
            // The applicant's link row is matched on user_id; get() fails the test if the save
            // stored no role.
            Map<String, Object> held = store.rows(t.id, "org_user_role").stream().filter(r -> applicant.id.equals(r.get("user_id"))).findFirst().get();
            assertEquals("维修员", store.find(t.id, "role", held.get("role_id")).get("role_name"));
        }

        details = open(manage, guest);
        click(details, R.id.btn_delete);
        confirm();
        // Deleting removes the membership entirely, so member returns null, unlike refusal, which
        // keeps a row.
        assertNull(member(t, guest));
        // the list reloads on the details screen's refresh post
        assertFalse(Host.texts(manage).contains(guest.nickName));
    }

    @Test
    public void refusedRequestLeavesBothListsAndMembersSeeNoRequestsOrChanges() {
        Store.Tenant t = adminSignedIn();
        Store.User applicant = user("被拒");
        synchronized (store) {
            store.join(t.id, applicant.id, 0, 0);
        }
        Activity manage = Host.start(DepartmentManageActivity.class, new Intent());
        rowWith(manage, R.id.rv_user_join, applicant.nickName).findViewById(R.id.btn_disagree).performClick();
        Host.settle();
        // Refusal keeps a member row with audit state 3 and drops the name from both lists.
        assertEquals(3, member(t, applicant).auditState);
        assertFalse(Host.texts(manage).contains(applicant.nickName));

        Store.User other = user("待审");
        synchronized (store) {
            store.join(t.id, other.id, 0, 0);
        }
        // With the admin flag off, a fresh screen must hide the other pending request, and its
        // details screen hides save and disables the admin switch.
        SPStaticUtils.put("is_org_admin", false);
        manage = Host.start(DepartmentManageActivity.class, new Intent());
        assertFalse(Host.texts(manage).contains(other.nickName));
        Activity details = open(manage, demo());
        assertEquals(View.GONE, details.findViewById(R.id.btn_save).getVisibility());
        assertFalse(details.findViewById(R.id.sw_is_admin).isEnabled());
    }

    // ---- helpers (InspectionTest uses them too) ----

    /** The demo admin signed in, with the organisation as the home screen stores it (organization_units_id, is_org_admin). */
    static Store.Tenant adminSignedIn() {
        StartTest.loggedIn();
        // The tenant is resolved from the tenant_id key that StartTest.loggedIn stored; if that
        // key is missing, t is null and the next line throws.
        Store.Tenant t = Host.backend().store().tenants.get(SPStaticUtils.getString("tenant_id"));
        SPStaticUtils.put("organization_units_id", t.orgUnitId);
        SPStaticUtils.put("is_org_admin", true);
        return t;
    }

    private static Store.User user(String nick) {
        synchronized (store) {
            ++seq;
            // For example, with seq at 3 the login is member3, the phone is 13600000003
            // (zero-padded to eight digits) and the nickname gets the suffix 3, so nicknames never
            // repeat within a run.
            return store.addUser("member" + seq, "136" + String.format("%08d", seq), "pwd12345", nick + seq);
        }
    }

    private static Store.User demo() {
        synchronized (store) {
            return store.findUser("demo_user");
        }
    }

    private static Store.Member member(Store.Tenant t, Store.User u) {
        synchronized (store) {
            // Returns whatever the store holds for the pair; after a delete the test expects null.
            return store.member(t.id, u.id);
        }
    }

    /** Taps the member's row in the member list and starts the details screen it asks for. */
    private static Activity open(Activity manage, Store.User u) {
        rowWith(manage, R.id.rv_org_user, u.nickName).performClick();
        Activity details = Host.next();
        assertEquals(DepartmentOrgUserDetailsActivity.class, details.getClass());
        return details;
    }

    /** The row of the list that shows the text. */
    static View rowWith(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A position with no laid-out view gives null, and texts(null) is an empty list, so
            // such rows are skipped instead of throwing.
            View row = row(rv, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** The texts the view shows (its own and its descendants'). */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Empty TextViews are left out, so blank labels never match; a parent's text comes before
        // its children's, depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check sits in the loop condition, so leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settles after every click, so callers can read the screen or the store straight away.
        Host.settle();
    }

    /** Taps the title bar's right button. */
    static void right(Activity a) {
        ((TitleBar) a.findViewById(R.id.tb_base)).getRightView().performClick();
        Host.settle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Presses the confirm button of the showing dialog. */
    static void confirm() {
        // Uses the most recently created dialog; if none was ever shown, getLatestDialog gives
        // null and this throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
    }

    /** Taps the view showing the text in the showing dialog (a list row, a button). */
    static void pick(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by containment and ignores case; get(0) takes the first match
        // and throws when nothing shows the text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Host.settle();
    }

    /** The row at the position, after a layout pass of the list. */
    static View row(Activity a, int list, int position) {
        return row((RecyclerView) a.findViewById(list), position);
    }

    static View row(RecyclerView rv, int position) {
        // Width 1080 exactly, height at most 6000. findViewByPosition only returns rows the layout
        // manager has laid out, so a row below that height still comes back null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 6000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Hands the result the child screen finished with back to the screen that launched it, as the system does. */
    static void returnTo(Activity parent, Activity child) {
        // Robolectric finds the request code by matching the intent the parent started, so the
        // child's own launch intent is passed as that request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.settle();
    }
}
