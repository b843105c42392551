/*
 * Tests the address book page of the Visitor tab and the screen that adds or edits a contact,
 * against the server's "visitors" section, which is seeded with two contacts. A test opens the tab
 * through `openVisitorTab`, clicks, and `open` starts the contact screen from the intent that
 * click produced. `fill` types name, phone and plate, and the save is checked by its toast and by
 * the server record.
 */
package com.nordaro.stp.visitor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor.addVisitorActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book page of the Visitor tab (FragmentVisitorManager) and the contact screen. */
public class VisitorBookTest extends VisitorTestCase {

    private static Activity open(ListView list) throws Exception {
        return start(addVisitorActivity.class, next((Activity) list.getContext(), addVisitorActivity.class));
    }

    private static void fill(Activity contact, String name, String phone, String car) {
        type(contact, R.id.et_addvisitor_name_value, name);
        type(contact, R.id.et_addvisitor_phone_value, phone);
        type(contact, R.id.et_addvisitor_carnum_value, car);
    }

    @Test
    public void theBookListsContactsThatCanBePhoned() throws Exception {
        ListView list = openVisitorTab(1, 2);
        View contact = row(list, 0);
        assertEquals("李四", text(contact, R.id.tv_visitor_name_value));
        assertEquals("男", text(contact, R.id.tv_visitor_sex_value));
        assertEquals("京B67890", text(contact, R.id.tv_visitor_car_num_value));
        // The second seeded contact has no plate, so its plate row is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_container_car_num).getVisibility());
        click(row(list, 1), R.id.tv_visitor_phone_value);
        // Tapping a phone number first asks for confirmation. Only the dialog's right button
        // starts the dial intent, whose data is a tel: URI.
        clickInDialog(R.id.dialog2_btn_right);
        assertEquals("tel:13900000002", shadowOf((Activity) list.getContext()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aContactIsAdded() throws Exception {
        ListView list = openVisitorTab(1, 2);
        click(((Activity) list.getContext()).findViewById(R.id.tv_visitor_add_visitor));
        Activity contact = open(list);
        // Opened from the add button, the screen is titled as a new contact. Opened from a row, it
        // is titled with the contact's name instead.
        assertEquals("添加访客", text(contact, R.id.tv_title));
        fill(contact, "赵六", "13900000003", "京C11111");
        // The women button saves the sex as "女".
        click(contact, R.id.rb_women);
        click(contact, R.id.btn_save);
        idleUntilShown("操作成功");
        assertTrue(contact.isFinishing());
        JsonObject added = server.find("visitors", "phoneNum", "13900000003");
        assertEquals("赵六", added.get("name").getAsString());
        assertEquals("女", added.get("sex").getAsString());
        assertEquals("京C11111", added.get("carNo").getAsString());
        // Resuming the main screen reloads the book, so 2 contacts become 3.
        main.pause().resume();
        idleUntilCount(list, 3);
    }

    @Test
    public void aContactIsEdited() throws Exception {
        ListView list = openVisitorTab(1, 2);
        // Clicking the first row opens v1 for editing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity contact = open(list);
        assertEquals("李四", text(contact, R.id.tv_title));
        assertEquals("110101199001011237", text(contact, R.id.et_addvisitor_idcardnum_value));
        // An empty plate clears carNo on save. The sex is not touched and stays "男".
        fill(contact, "李四光", "13900000009", "");
        type(contact, R.id.et_addvisitor_idcardnum_value, "110101199003071234");
        click(contact, R.id.btn_save);
        idleUntilShown("操作成功");
        JsonObject edited = item("visitors", "v1");
        assertEquals("李四光", edited.get("name").getAsString());
        assertEquals("13900000009", edited.get("phoneNum").getAsString());
        assertEquals("", edited.get("carNo").getAsString());
        assertEquals("男", edited.get("sex").getAsString());
        assertEquals("110101199003071234", edited.get("idCard").getAsString());
    }

    @Test
    public void aSwipedContactIsDeleted() throws Exception {
        ListView list = openVisitorTab(1, 2);
        // The swipe deletes v1 on the server, and the list drops from 2 rows to 1.
        swipeDelete(list, 0);
        idleUntil(() -> item("visitors", "v1") == null);
        assertEquals(1, list.getCount());
    }

    @Test
    public void aContactNeedsANameOfFiveAndAFreePhone() throws Exception {
        // Started directly with the add title, so the screen is in add mode without the tab.
        Activity contact = start(addVisitorActivity.class,
                new Intent().putExtra("key_visitor_title", "添加访客"));
        String[][] cases = {{"", "13900000003", "姓名不能为空"}, {"欧阳娜娜娜娜", "13900000003", "姓名不能超过5个字"},
                {"赵六", "", "手机号码不能为空"}, {"赵六", "1390000", "请输入正确的手机号码"},
                {"赵六", "13900000001", "该访客已存在"}};
        for (String[] form : cases) {
            fill(contact, form[0], form[1], "");
            click(contact, R.id.btn_save);
            idleUntilShown(form[2]);
        }
        // No case added a contact.
        assertEquals(2, server.list("visitors").size());
    }
}
