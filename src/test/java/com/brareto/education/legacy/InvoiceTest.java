/*
 * Walks the legacy invoice flow. InvoiceManagementActivity lists the user's orders, and tapping an
 * order without an invoice starts PersonInvoiceActivity. The form checks one field at a time and
 * reports the first gap as a toast; a full submit stores an invoice record in the test backend.
 * The helpers render list rows, submit and return the resulting toast, build the form from the
 * captured intent, and read user 1's stored invoices, so each test checks both the screen and what
 * was saved.
 */
package com.brareto.education.legacy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.TestSupport;
import com.brareto.education.activity.InvoiceManagementActivity;
import com.brareto.education.activity.PersonInvoiceActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * Builds the row with no convertView, so each call reflects the adapter's current data,
     * including after a reload.
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_content)).getText();
    }

    /** Taps submit and returns the toast it gives. */
    private static String submit(PersonInvoiceActivity form) {
        // Clearing the toasts first ensures that the message returned comes from this submit and
        // not from an earlier one.
        ShadowToast.reset();
        TestSupport.click(form.findViewById(R.id.btn_sure));
        TestSupport.waitUntil("a message", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(PersonInvoiceActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The form an order of the list opens, filled in after its checks. */
    private PersonInvoiceActivity open(InvoiceManagementActivity orders, ListView list, int position) {
        // Clicks the row through the shadow and then takes the intent it started. open() fails on
        // a null component if the order starts nothing.
        shadowOf(list).performItemClick(position);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(PersonInvoiceActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PersonInvoiceActivity.class, intent).setup().get();
    }

    private JsonObject invoice(int i) {
        // Reads invoice records by index from backend user 1. The test pairs index i with list
        // position i.
        return support.backend.user(1).getAsJsonArray("invoices").get(i).getAsJsonObject();
    }

    @Test
    public void requestsPersonalAndCompanyInvoices() throws Exception {
        support.login("13800000001");
        InvoiceManagementActivity orders = Robolectric.buildActivity(InvoiceManagementActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.lv_list);
        TestSupport.waitUntil("the orders", () -> list.getAdapter().getCount() == 2);
        // A row reads title, a space, then price and state. This order has no invoice yet.
        assertEquals("管理年度课程 ￥1980  未开票", row(list, 0));

        PersonInvoiceActivity form = open(orders, list, 0);
        // An empty form fails first on the recipient's name.
        assertEquals("请输入收件人姓名", submit(form));
        type(form, R.id.et_shou, "张三");
        type(form, R.id.et_phone, "13900000000");
        type(form, R.id.et_shouad, "北京市海淀区");
        // a company's special invoice given up for a personal one: the name is asked again, the bank block goes
        TestSupport.click(form.findViewById(R.id.radio_public));
        TestSupport.click(form.findViewById(R.id.radio_dedica));
        TestSupport.click(form.findViewById(R.id.radio_person));
        assertEquals(View.GONE, form.findViewById(R.id.liear_dedicated).getVisibility());
        assertEquals("姓名不能为空", submit(form));
        type(form, R.id.et_name, "张三");
        assertEquals("发票申请已提交", submit(form));
        // A successful submit stores the order as applied, with type "1" for a personal invoice
        // and the given name.
        assertEquals("已申请", invoice(0).get("state").getAsString());
        assertEquals("1", invoice(0).get("type").getAsString());
        assertEquals("张三", invoice(0).get("name").getAsString());
        // The list reloads after the form closes, so the row reaches the applied state only after
        // polling.
        TestSupport.waitUntil("the list to reload", () -> row(list, 0).endsWith("已申请"));

        form = open(orders, list, 1);
        type(form, R.id.et_shou, "李四");
        type(form, R.id.et_phone, "13900000001");
        type(form, R.id.et_shouad, "上海市");
        TestSupport.click(form.findViewById(R.id.radio_public));
        // For a company invoice, the normal block shows and the personal name field is hidden.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_norml).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.et_name).getVisibility());
        TestSupport.click(form.findViewById(R.id.radio_dedica));
        assertEquals(View.VISIBLE, form.findViewById(R.id.liear_dedicated).getVisibility());
        type(form, R.id.et_compne, "某某公司");
        type(form, R.id.et_duty, "91110000000000000X");
        // With company name and tax number filled in, the next missing field reported is the
        // company address.
        assertEquals("单位地址不能为空", submit(form));
        type(form, R.id.et_address, "北京市朝阳区");
        type(form, R.id.et_number, "010-00000000");
        type(form, R.id.et_bank, "某银行");
        type(form, R.id.et_bankaccount, "6222000000000000");
        assertEquals("发票申请已提交", submit(form));
        // Type "0" marks a company invoice and invoiceType "1" marks a special one. The tax number
        // is stored as typed.
        assertEquals("0", invoice(1).get("type").getAsString());
        assertEquals("1", invoice(1).get("invoiceType").getAsString());
        assertEquals("91110000000000000X", invoice(1).get("taxNo").getAsString());
        assertEquals("80002", invoice(1).get("expressId").getAsString());

        // an order already invoiced opens no form
        shadowOf(list).performItemClick(0);
        // Order 0 is applied now, so a tap starts nothing and the queue stays empty.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }
}
