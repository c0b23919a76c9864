/*
 * Lists the user's orders with their invoice state and lets an order not yet invoiced be opened
 * for an invoice request. The JSON array orders is the only data store. onNext replaces it with
 * the answer's data.content, and both the inner InvoiceListAdapter and the item click read it by
 * position, so a new array shows once notifyDataSetChanged runs. An RxBus subscription made in
 * onCreate resends the same InvoiceListApi request on a "fpshuaxing" event and is released in
 * onDestroy.
 */
package com.brareto.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.InvoiceListApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.utlis.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 发票管理: the user's paid course orders with their invoice state (InvoiceListApi). An order not yet
 * invoiced opens PersonInvoiceActivity with its orderId, invoiceId and expressId; the "fpshuaxing" it
 * posts once the request is taken reloads the list.
 */
public class InvoiceManagementActivity extends BaseActivity {

    private InvoiceListApi invoiceListApi;
    /**
     * Starts empty so the adapter reports zero rows before the first answer arrives.
     */
    private JSONArray orders = new JSONArray();
    private InvoiceListAdapter adapter;
    /**
     * Empty-state view, shown only when the latest answer has no orders.
     */
    private View linearEmpty;
    /**
     * Held so onDestroy can end the subscription; without that, the bus would keep calling into a
     * finished screen.
     */
    private Subscription rxSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_management);
        ((TextView) findViewById(R.id.tv_title_name)).setText("发票管理");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linearEmpty = findViewById(R.id.linear_empty);
        ListView lvList = findViewById(R.id.lv_list);
        adapter = new InvoiceListAdapter(this);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JSONObject order = orders.optJSONObject(i);
                // Only rows whose state reads 未开票 open the request screen; a tap on any other row
                // does nothing.
                if (order.optString("state").equals("未开票")) {
                    startActivity(new Intent(InvoiceManagementActivity.this, PersonInvoiceActivity.class)
                            .putExtra("orderId", order.optString("orderId"))
                            .putExtra("invoiceId", order.optString("invoiceId"))
                            .putExtra("expressId", order.optString("expressId")));
                }
            }
        });
        invoiceListApi = new InvoiceListApi();
        Map<String, String> map = new HashMap<>();
        // userId is the stored "userid" value, sent as text.
        map.put("userId", SPUtils.get("userid", "").toString());
        invoiceListApi.setAll(gson.toJson(map));
        manager.doHttpDeal(invoiceListApi);
        // Every event of this type on the bus arrives here; only the id "fpshuaxing" triggers a
        // reload, which reuses the request body set above.
        rxSubscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("fpshuaxing")) {
                    manager.doHttpDeal(invoiceListApi);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxSubscription.unsubscribe();
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(invoiceListApi.getMethod())) {
            try {
                // A failed parse returns early and keeps the previous orders and empty-state view.
                orders = new JSONObject(resulte).getJSONObject("data").getJSONArray("content");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // For example, an empty content array shows the empty view, while three orders hide
            // it.
            linearEmpty.setVisibility(orders.length() == 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One order a row (item_notice): the course, then the amount and the invoice state.
     */
    private class InvoiceListAdapter extends BaseAdapter {
        /**
         * Used only to get the LayoutInflater for new rows.
         */
        private Context mContext;

        InvoiceListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // Reads the outer field each time, so a replaced array changes the row count.
            return orders.length();
        }

        @Override
        public Object getItem(int position) {
            return orders.optJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view is inflated and given a holder only when none is
            // passed in; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            JSONObject order = orders.optJSONObject(position);
            holder.tvTitle.setText(order.optString("courseName"));
            // For amount 99 and state 未开票, the second line reads "￥99  未开票".
            holder.tvContent.setText("￥" + order.optString("amount") + "  " + order.optString("state"));
            return convertView;
        }
    }

    /**
     * Caches the two text views of an item_notice row and hides its image, which these rows do not
     * use.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View view) {
            view.findViewById(R.id.iv_im).setVisibility(View.GONE);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
