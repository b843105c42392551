/*
 * Drives the manager's owner review and face reissue screens against the test server, then checks
 * both the screens and the server records they change. Helpers read owner names out of a review
 * tab by going from the fragment manager's page to its RecyclerView, and shift positions past the
 * list's first row. Each test opens its screen from the Mine tab and waits for the asynchronous
 * loads. It then acts through clicks and dialogs, and asserts on toasts, view text and the stored
 * server fields.
 */
package com.nordaro.stp.user;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nordaro.commonutils.view.wheelView.WheelView;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.faceinforeissue.FaceInfoReissueActivity;
import com.nordaro.stp.biz.main.user.owermsgreview.DetailActivity;
import com.nordaro.stp.biz.main.user.owermsgreview.OwnerInfoReviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ManagerTest extends MineTestCase {

    /** The owners that a tab of the review screen lists (its list has a refresh header row). */
    private static List<String> owners(OwnerInfoReviewActivity review, int tab) {
        // Pages are taken from the fragment manager by index, so tab numbers here rely on its
        // fragment list following the pager's page order.
        Fragment page = review.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = page.getView().findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        // Row 0 and the adapter's last item are skipped, so only owner rows are read; with six
        // items the loop reads positions 1 to 4 and returns four names.
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            names.add(text(row(list, i), R.id.tv_owner_val));
        }
        return names;
    }

    private static View ownerRow(OwnerInfoReviewActivity review, int tab, int position) {
        Fragment page = review.getSupportFragmentManager().getFragments().get(tab);
        // One is added to skip the first row, so position 0 means the first owner row.
        return row((RecyclerView) page.getView().findViewById(R.id.rv), position + 1);
    }

    private static OwnerInfoReviewActivity review() throws Exception {
        final OwnerInfoReviewActivity review = fromMineTab(R.id.visit_manager_audit_process, OwnerInfoReviewActivity.class);
        // The three state tabs hold one, two and one owners in the tests below, four in all, which
        // is the count tab 3 must reach before the screen counts as loaded.
        idleUntil(() -> owners(review, 3).size() == 4);
        return review;
    }

    @Test
    public void managerPassesAnOwnerWaitingForReview() throws Exception {
        final OwnerInfoReviewActivity review = review();
        assertEquals("[王五]", owners(review, 0).toString());
        assertEquals("[张三, 钱七]", owners(review, 1).toString());
        assertEquals("[赵六]", owners(review, 2).toString());
        View row = ownerRow(review, 0, 0);
        assertEquals("翠苑小区-1幢-1单元102", text(row, R.id.tv_address_val));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_state_wait).getVisibility());

        click(row);
        // The intent the review screen started is reused to launch the detail screen, as the
        // platform would.
        final DetailActivity detail = start(DetailActivity.class, next(review, DetailActivity.class));
        assertEquals("13800000002", text(detail, R.id.tv_phone));
        // The detail screen refreshes after opening, so its sync state is only read once the
        // success toast has shown.
        idleUntilToast("刷新成功");
        assertEquals("未下发->", text(detail, R.id.tv_sync_state));
        click(detail, R.id.tv_pass);
        idleUntilFinishing(detail);
        // Passing stores 3 in the owner's review state on the server.
        assertEquals(3, server.find("accounts", "id", "u2").get("burauditState").getAsInt());
        ((ViewPager) review.findViewById(R.id.vp)).setCurrentItem(1);
        // Moving the pager alone does not refetch the first page here, so its onResume is called
        // by hand; the passed owner then drops out and the blank image shows.
        review.getSupportFragmentManager().getFragments().get(0).onResume();
        idleUntil(() -> owners(review, 0).isEmpty());
        assertEquals(View.VISIBLE, review.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_blank).getVisibility());
    }

    @Test
    public void reviewRejectsSearchesFiltersAndDeletes() throws Exception {
        final OwnerInfoReviewActivity review = review();
        click(ownerRow(review, 0, 0));
        DetailActivity detail = start(DetailActivity.class, next(review, DetailActivity.class));
        click(detail, R.id.tv_not_pass);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_cause)).setText("房号不符");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        idleUntilToast("已驳回");
        assertEquals(-1, server.find("accounts", "id", "u2").get("burauditState").getAsInt());
        // The rejection sets the review state to -1 and keeps the typed cause on the account.
        assertEquals("房号不符", server.find("accounts", "id", "u2").get("auditCause").getAsString());

        type(review, R.id.et_key, "钱");
        click(review, R.id.tv_search);
        // The key search narrows tab 3 to the one matching owner.
        idleUntil(() -> owners(review, 3).toString().equals("[钱七]"));

        type(review, R.id.et_key, "");
        idleUntil(() -> { // the buildings may still be on their way
            click(review, R.id.tv_building);
            // The retry stops at the first click that has opened a dialog holding the wheel, so
            // one building picker is left to drive.
            return ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view) != null;
        });
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view)).setItems(new String[]{"1幢", "2幢", "全部"}, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("2幢", text(review, R.id.tv_building));
        // With the key cleared, the building filter alone leaves one owner on tab 3.
        idleUntil(() -> owners(review, 3).toString().equals("[赵六]"));

        click(ownerRow(review, 3, 0).findViewById(R.id.tv_del));
        assertEquals("确定删除该权限吗?", dialogText(R.id.dialog2_content2));
        confirm();
        idleUntilToast("删除成功");
        idleUntil(() -> owners(review, 3).isEmpty());
        // Deleting the permission empties the owner's house id on the server; the account itself
        // stays.
        assertEquals("", server.find("accounts", "id", "u3").get("houseId").getAsString());
    }

    @Test
    public void facesThatFailedToReachTheDoorsAreReissued() throws Exception {
        final FaceInfoReissueActivity reissue = fromMineTab(R.id.manager_face_reissue, FaceInfoReissueActivity.class);
        final RecyclerView list = reissue.findViewById(R.id.rv);
        // This list has no extra first row, so the owner is read straight from row 0.
        idleUntilRows(list, 1);
        assertEquals("钱七", text(row(list, 0), R.id.tv_owner_val));
        // Rows on the reissue list do not offer the delete button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_del).getVisibility());

        click(row(list, 0));
        DetailActivity detail = start(DetailActivity.class, next(reissue, DetailActivity.class));
        assertEquals(View.GONE, detail.findViewById(R.id.rl).getVisibility());
        idleUntilText(detail.findViewById(R.id.tv_sync_state), "同步失败->");
        click(detail, R.id.tv_issue);
        idleUntilFinishing(detail);
        // Reissuing sets the owner's face sync record to 0; a freshly started list then has
        // nothing left and shows its blank image.
        assertEquals(0, server.find("faceSyncs", "userid", "u4").get("statevalue").getAsInt());
        final FaceInfoReissueActivity after = start(FaceInfoReissueActivity.class);
        idleUntilVisible(after.findViewById(R.id.iv_blank));
    }
}
